/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): ordering a ride (taxi "1",
 * special car "2", designated driver "4") and paying and rating it.
 *
 * One order record per ride (a JSONObject in orders(store), kept under the store's "rideOrders"
 * section), keeping its number, moving WAITING -> ACCEPTED -> ON_BOARD -> ENDED_UNPAID -> PAID, or
 * to CANCELLED before the rider is on board; a booked ride (Subscribe/sendNeed) is RESERVED.
 * Fields: ordernum, uid, name and mobile (the rider's as sent, else the user's mobile), num (riders),
 * tip (fen), driver_uid (the driver asked for, "0" any), source, car, share, state, times (created, epoch seconds),
 * starttime (booked rides), fword, tword, flat, flong, tlat, tlong (as sent), estimate (the price
 * shown when ordering, yuan text), cancelreason, driver (a copy of the "drivers" seed: id, name,
 * mobile, plate, model, face, star, finish, source), latitude, longitude (the driver's position),
 * distance (metres driven with the rider), boarded, ended (epoch ms), price (the fare and the tip in
 * fen, long, set when the trip ends), paystatus ("0" unpaid, "3" paid from the balance), rated ("0"/"1"),
 * star, remark, complaints (a list). Other areas read the records through orders(store).
 *
 * Endpoints (codes the screens switch on): taxi/create, Subscribe/sendNeed, taxi/getinfo (has=0:
 * ok 40303 still waiting / ok 40302 a driver took it; has=1: ok with onboard "0"/"1"; the trip's
 * end fails 30005, a cancelled order 40200, a finished or unknown one 30004), taxi/cancel (ok
 * 40400), Message/getCancel, Taxipay/get, taxipay/repay (WeChat, Alipay and CCB requests; those
 * payments never complete here, their SDKs are stand-ins that answer unpaid), Taxipay/balancePay
 * (takes the fare from User.balance), comment/queryDriverColl, Comment/appearOrderComment,
 * Comment/complaint. The fares come from the "rideFares" seed (fen). The two payment endpoints
 * also take parking orders, which ParkApi answers for.
 *
 * The rider gets an order reminder (MessageApi) when a driver accepts, picks up and ends the trip,
 * and a trade message when the fare is paid from the balance; an ended trip is kept for
 * Taxi/historyDriver (HomeApi.rideFinished).
 *
 * Commands, the driver's side (ordernum= picks the order, else the latest one in the state asked
 * for; lat= lng= give the driver's position):
 *   accept [ordernum=] [driver=id] [lat= lng=]   a driver takes a waiting order (default 1 km away)
 *   move [ordernum=] lat= lng=                   the driver moves (counts as driven once on board)
 *   pickup [ordernum=] [lat= lng=]               the rider is on board (default at the pickup point)
 *   endtrip [ordernum=] [lat= lng=] [distance=metres] [minutes=]  the trip ends (default at the
 *                                                destination); the fare is set and waits to be paid
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RideApi implements Area {

    public static final String WAITING = "WAITING", ACCEPTED = "ACCEPTED", ON_BOARD = "ON_BOARD",
            ENDED_UNPAID = "ENDED_UNPAID", PAID = "PAID", CANCELLED = "CANCELLED", RESERVED = "RESERVED";

    /** Every ride order of every user, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> orders(Store store) {
        JSONArray orders = store.data.getJSONArray("rideOrders");
        if (orders == null) {
            orders = new JSONArray();
            store.data.put("rideOrders", orders);
        }
        return (List<JSONObject>) (List<?>) orders;
    }

    /** The ride order with this number, or null. */
    public static JSONObject order(Store store, String ordernum) {
        for (JSONObject order : orders(store)) {
            if (order.getString("ordernum").equals(ordernum)) {
                return order;
            }
        }
        return null;
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.api("taxi/create", request -> create(store, request, WAITING));
        routes.api("Subscribe/sendNeed", request -> create(store, request, RESERVED));
        routes.api("taxi/getinfo", request -> userOrder(store, request, (user, order) -> getinfo(store, request, order)));
        routes.api("taxi/cancel", request -> userOrder(store, request, (user, order) -> cancel(store, request, order)));
        routes.api("Message/getCancel", request -> {
            JSONObject data = new JSONObject();
            data.put("list", store.list("cancelReasons"));
            return Reply.ok("0", "ok", data);
        });
        routes.api("Taxipay/get", request -> userOrder(store, request, (user, order) -> bill(store, order)));
        // parking orders are paid here too (ParkApi answers for its own order numbers)
        routes.api("taxipay/repay", request -> {
            String due = ParkApi.amountDue(store, request.get("ordernum"));
            if (due != null && store.currentUser(request) != null) {
                return repay(store, request, request.get("ordernum"), new BigDecimal(due).movePointRight(2).longValue());
            }
            return userOrder(store, request, (user, order) -> repay(store, request, order.getString("ordernum"),
                    ENDED_UNPAID.equals(order.getString("state")) ? order.getLongValue("price") : 0));
        });
        routes.api("Taxipay/balancePay", request -> {
            Reply parking = ParkApi.balancePay(store, store.currentUser(request), request.get("ordernum"));
            return parking != null ? parking : userOrder(store, request, (user, order) -> balancePay(store, user, order));
        });
        routes.api("comment/queryDriverColl", request -> userOrder(store, request, (user, order) -> {
            if (!PAID.equals(order.getString("state"))) {
                return Reply.fail("30006", "订单未支付");
            }
            JSONObject driver = order.getJSONObject("driver");
            JSONObject data = new JSONObject();
            data.put("img", driver.getString("face"));
            data.put("name", driver.getString("name"));
            data.put("plate", driver.getString("plate"));
            data.put("model", driver.getString("model"));
            data.put("mobile", driver.getString("mobile"));
            data.put("star", driver.getString("star"));
            data.put("finish", driver.getString("finish"));
            data.put("price", String.valueOf(order.getLongValue("price")));
            return Reply.ok("0", "ok", data);
        }));
        routes.api("Comment/appearOrderComment", request -> userOrder(store, request, (user, order) -> rate(store, request, order)));
        routes.api("Comment/complaint", request -> userOrder(store, request, (user, order) -> {
            if (request.get("content", "").trim().isEmpty()) {
                return Reply.fail("30003", "请填写投诉内容");
            }
            JSONObject complaint = new JSONObject();
            for (String key : Arrays.asList("driver_name", "driver_plate", "content", "img")) {
                complaint.put(key, request.get(key, ""));
            }
            complaints(order).add(complaint);
            return Reply.ok("0", "投诉已提交", ordernum(order));
        }));

        routes.command("accept", request -> driverStep(store, request, WAITING, order -> {
            JSONObject driver = freeDriver(store, order, request.get("driver"));
            if (driver == null) {
                return Reply.fail("404", "no free driver");
            }
            order.put("driver", driver.clone());
            place(order, request, order.getDoubleValue("flat") + 0.009, order.getDoubleValue("flong"));
            order.put("state", ACCEPTED);
            remind(store, order, "司机已接单，正在赶来");
            return Reply.ok("0", "ok", order);
        }));
        routes.command("move", request -> {
            JSONObject order = target(store, request, ACCEPTED, ON_BOARD);
            if (order == null || request.get("lat") == null || request.get("lng") == null) {
                return Reply.fail("404", "no such order, or no lat/lng");
            }
            place(order, request, 0, 0);
            return Reply.ok("0", "ok", order);
        });
        routes.command("pickup", request -> driverStep(store, request, ACCEPTED, order -> {
            place(order, request, order.getDoubleValue("flat"), order.getDoubleValue("flong"));
            order.put("distance", 0.0);
            order.put("boarded", System.currentTimeMillis());
            order.put("state", ON_BOARD);
            remind(store, order, "您已上车，行程开始");
            return Reply.ok("0", "ok", order);
        }));
        routes.command("endtrip", request -> driverStep(store, request, ON_BOARD, order -> {
            place(order, request, order.getDoubleValue("tlat"), order.getDoubleValue("tlong"));
            if (request.get("distance") != null) {
                order.put("distance", Double.parseDouble(request.get("distance")));
            }
            long now = System.currentTimeMillis();
            order.put("ended", request.get("minutes") == null ? now
                    : order.getLongValue("boarded") + Long.parseLong(request.get("minutes")) * 60_000);
            order.put("price", fare(store, order)[0] + order.getLongValue("tip"));
            order.put("paystatus", "0");
            order.put("state", ENDED_UNPAID);
            JSONObject driver = order.getJSONObject("driver");
            driver.put("finish", String.valueOf(driver.getIntValue("finish") + 1));
            JSONObject seed = seedDriver(store, driver.getString("id"));
            if (seed != null) {
                seed.put("finish", driver.getString("finish"));
            }
            remind(store, order, "行程已结束，请支付车费");
            JSONObject ride = new JSONObject();
            ride.put("uid", order.getString("uid"));
            ride.put("driver_uid", Integer.parseInt(driver.getString("id").replaceAll("\\D", "")));
            ride.put("di_truename", driver.getString("name"));
            ride.put("di_img", driver.getString("face"));
            ride.put("source", order.getString("source"));
            ride.put("share", order.getString("share"));
            ride.put("car", order.getString("car"));
            ride.put("from_word", order.getString("fword"));
            ride.put("to_word", order.getString("tword"));
            HomeApi.rideFinished(store, ride);
            return Reply.ok("0", "ok", order);
        }));
    }

    private interface OrderHandler {
        Reply handle(User user, JSONObject order) throws Exception;
    }

    private interface Step {
        Reply handle(JSONObject order) throws Exception;
    }

    /** Runs the handler on the signed-in user's own order named by "ordernum". */
    private static Reply userOrder(Store store, Request request, OrderHandler handler) throws Exception {
        User user = store.currentUser(request);
        if (user == null) {
            return Reply.expired();
        }
        JSONObject order = order(store, request.get("ordernum"));
        if (order == null || !user.uid.equals(order.getString("uid"))) {
            return Reply.fail("30004", "订单不存在");
        }
        return handler.handle(user, order);
    }

    private static Reply create(Store store, Request request, String state) {
        User user = store.currentUser(request);
        if (user == null) {
            return Reply.expired();
        }
        if (state.equals(WAITING)) {
            for (JSONObject order : orders(store)) {
                if (user.uid.equals(order.getString("uid")) && open(order)) {
                    return Reply.fail("40701", "您有未完成的订单");
                }
            }
        }
        JSONObject order = new JSONObject(true);
        order.put("ordernum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + store.nextId());
        order.put("uid", user.uid);
        order.put("name", request.get("name", ""));
        order.put("mobile", request.get("mobile", user.mobile));
        order.put("num", request.get("num", "1"));
        order.put("tip", new BigDecimal(request.get("tip", "0")).movePointRight(2).longValue());
        order.put("driver_uid", request.get("driver", "0"));
        order.put("source", request.get("type", "1"));
        order.put("car", request.get("car", "cosy"));
        order.put("share", request.get("share", "0"));
        order.put("state", state);
        order.put("times", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("starttime", request.get("starttime", ""));
        for (String key : Arrays.asList("fword", "tword")) {
            order.put(key, request.get(key, ""));
        }
        for (String key : Arrays.asList("flat", "flong", "tlat", "tlong")) {
            order.put(key, Double.parseDouble(request.get(key)));
        }
        order.put("estimate", request.get("price", ""));
        order.put("paystatus", "0");
        order.put("rated", "0");
        orders(store).add(order);
        JSONObject data = ordernum(order);
        data.put("num", String.valueOf(told(store, order, 0)));
        return Reply.ok("40100", "下单成功", data);
    }

    /** Not yet over: the rider has a ride to wait for, take or pay. */
    private static boolean open(JSONObject order) {
        return Arrays.asList(WAITING, ACCEPTED, ON_BOARD, ENDED_UNPAID).contains(order.getString("state"));
    }

    private static Reply getinfo(Store store, Request request, JSONObject order) {
        String state = order.getString("state");
        switch (state) {
            case ENDED_UNPAID:
                return Reply.fail("30005", "行程已结束，请支付车费");
            case CANCELLED:
                return Reply.fail("40200", "订单已取消");
            case PAID:
            case RESERVED:
                return Reply.fail("30004", "订单不在进行中");
            case WAITING:
                if ("1".equals(request.get("has"))) {
                    return Reply.fail("40300", "等待司机接单");
                }
                JSONObject waiting = ordernum(order);
                waiting.put("num", told(store, order, Integer.parseInt(request.get("count", "0"))));
                return Reply.ok("40303", "等待司机接单", waiting);
        }
        boolean onBoard = state.equals(ON_BOARD);
        JSONObject data = new JSONObject(true);
        data.put("latitude", order.getDoubleValue("latitude"));
        data.put("longitude", order.getDoubleValue("longitude"));
        if ("1".equals(request.get("has"))) {
            data.put("onboard", onBoard ? "1" : "0");
            if (onBoard) {
                data.put("status", 1);
                data.put("price", yuan(fare(store, order)[0]));
            }
            return Reply.ok("40302", "ok", data);
        }
        JSONObject driver = order.getJSONObject("driver");
        data.put("mobile", driver.getString("mobile"));
        data.put("name", driver.getString("name"));
        data.put("plate", driver.getString("plate"));
        data.put("type", driver.getString("model"));
        data.put("face", driver.getString("face"));
        data.put("source", order.getString("source"));
        data.put("safe_star", driver.getString("star"));
        data.put("num", driver.getString("finish"));
        data.put("onboard", onBoard ? 1 : 0);
        return Reply.ok("40302", "司机已接单", data);
    }

    private static Reply cancel(Store store, Request request, JSONObject order) {
        String state = order.getString("state");
        if (state.equals(CANCELLED)) {
            return Reply.fail("40200", "订单已取消");
        }
        if (!state.equals(WAITING) && !state.equals(ACCEPTED)) {
            return Reply.fail("40401", "行程已开始，不能取消");
        }
        String reason = request.get("canceltype", "");
        for (Object item : store.list("cancelReasons")) {
            if (((JSONObject) item).getString("id").equals(reason)) {
                reason = ((JSONObject) item).getString("reason");
            }
        }
        order.put("cancelreason", reason);
        order.put("state", CANCELLED);
        return Reply.ok("40400", "订单已取消", ordernum(order));
    }

    private static Reply bill(Store store, JSONObject order) {
        if (!order.containsKey("price")) {
            return Reply.fail("30006", "行程未结束");
        }
        long[] fare = fare(store, order);
        JSONObject driver = order.getJSONObject("driver");
        JSONObject data = new JSONObject(true);
        data.put("name", driver.getString("name"));
        data.put("img", driver.getString("face"));
        data.put("star", driver.getString("star"));
        data.put("num", driver.getString("finish"));
        data.put("plate", driver.getString("plate"));
        data.put("model", driver.getString("model"));
        data.put("mobile", driver.getString("mobile"));
        data.put("price", yuan(order.getLongValue("price")));
        data.put("start_price", yuan(fare[1]));
        data.put("unit_price", yuan(fare[2]));
        data.put("pass_time", yuan(fare[3]));
        data.put("time", (order.getLongValue("ended") - order.getLongValue("boarded")) / 1000);
        data.put("distance", Math.round(order.getDoubleValue("distance")));
        data.put("multiple", "1");
        data.put("night_service", "0");
        data.put("empty_attach", "0");
        data.put("tip", yuan(order.getLongValue("tip")));
        return Reply.ok("0", "ok", data);
    }

    /** A payment request of amount fen for the app's payment SDK; the order stays unpaid until a payment is made. */
    private static Reply repay(Store store, Request request, String ordernum, long fen) throws Exception {
        if (fen <= 0) {
            return Reply.fail("50002", "订单无需支付");
        }
        String amount = String.valueOf(fen);
        String nonce = String.valueOf(store.nextId());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        switch (request.get("paytype", "")) {
            case "1":
                JSONObject pay = new JSONObject(true);
                pay.put("appid", "wx-standin");
                pay.put("mch_id", "standin");
                pay.put("prepay_id", "wx" + ordernum);
                pay.put("pack", "Sign=WXPay");
                pay.put("nonce_str", nonce);
                pay.put("timestamp", timestamp);
                pay.put("sign", sign(pay.getString("prepay_id"), nonce, timestamp, amount));
                return Reply.ok("0", "ok", pay);
            case "2":
                String info = "out_trade_no=" + ordernum + "&total_amount=" + yuan(fen)
                        + "&timestamp=" + timestamp;
                return Reply.ok("0", "ok", info + "&sign=" + sign(info));
            case "5":
                JSONObject link = new JSONObject();
                link.put("url", store.baseUrl() + "/ccb/pay?ordernum=" + ordernum + "&amount=" + amount
                        + "&sign=" + sign(ordernum, amount));
                return Reply.ok("0", "ok", link);
            default:
                return Reply.fail("30003", "不支持的支付方式");
        }
    }

    /** An order reminder (MessageApi) for the rider, as the order changes state. */
    private static void remind(Store store, JSONObject order, String title) {
        JSONObject fields = new JSONObject();
        fields.put("title", title);
        fields.put("name", order.getJSONObject("driver") == null ? "" : order.getJSONObject("driver").getString("name"));
        fields.put("source", order.getString("source"));
        boolean booked = !order.getString("starttime").isEmpty();
        fields.put("ordertype", booked ? "1" : "0");
        fields.put("addtime", booked ? order.getString("starttime") : order.getString("times"));
        MessageApi.add(store, order.getString("uid"), MessageApi.REMINDER, fields);
    }

    private static Reply balancePay(Store store, User user, JSONObject order) {
        if (!ENDED_UNPAID.equals(order.getString("state"))) {
            return Reply.fail("50002", "订单无需支付");
        }
        long price = order.getLongValue("price");
        if (user.balance < price) {
            return Reply.fail("50001", "余额不足");
        }
        user.balance -= price;
        order.put("paystatus", "3");
        order.put("state", PAID);
        JSONObject trade = new JSONObject();
        trade.put("title", "余额支付成功");
        trade.put("name", order.getJSONObject("driver").getString("name"));
        trade.put("source", order.getString("source"));
        trade.put("ordertype", order.getString("starttime").isEmpty() ? "0" : "1");
        trade.put("addtime", order.getString("times"));
        trade.put("status", "1");
        trade.put("pay_status", "3");
        trade.put("pay_method", "3");
        MessageApi.add(store, user.uid, MessageApi.TRADE, trade);
        JSONObject data = ordernum(order);
        data.put("money", user.money());
        return Reply.ok("0", "支付成功", data);
    }

    private static Reply rate(Store store, Request request, JSONObject order) {
        if (!PAID.equals(order.getString("state"))) {
            return Reply.fail("30006", "订单未支付");
        }
        if ("1".equals(order.getString("rated"))) {
            return Reply.fail("60001", "已评价");
        }
        float star = Float.parseFloat(request.get("star", "0"));
        if (star < 1 || star > 5) {
            return Reply.fail("30003", "请评价1到5星");
        }
        order.put("rated", "1");
        order.put("star", star);
        order.put("remark", request.get("remark", ""));
        JSONObject seed = seedDriver(store, order.getJSONObject("driver").getString("id"));
        if (seed != null) {
            int rated = seed.containsKey("rated") ? seed.getIntValue("rated") : 1;
            double average = (seed.getDoubleValue("star") * rated + star) / (rated + 1);
            seed.put("star", BigDecimal.valueOf(average).setScale(1, RoundingMode.HALF_UP).toPlainString());
            seed.put("rated", rated + 1);
        }
        return Reply.ok("0", "评价成功", ordernum(order));
    }

    private static Reply driverStep(Store store, Request request, String state, Step step) throws Exception {
        JSONObject order = target(store, request, state);
        if (order == null) {
            return Reply.fail("404", "no order in state " + state);
        }
        return step.handle(order);
    }

    /** The order named by "ordernum", or the latest one, if it is in one of the states. */
    private static JSONObject target(Store store, Request request, String... states) {
        List<JSONObject> orders = orders(store);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            String ordernum = request.get("ordernum");
            if (ordernum == null || ordernum.equals(order.getString("ordernum"))) {
                return Arrays.asList(states).contains(order.getString("state")) ? order : null;
            }
        }
        return null;
    }

    /** Moves the driver to lat/lng (or the default), counting the way driven while the rider is on board. */
    private static void place(JSONObject order, Request request, double lat, double lng) {
        if (request.get("lat") != null) {
            lat = Double.parseDouble(request.get("lat"));
            lng = Double.parseDouble(request.get("lng"));
        }
        if (ON_BOARD.equals(order.getString("state"))) {
            order.put("distance", order.getDoubleValue("distance")
                    + metres(order.getDoubleValue("latitude"), order.getDoubleValue("longitude"), lat, lng));
        }
        order.put("latitude", lat);
        order.put("longitude", lng);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * {total, start price, distance fee, time fee} in fen, from the "rideFares" rule of the order's
     * class ("taxi" for taxis, else its car), the metres driven and the minutes on board so far.
     */
    static long[] fare(Store store, JSONObject order) {
        JSONObject rule = store.object("rideFares").getJSONObject("1".equals(order.getString("source")) ? "taxi" : order.getString("car"));
        if (rule == null) {
            rule = store.object("rideFares").getJSONObject("cosy");
        }
        long end = order.containsKey("ended") ? order.getLongValue("ended") : System.currentTimeMillis();
        long minutes = (end - order.getLongValue("boarded")) / 60_000;
        double km = Math.max(0, order.getDoubleValue("distance") / 1000 - rule.getDoubleValue("startKm"));
        long start = rule.getLongValue("start");
        long distanceFee = Math.round(km * rule.getLongValue("perKm"));
        long timeFee = minutes * rule.getLongValue("perMin");
        return new long[]{start + distanceFee + timeFee, start, distanceFee, timeFee};
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** A free driver for the order: the one asked for, else the first of the order's kind, else any. */
    private static JSONObject freeDriver(Store store, JSONObject order, String id) {
        List<JSONObject> free = new ArrayList<>();
        for (Object item : store.list("drivers")) {
            JSONObject driver = (JSONObject) item;
            if (!busy(store, driver.getString("id")) && (id == null || id.equals(driver.getString("id")))) {
                free.add(driver);
            }
        }
        for (JSONObject driver : free) {
            if (order.getString("source").equals(driver.getString("source"))) {
                return driver;
            }
        }
        return free.isEmpty() ? null : free.get(0);
    }

    /** How many drivers have been told of a waiting order: one more at each poll, up to all free ones of its kind. */
    private static int told(Store store, JSONObject order, int polls) {
        int count = 0;
        for (Object item : store.list("drivers")) {
            JSONObject driver = (JSONObject) item;
            if (order.getString("source").equals(driver.getString("source")) && !busy(store, driver.getString("id"))) {
                count++;
            }
        }
        return Math.min(count, polls + 1);
    }

    private static boolean busy(Store store, String driverId) {
        for (JSONObject order : orders(store)) {
            String state = order.getString("state");
            if ((state.equals(ACCEPTED) || state.equals(ON_BOARD)) && driverId.equals(order.getJSONObject("driver").getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject seedDriver(Store store, String id) {
        for (Object item : store.list("drivers")) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONArray complaints(JSONObject order) {
        JSONArray complaints = order.getJSONArray("complaints");
        if (complaints == null) {
            complaints = new JSONArray();
            order.put("complaints", complaints);
        }
        return complaints;
    }

    private static JSONObject ordernum(JSONObject order) {
        JSONObject data = new JSONObject(true);
        data.put("ordernum", order.getString("ordernum"));
        return data;
    }

    /** The stand-in's signature of a payment request (MD5 of its parts and a server key). */
    private static String sign(String... parts) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((String.join("&", parts) + "&key=standin").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
