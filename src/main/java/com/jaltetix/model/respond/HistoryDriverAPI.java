/*
 * Holds the list of drivers from the user's past orders. data wraps the list, and each row holds
 * the driver's uid, name, image, the time, the start and end texts and a trip count. getData
 * narrows the BaseEnty return type to this DataBean and returns null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * Taxi/historyDriver: the drivers of the user's past orders.
 */
public class HistoryDriverAPI extends BaseEnty {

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

        public static class ListBean {

            /**
             * The uid is an int and defaults to 0 if it is never set. A 0 therefore cannot be told
             * apart from a real uid of 0.
             */
            private int uid;
            /**
             * These are the driver's name and image address as text. The image can be empty, in
             * which case a placeholder has to be chosen by the caller.
             */
            private String di_truename;
            private String di_img;
            /** Unix seconds. */
            private String addtime;
            /**
             * These are the start and end place texts of the trip, stored as given with no link to
             * coordinates.
             */
            private String from_word;
            private String to_word;
            /** How many trips with this driver. */
            private String num;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getDi_truename() {
                return di_truename;
            }

            public void setDi_truename(String di_truename) {
                this.di_truename = di_truename;
            }

            public String getDi_img() {
                return di_img;
            }

            public void setDi_img(String di_img) {
                this.di_img = di_img;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getFrom_word() {
                return from_word;
            }

            public void setFrom_word(String from_word) {
                this.from_word = from_word;
            }

            public String getTo_word() {
                return to_word;
            }

            public void setTo_word(String to_word) {
                this.to_word = to_word;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
