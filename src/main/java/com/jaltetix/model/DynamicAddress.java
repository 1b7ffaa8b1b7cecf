/*
 * Groups three Url values under the names HTTP, DATA and SOCKET; each is set and read on its own,
 * and any that is never set stays null.
 */
package com.jaltetix.model;

public class DynamicAddress {
    private Url HTTP;
    private Url DATA;
    private Url SOCKET;

    public Url getHTTP() {
        return HTTP;
    }

    public void setHTTP(Url HTTP) {
        this.HTTP = HTTP;
    }

    public Url getDATA() {
        return DATA;
    }

    public void setDATA(Url DATA) {
        this.DATA = DATA;
    }

    public void setSOCKET(Url SOCKET) {
        this.SOCKET = SOCKET;
    }

    public Url getSOCKET() {
        return SOCKET;
    }
}
