package com.jaltetix.model;

/**
 * taxi/unfinish code 40708: a finished ride that is not paid yet.
 */
public class UnFinshNoPay {

    private String ordernum;

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
