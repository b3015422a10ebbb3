/*
 * A GIF's title and image url. It is Serializable so a list of them can travel in a Bundle to the
 * slideshow.
 */
package com.example.deepak.bmaina.Model;

import java.io.Serializable;

public class App_Model implements Serializable {

    private String title;
    private String url;

    public App_Model() {
    }

    public App_Model(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
