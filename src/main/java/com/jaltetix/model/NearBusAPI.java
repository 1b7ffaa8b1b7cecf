/*
 * Types a nearby-bus reply as a list of bus positions, each a two-number list, on top of the
 * shared status, code and msg.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * Buses on a route (Bususer/nearBus), nearest first; each position is [lng, lat].
 */
public class NearBusAPI extends BaseEnty {

    private DataBean data;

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

        public static class ListBean {

            /**
             * Read get(0) as longitude and get(1) as latitude; the elements are boxed Doubles, so
             * unboxing a null throws.
             */
            private List<Double> driving_loc;

            public List<Double> getDriving_loc() {
                return driving_loc;
            }

            public void setDriving_loc(List<Double> driving_loc) {
                this.driving_loc = driving_loc;
            }
        }
    }
}
