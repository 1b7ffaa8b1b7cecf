package com.jaltetix.model;

/**
 * One picture of the activity centre's grid: its caption (tips), title and image address.
 */
public class Item {
    private String tips;
    private String title;
    private String url;

    public Item(String tips, String title, String url) {
        this.tips = tips;
        this.title = title;
        this.url = url;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
