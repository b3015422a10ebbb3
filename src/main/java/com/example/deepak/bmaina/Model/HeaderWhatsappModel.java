package com.example.deepak.bmaina.Model;

import java.util.List;

/**
 * One page of a category: pageSize and count come as strings from the server.
 */
public class HeaderWhatsappModel {

    private String pageSize;
    private String count;
    /**
     * Gson fills these fields by name, so each must match its JSON key.
     */
    private List<WhatsAppModel> wallpaper;

    public String getPageSize() {
        return pageSize;
    }

    public String getCount() {
        return count;
    }

    public List<WhatsAppModel> getWallpaper() {
        return wallpaper;
    }
}
