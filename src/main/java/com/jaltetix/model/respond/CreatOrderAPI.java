/*
 * Wraps one CreatOrder payload holding the num and ordernum strings, returned by a getData
 * override narrowed to CreatOrder; data stays null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

public class CreatOrderAPI extends BaseEnty {

    /**
     * Static and Serializable, so it can be built without an enclosing CreatOrderAPI and written
     * with Java serialization.
     */
    public static class CreatOrder implements Serializable {

        private String num;
        private String ordernum;

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getNum() {
            return num;
        }

        public String getOrdernum() {
            return ordernum;
        }
    }

    private CreatOrder data;

    public void setData(CreatOrder data) {
        this.data = data;
    }

    @Override
    public CreatOrder getData() {
        return data;
    }
}
