/*
 * Carries a typed bus route list on top of the shared status, code and msg fields. Each route
 * holds its id, number, two end names and an ordered list of latitude-longitude points kept as
 * text. Routes and points are Serializable, so a route can be passed whole between screens.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.List;

/**
 * Bus routes (Bususer/nearroute, Bususer/busSearchInfo): each with its number, its two ends and
 * the points it runs through, first to last.
 */
public class BusNearrouteAPI extends BaseEnty {

    /**
     * Hides BaseEnty's data field; only setData(DataBean) and this class's getData use it.
     */
    private DataBean data;

    /**
     * Overloads rather than overrides BaseEnty.setData(Object): an argument typed as Object goes
     * to the base field, and getData here will not see it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String rid;
            private String route_number;
            private String rfrom;
            private String rto;
            /**
             * Its elements must stay Serializable too, or writing a ListBean throws
             * NotSerializableException.
             */
            private List<PointGatherBean> point_gather;

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getRoute_number() {
                return route_number;
            }

            public void setRoute_number(String route_number) {
                this.route_number = route_number;
            }

            public String getRfrom() {
                return rfrom;
            }

            public void setRfrom(String rfrom) {
                this.rfrom = rfrom;
            }

            public String getRto() {
                return rto;
            }

            public void setRto(String rto) {
                this.rto = rto;
            }

            public List<PointGatherBean> getPoint_gather() {
                return point_gather;
            }

            public void setPoint_gather(List<PointGatherBean> point_gather) {
                this.point_gather = point_gather;
            }

            public static class PointGatherBean implements Serializable {

                /**
                 * Both are strings; Double.parseDouble turns them into numbers and fails on null
                 * or malformed text.
                 */
                private String lat;
                private String lng;

                public String getLat() {
                    return lat;
                }

                public void setLat(String lat) {
                    this.lat = lat;
                }

                public String getLng() {
                    return lng;
                }

                public void setLng(String lng) {
                    this.lng = lng;
                }
            }
        }
    }
}
