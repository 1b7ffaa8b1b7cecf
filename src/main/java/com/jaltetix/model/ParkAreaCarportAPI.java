/*
 * Holds the parsed answer of the space query. data wraps a list of spaces, each with its id cid,
 * its label pname and its status. As in the other answer classes, getData narrows the BaseEnty
 * return type to this DataBean and returns null until setData is called.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * 区域车位 (PassengerOrder/getCarport): the spaces of an area; status "0" free, "1" booked,
 * "2" occupied.
 */
public class ParkAreaCarportAPI extends BaseEnty {

    public static class DataBean {

        /**
         * This field has no initial value, so an answer without a list leaves getList returning
         * null rather than an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One space.
         */
        public static class ListBean {

            private String cid;
            private String pname;
            /**
             * The status is text, not a number, so it must be tested with equals("1"); == on
             * Strings compares references and can miss a matching value.
             */
            private String status;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }
}
