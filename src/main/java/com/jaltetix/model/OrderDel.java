package com.jaltetix.model;

/**
 * One order to delete from the trip list; a list of these is sent as [{"order": ordernum}, ...].
 */
public class OrderDel {
    private String order;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
