/*
 * Holds the user's invoice history. data wraps a list of invoices, and each invoice holds its
 * header, content and price, the receiver's details, its postage state and the trips it covers as
 * nested rows. getData narrows the BaseEnty return type to this DataBean and returns null until
 * setData is called. Invoices and their rows are both Serializable, so one invoice and its trips
 * can be handed on whole.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史 (Invoice/history): price and pay_price in yuan; pay_status "0" postage unpaid, "1" paid by pay (1 WeChat, 2 Alipay, 5 cash on delivery); orderList the invoiced trips.
 */
public class HistoryInvoicesAPI extends BaseEnty {

    /**
     * This field stays null until setData runs, so getData must be null-checked.
     */
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This field starts as an empty ArrayList, so getList is not null unless setList is given
         * null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Java serialization writes every non-transient field. Because orderList holds
         * OrderListBean rows, that class must be Serializable too, or writing an invoice throws
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String header;
            private String content;
            /**
             * price is the invoice amount and pay_price is the amount paid, both as text. Parse
             * them before comparing, so "10" with "10.00" compares equal only after
             * Double.parseDouble.
             */
            private String price;
            private String receiver;
            private String mobile;
            /**
             * address and street_address are separate texts. A full postal line has to join them.
             */
            private String address;
            private String street_address;
            /**
             * The postage state is text, so "0" and "1" must be compared with equals and not
             * parsed as a boolean.
             */
            private String pay_status;
            /**
             * The payment code is text and is read only together with pay_status. Compare it with
             * equals("5") and so on; an unexpected value stays as it came.
             */
            private String pay;
            private String pay_price;
            /**
             * This field starts as an empty ArrayList, so an invoice with no trips gives an empty
             * list, not null, unless setOrderList is given null.
             */
            private List<OrderListBean> orderList = new ArrayList<>();

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStreet_address() {
                return street_address;
            }

            public void setStreet_address(String street_address) {
                this.street_address = street_address;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderListBean> orderList) {
                this.orderList = orderList;
            }

            /**
             * Each row is one invoiced trip: its order number, time, start and end texts and
             * price, all as text.
             */
            public static class OrderListBean implements Serializable {

                private String ordernum;
                /**
                 * The time is text in seconds. Multiply the parsed value by 1000 before using it
                 * as milliseconds.
                 */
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
            }
        }
    }
}
