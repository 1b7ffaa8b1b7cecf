/*
 * Wraps the booking reply, typing data as a holder for a single order number string alongside the
 * shared status, code and msg.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

/**
 * 预约车位 (PassengerOrder/booking): the new parking order's number.
 */
public class CommitReservedAPI extends BaseEnty {

    public static class DataBean {

        private String ordernum;

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }
    }

    private DataBean data;

    /**
     * Typed overload; an argument typed as Object would reach BaseEnty's field instead.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }
}
