/*
 * Holds the parsed advert list. data wraps a list of image addresses, and getData returns null
 * until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * Message/getAd: the advert images' addresses.
 */
public class GetAdAPI extends BaseEnty {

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
         * null, and an answer with no list shows nothing.
         */
        private List<String> list = new ArrayList<>();

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
