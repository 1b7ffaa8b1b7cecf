/*
 * Carries a list of route records as its payload: the response holds one DataBean, which holds a
 * List of ListBean entries, each a flat set of string fields. All three levels implement
 * Serializable. getData overrides the BaseEnty method with the DataBean type, so callers reach the
 * list through getData().getList() without casts.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.List;

public class CustomRouteAPI extends BaseEnty implements Serializable {

    /**
     * Null until setData is called, so getData().getList() throws NullPointerException on a
     * response with no data set.
     */
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * setList keeps the given list reference and getList hands the same one back, so changes
         * made through either side show up in the bean; the list is null until set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static, so entries can be created without an outer DataBean. Serializing a DataBean also
         * needs its List implementation to be Serializable, as ArrayList is.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String uid;
            private String platform;
            private String fword;
            private String tword;
            /**
             * Coordinates are kept as text, e.g. "116.40", so any numeric use must parse them
             * first, for instance with Double.parseDouble.
             */
            private String flong;
            private String flat;
            private String tlong;
            private String tlat;
            /**
             * starttime, seat, distance and pretime are strings too; no format or unit is enforced
             * here.
             */
            private String starttime;
            private String seat;
            private String distance;
            private String pretime;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getFword() {
                return fword;
            }

            public void setFword(String fword) {
                this.fword = fword;
            }

            public String getTword() {
                return tword;
            }

            public void setTword(String tword) {
                this.tword = tword;
            }

            public String getFlong() {
                return flong;
            }

            public void setFlong(String flong) {
                this.flong = flong;
            }

            public String getFlat() {
                return flat;
            }

            public void setFlat(String flat) {
                this.flat = flat;
            }

            public String getTlong() {
                return tlong;
            }

            public void setTlong(String tlong) {
                this.tlong = tlong;
            }

            public String getTlat() {
                return tlat;
            }

            public void setTlat(String tlat) {
                this.tlat = tlat;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getSeat() {
                return seat;
            }

            public void setSeat(String seat) {
                this.seat = seat;
            }


            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getPretime() {
                return pretime;
            }

            public void setPretime(String pretime) {
                this.pretime = pretime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
