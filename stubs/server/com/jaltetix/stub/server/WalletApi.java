/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the wallet and invoices.
 * Endpoints it will hold: Member/getBalance, Invoice/*.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONObject;

public class WalletApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
        balance(routes, store);
    }

    /** Member/getBalance (written by the ride area, whose payment screen reads it): {money} in yuan. */
    private static void balance(Routes routes, Store store) {
        routes.api("Member/getBalance", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONObject data = new JSONObject();
            data.put("money", user.money());
            return Reply.ok("0", "ok", data);
        });
    }
}
