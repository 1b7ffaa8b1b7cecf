/*
 * Models the invoiceable-trip response: a BaseEnty subclass wraps a DataBean, whose list of
 * ListBean rows each describe one trip. Rows compare and hash by order number alone. A row from a
 * fresh response therefore matches a row kept from an earlier one in a set or a contains check,
 * even when the other fields differ.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * 可开票行程 (Invoice/list): the user's paid trips not yet invoiced; times in epoch seconds, price in fen.
 */
public class InvoicesListAPI extends BaseEnty {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Overrides BaseEnty's getData; it returns null until setData is called.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Starts as an empty list, so a new DataBean can be iterated without a null check; setList
         * may still replace it with null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String ordernum;
            private String times;
            private String fromwhere;
            private String towhere;
            private String price;

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getFromwhere() {
                return fromwhere;
            }

            public void setFromwhere(String fromwhere) {
                this.fromwhere = fromwhere;
            }

            public String getTowhere() {
                return towhere;
            }

            public void setTowhere(String towhere) {
                this.towhere = towhere;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /** The same trip when the order number is the same (the selection outlives a refresh). */
            @Override
            public boolean equals(Object o) {
                // Only ordernum is compared, so two rows with ordernum "A1" but different prices
                // are equal; a row whose ordernum is null compares unequal to every row.
                return o instanceof ListBean && ordernum != null && ordernum.equals(((ListBean) o).ordernum);
            }

            @Override
            public int hashCode() {
                // Hashes the same single field that equals compares, so equal rows share a hash; a
                // null ordernum hashes to 0.
                return ordernum == null ? 0 : ordernum.hashCode();
            }
        }
    }
}
