/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the wallet and invoices.
 *
 * Member/getBalance -> {money} (yuan).
 * Invoice/list source, page, pagenum -> {list: [{ordernum, times (epoch s), fromwhere, towhere,
 *     price (fen), source}]}: the user's paid trips of that source not yet on an invoice, newest
 *     first: rides (RideApi.orders), or for source 3 the lifts that ended and were paid (LiftApi.travels).
 * Invoice/postage -> {online, offline}: the postage in yuan ("invoicePostage" seed) when paid online
 *     (WeChat, Alipay) or on delivery.
 * Invoice/apply orders (comma list), header, content, receiver, mobile, address, street_address ->
 *     {id}: a new invoice of those trips, postage unpaid; fails 30003 when a field is empty, 60301
 *     when a trip is not the user's, not paid or already invoiced.
 * Invoice/repay id, pay (1 WeChat, 2 Alipay, 5 cash on delivery) -> 1: a WeChat pay request, 2: an
 *     Alipay order string (those payments never complete here: their SDKs are stand-ins that answer
 *     unpaid); 5: the postage is settled on delivery (pay_status "1", pay "5", pay_price = offline).
 *     Fails 60302 for an unknown invoice, 60303 when the postage is already paid.
 * Invoice/history page, pagenum -> {list: [{id, header, content, price (yuan), receiver, mobile,
 *     address, street_address, pay_status, pay, pay_price, orderList: [trips as in Invoice/list]}]},
 *     newest first.
 * The invoices are kept in the store's "invoices" section: the fields above, uid, and orders (the
 * order numbers).
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalletApi implements Area {

    static final String INVOICES = "invoices";

    @Override
    public void register(Routes routes, Store store) {
        balance(routes, store);
        routes.api("Invoice/list", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            List<JSONObject> rides = new ArrayList<>();
            for (JSONObject trip : paidTrips(store, user)) {
                if (!invoiced(store, trip) && trip.getString("source").equals(request.get("source"))) {
                    rides.add(trip);
                }
            }
            return Reply.ok("0", "ok", list(page(rides, request)));
        });
        routes.api("Invoice/postage", request -> {
            if (store.currentUser(request) == null) {
                return Reply.expired();
            }
            return Reply.ok("0", "ok", store.object("invoicePostage"));
        });
        routes.api("Invoice/apply", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONObject invoice = new JSONObject(true);
            for (String key : Arrays.asList("header", "content", "receiver", "mobile", "address", "street_address")) {
                if (request.get(key, "").trim().isEmpty()) {
                    return Reply.fail("30003", "请填写完整的开票信息");
                }
                invoice.put(key, request.get(key));
            }
            long fen = 0;
            JSONArray ordernums = new JSONArray();
            List<JSONObject> trips = paidTrips(store, user);
            for (String ordernum : request.get("orders", "").split(",")) {
                JSONObject order = trip(trips, ordernum);
                if (order == null || invoiced(store, order) || ordernums.contains(ordernum)) {
                    return Reply.fail("60301", "行程不能开票");
                }
                fen += order.getLongValue("price");
                ordernums.add(ordernum);
            }
            invoice.put("id", String.valueOf(store.nextId()));
            invoice.put("uid", user.uid);
            invoice.put("price", BigDecimal.valueOf(fen, 2).toPlainString());
            invoice.put("pay_status", "0");
            invoice.put("pay", "");
            invoice.put("pay_price", "");
            invoice.put("orders", ordernums);
            invoices(store).add(invoice);
            JSONObject data = new JSONObject();
            data.put("id", invoice.getString("id"));
            return Reply.ok("0", "申请已提交", data);
        });
        routes.api("Invoice/repay", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONObject invoice = null;
            for (Object item : invoices(store)) {
                JSONObject one = (JSONObject) item;
                if (one.getString("id").equals(request.get("id")) && one.getString("uid").equals(user.uid)) {
                    invoice = one;
                }
            }
            if (invoice == null) {
                return Reply.fail("60302", "发票不存在");
            }
            if ("1".equals(invoice.getString("pay_status"))) {
                return Reply.fail("60303", "邮费已支付");
            }
            JSONObject postage = store.object("invoicePostage");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            switch (request.get("pay", "")) {
                case "1":
                    JSONObject pay = new JSONObject(true);
                    pay.put("appid", "wx-standin");
                    pay.put("mch_id", "standin");
                    pay.put("prepay_id", "wxinvoice" + invoice.getString("id"));
                    pay.put("pack", "Sign=WXPay");
                    pay.put("nonce_str", String.valueOf(store.nextId()));
                    pay.put("timestamp", timestamp);
                    pay.put("sign", Integer.toHexString(pay.toJSONString().hashCode()));
                    return Reply.ok("0", "ok", pay);
                case "2":
                    return Reply.ok("0", "ok", "out_trade_no=invoice" + invoice.getString("id")
                            + "&total_amount=" + postage.getString("online") + "&timestamp=" + timestamp);
                case "5":
                    invoice.put("pay_status", "1");
                    invoice.put("pay", "5");
                    invoice.put("pay_price", postage.getString("offline"));
                    JSONObject data = new JSONObject();
                    data.put("id", invoice.getString("id"));
                    return Reply.ok("0", "邮费将在收件时支付", data);
                default:
                    return Reply.fail("30003", "不支持的支付方式");
            }
        });
        routes.api("Invoice/history", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            JSONArray invoices = invoices(store);
            for (int i = invoices.size() - 1; i >= 0; i--) {
                JSONObject invoice = invoices.getJSONObject(i);
                if (invoice.getString("uid").equals(user.uid)) {
                    JSONObject row = invoice.clone();
                    row.remove("uid");
                    JSONArray rides = new JSONArray();
                    List<JSONObject> trips = paidTrips(store, user);
                    for (Object ordernum : (JSONArray) row.remove("orders")) {
                        rides.add(trip(trips, (String) ordernum));
                    }
                    row.put("orderList", rides);
                    rows.add(row);
                }
            }
            return Reply.ok("0", "ok", list(page(rows, request)));
        });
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

    private static JSONArray invoices(Store store) {
        if (store.list(INVOICES) == null) {
            store.data.put(INVOICES, new JSONArray());
        }
        return store.list(INVOICES);
    }

    /** Whether the trip is on one of the invoices. */
    private static boolean invoiced(Store store, JSONObject trip) {
        for (Object invoice : invoices(store)) {
            if (((JSONObject) invoice).getJSONArray("orders").contains(trip.getString("ordernum"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's paid rides, then the lifts that ended and were paid, newest first, as rows of Invoice/list. */
    private static List<JSONObject> paidTrips(Store store, User user) {
        List<JSONObject> trips = new ArrayList<>();
        List<JSONObject> orders = RideApi.orders(store);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (user.uid.equals(order.getString("uid")) && RideApi.PAID.equals(order.getString("state"))) {
                trips.add(trip(order, order.getString("fword"), order.getString("tword"), order.getString("source")));
            }
        }
        List<JSONObject> lifts = LiftApi.travels(store, user);
        for (int i = lifts.size() - 1; i >= 0; i--) {
            JSONObject lift = lifts.get(i);
            if (lift.getIntValue("status") == 3 && !"0".equals(lift.getString("paystatus"))) {
                trips.add(trip(lift, lift.getString("fromwhere"), lift.getString("towhere"), "3"));
            }
        }
        return trips;
    }

    private static JSONObject trip(JSONObject order, String from, String to, String source) {
        JSONObject trip = new JSONObject(true);
        trip.put("ordernum", order.getString("ordernum"));
        trip.put("times", order.getString("times"));
        trip.put("fromwhere", from);
        trip.put("towhere", to);
        trip.put("price", String.valueOf(order.getLongValue("price")));
        trip.put("source", source);
        return trip;
    }

    /** The trip with this number, or null. */
    private static JSONObject trip(List<JSONObject> trips, String ordernum) {
        for (JSONObject trip : trips) {
            if (trip.getString("ordernum").equals(ordernum)) {
                return trip;
            }
        }
        return null;
    }

    /** The rows of the asked page (page from 1, pagenum rows, 10 when absent). */
    private static List<JSONObject> page(List<JSONObject> rows, Request request) {
        int size = Integer.parseInt(request.get("pagenum", "10"));
        int from = Math.min(rows.size(), Math.max(0, (Integer.parseInt(request.get("page", "1")) - 1) * size));
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    private static JSONObject list(List<JSONObject> rows) {
        JSONObject data = new JSONObject();
        data.put("list", rows);
        return data;
    }
}
