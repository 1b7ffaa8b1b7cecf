/*
 * Wraps one Data payload of an int num and a string ordernum, returned through a getData override
 * narrowed to Data.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

public class WaitingForReplyNoReplayAPI extends BaseEnty {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Primitive, so it reads 0 when never set, while ordernum reads null.
         */
        private int num;
        private String ordernum;

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

    }
}
