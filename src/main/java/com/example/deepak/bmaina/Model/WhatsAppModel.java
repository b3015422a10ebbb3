/*
 * One status image's url. It is Serializable so lists of them can be put in a Bundle.
 */
package com.example.deepak.bmaina.Model;

import java.io.Serializable;

public class WhatsAppModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
