/*
 * Holds the parsed balance answer. getData narrows the BaseEnty return type to this DataBean and
 * returns null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * 账户余额 (Member/getBalance). money is the balance in yuan, as numeric text.
 */
public class AccountBalanceAPI extends BaseEnty {

    public static class DataBean {

        /**
         * The balance is text, so "12.50" must be parsed before any comparison with an amount due.
         */
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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
