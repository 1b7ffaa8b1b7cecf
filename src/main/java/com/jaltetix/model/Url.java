package com.jaltetix.model;

/**
 * One server address of DynamicAddress.
 */
public class Url {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
