/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the passenger's trips, read
 * from the ride area's order records (RideApi.orders).
 *
 * Mytravel/travel type (0 not finished, 1 finished or cancelled), page (from 1), pagenum (rows a
 * page; 0 or absent: 10) -> data {num: pages (text), data: [{ordernum, times (epoch s; a booked
 * ride's start), price (fen, integer text: the fare, else the estimate), mobile, name, plate (the
 * driver's, "" before one takes it), fromwhere, towhere, status, passengerid (rated "0"/"1"),
 * source, paystatus}]}, newest first, without the ones the passenger deleted. status: "0" 未开始
 * (waiting, or a driver is coming), "1" 进行中, "2" 预约中 (booked), "3" 已完成 (paid), "4" 已取消,
 * "5" 未支付.
 * Mytravel/del data (JSON [{"order": ordernum}, ...]) -> hides finished and cancelled trips from the
 *     list; fails 61101 if one of them is not the user's or not over yet (nothing is hidden then).
 * Subscribe/cancel ordernum, canceltype (a reason id) -> ok 61200: the booked ride (or one no driver
 *     has picked up yet) is cancelled; fails 40200 if it already is, 40401 once the rider is on board.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TripsApi implements Area {

    /** The store's section with the order numbers the passengers deleted from their lists. */
    static final String DELETED = "deletedTrips";

    @Override
    public void register(Routes routes, Store store) {
        routes.api("Mytravel/travel", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            boolean finished = "1".equals(request.get("type"));
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> orders = RideApi.orders(store);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.get(i);
                String status = status(order);
                if (user.uid.equals(order.getString("uid")) && !deleted(store).contains(order.getString("ordernum"))
                        && finished == Arrays.asList("3", "4").contains(status)) {
                    rows.add(row(order, status));
                }
            }
            int size = Integer.parseInt(request.get("pagenum", "0"));
            size = size > 0 ? size : 10;
            int from = Math.max(0, (Integer.parseInt(request.get("page", "1")) - 1) * size);
            JSONObject data = new JSONObject(true);
            data.put("num", String.valueOf((rows.size() + size - 1) / size));
            data.put("data", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
            return Reply.ok("0", "ok", data);
        });
        routes.api("Mytravel/del", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            List<String> ordernums = new ArrayList<>();
            for (Object item : JSON.parseArray(request.get("data", "[]"))) {
                JSONObject order = RideApi.order(store, ((JSONObject) item).getString("order"));
                if (order == null || !user.uid.equals(order.getString("uid"))
                        || !Arrays.asList("3", "4").contains(status(order))) {
                    return Reply.fail("61101", "只能删除已结束的行程");
                }
                ordernums.add(order.getString("ordernum"));
            }
            deleted(store).addAll(ordernums);
            return Reply.ok("0", "删除成功", ordernums);
        });
        routes.api("Subscribe/cancel", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONObject order = RideApi.order(store, request.get("ordernum"));
            if (order == null || !user.uid.equals(order.getString("uid"))) {
                return Reply.fail("30004", "订单不存在");
            }
            String state = order.getString("state");
            if (state.equals(RideApi.CANCELLED)) {
                return Reply.fail("40200", "订单已取消");
            }
            if (!Arrays.asList(RideApi.RESERVED, RideApi.WAITING, RideApi.ACCEPTED).contains(state)) {
                return Reply.fail("40401", "行程已开始，不能取消");
            }
            String reason = request.get("canceltype", "");
            for (Object item : store.list("cancelReasons")) {
                if (((JSONObject) item).getString("id").equals(reason)) {
                    reason = ((JSONObject) item).getString("reason");
                }
            }
            order.put("cancelreason", reason);
            order.put("state", RideApi.CANCELLED);
            JSONObject data = new JSONObject();
            data.put("ordernum", order.getString("ordernum"));
            return Reply.ok("61200", "预约已取消", data);
        });
    }

    private static JSONArray deleted(Store store) {
        if (store.list(DELETED) == null) {
            store.data.put(DELETED, new JSONArray());
        }
        return store.list(DELETED);
    }

    /** The list's status code of a ride order's state. */
    private static String status(JSONObject order) {
        switch (order.getString("state")) {
            case RideApi.ON_BOARD:
                return "1";
            case RideApi.RESERVED:
                return "2";
            case RideApi.PAID:
                return "3";
            case RideApi.CANCELLED:
                return "4";
            case RideApi.ENDED_UNPAID:
                return "5";
            default:
                return "0";
        }
    }

    private static JSONObject row(JSONObject order, String status) {
        JSONObject driver = order.getJSONObject("driver");
        JSONObject row = new JSONObject(true);
        row.put("ordernum", order.getString("ordernum"));
        String start = order.getString("starttime");
        row.put("times", start == null || start.isEmpty() ? order.getString("times") : start);
        row.put("price", String.valueOf(order.containsKey("price") ? order.getLongValue("price") : fen(order.getString("estimate"))));
        row.put("mobile", driver == null ? "" : driver.getString("mobile"));
        row.put("name", driver == null ? "" : driver.getString("name"));
        row.put("plate", driver == null ? "" : driver.getString("plate"));
        row.put("fromwhere", order.getString("fword"));
        row.put("towhere", order.getString("tword"));
        row.put("status", status);
        row.put("passengerid", order.getString("rated"));
        row.put("source", order.getString("source"));
        row.put("paystatus", order.getString("paystatus"));
        return row;
    }

    /** Yuan text ("23.5") in fen; 0 when it is no number. */
    private static long fen(String yuan) {
        try {
            return new BigDecimal(yuan).movePointRight(2).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
