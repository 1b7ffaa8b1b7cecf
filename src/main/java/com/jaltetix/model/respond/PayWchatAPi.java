/*
 * Carries one Pay object as its payload, returned by a getData override whose type is narrowed to
 * Pay; it is null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;
import com.jaltetix.model.Pay;

/**
 * 微信支付具体
 */

public class PayWchatAPi extends BaseEnty {

    private Pay data;

    public void setData(Pay data) {
        this.data = data;
    }

    @Override
    public Pay getData() {
        return data;
    }
}
