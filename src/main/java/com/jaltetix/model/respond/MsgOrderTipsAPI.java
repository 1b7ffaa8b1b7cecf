/*
 * Models the order-reminder and trade-message response: BaseEnty's data is a DataBean holding the
 * unread count and a list of ListBean messages. Every ListBean field is a String, the coded ones
 * included. Callers therefore compare against the text codes listed on ListBean rather than ints,
 * and they parse the two time fields before use.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * Message/getMessage: one page of order reminders (type 2) or trade messages (type 1), newest
 * first, with the number of that type still unread.
 */
public class MsgOrderTipsAPI extends BaseEnty {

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
         * Unread count for the requested message type only, not for all messages; as a primitive
         * int it reads 0 until set.
         */
        private int not;
        /**
         * Has no initializer, so it is null until set.
         */
        private List<ListBean> list;

        public int getNot() {
            return not;
        }

        public void setNot(int not) {
            this.not = not;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * is_read "0" while unread; addtime (the order's departure) and modified (the message's
         * time) in unix seconds; name the driver; source 1 taxi, 2 special car, 3 lift, 4
         * designated driver; ordertype 0 now, 1 booked; pay_status 1 online, 2 offline, 3
         * balance; pay_method 1 WeChat, 2 Alipay; status "1" once settled.
         */
        public static class ListBean {
            private String id;
            /**
             * Text "0" while unread; test it with "0".equals(is_read), because == on Strings
             * checks identity.
             */
            private String is_read;
            private String title;
            /**
             * The order's departure time, not the time of the message; label or sort messages by
             * modified instead.
             */
            private String addtime;
            /**
             * Unix seconds as text; e.g. "90" becomes 90000 ms after Long.parseLong and
             * multiplying by 1000L.
             */
            private String modified;
            private String name;
            /**
             * One of the text codes "1" to "4"; a switch on it needs a default branch for any
             * other value.
             */
            private String source;
            private String ordertype;
            /**
             * Kept apart from pay_method: this field codes the payment route and pay_method the
             * wallet, both as text.
             */
            private String pay_status;
            private String pay_method;
            /**
             * Only "1" is listed as settled, so compare with equals against that text.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getModified() {
                return modified;
            }

            public void setModified(String modified) {
                this.modified = modified;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(String ordertype) {
                this.ordertype = ordertype;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPay_method() {
                return pay_method;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
