/*
 * Holds the parsed answer of the area query: data wraps a list of areas, each with its id aid, its
 * name aname and img. getData overrides the BaseEnty method with a narrower return type, so
 * callers get the DataBean without a cast. It returns null until setData has been called.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * 停车场区域 (PassengerOrder/getArea): the areas of a lot; img is the area plan's address, "" when
 * the area has none.
 */
public class ParkAreaAPI extends BaseEnty {

    public static class DataBean {

        /**
         * This field has no initial value, so getList returns null when no list was set, and a
         * caller must check for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One area.
         */
        public static class ListBean {

            private String aid;
            private String aname;
            private String img;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
