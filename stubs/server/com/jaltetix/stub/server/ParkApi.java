/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): parking.
 * Lots, their areas and spaces are seeded from data.json ("lots"). One parking order per booking
 * keeps its number through BOOKED → PARKING (the car enters) → UNPAID (the car leaves) → PAID →
 * RATED, or BOOKED → CANCELLED (within the lot's free cancel time) / UNPAID (later, with the late
 * fee). Amounts are computed from the lot's prices and the time.
 * Endpoints: PassengerOrder/* (index, createPark, getArea, getCarport, booking, bookingDetail,
 * offOrder, goingDetail, finish, payInfo, evaluateInfo, evaluate, finished). finish ends the user's
 * parking in progress as the car leaving does.
 * Commands (the lot's gate and the clock): carEnter, carLeave (car=<plate> or ordernum=<number>),
 * parkWait minutes=<n> (time passes for the parking orders).
 * Payments go through RideApi's Taxipay endpoints, which call balancePay and amountDue here.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParkApi implements Area {

    /** Lots farther than this from the asked point are not listed (km). */
    static final double RADIUS_KM = 10;
    /** What cancelling a booking after the lot's free cancel time costs (yuan; the pay screen says 20). */
    static final BigDecimal LATE_FEE = new BigDecimal(20);
    static final int PAGE_SIZE = 10;

    enum State { BOOKED, PARKING, UNPAID, PAID, RATED, CANCELLED }

    /** A parking order. Times are epoch seconds on the parking clock, 0 = not yet. */
    static class Order {
        String ordernum;
        User user;
        String car;
        JSONObject lot;
        JSONObject area;
        JSONObject space;
        State state = State.BOOKED;
        long preTime;
        long inTime;
        long outTime;
        long offTime;
        /** Due (yuan); once UNPAID. */
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        boolean lateCancel;
        String star = "";
        String evaluate = "";
    }

    /** This server's parking state (kept in the store, so each server has its own). */
    static class Parking {
        final List<Order> orders = new ArrayList<>();
        /** Seconds added to the real clock by parkWait. */
        long shift;

        long now() {
            return System.currentTimeMillis() / 1000 + shift;
        }
    }

    static Parking parking(Store store) {
        return (Parking) store.data.computeIfAbsent("parkState", k -> new Parking());
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.api("PassengerOrder/index", req -> index(store, req));
        routes.api("PassengerOrder/createPark", req -> createPark(store, req));
        routes.api("PassengerOrder/getArea", req -> getArea(store, req));
        routes.api("PassengerOrder/getCarport", req -> getCarport(store, req));
        routes.api("PassengerOrder/booking", req -> booking(store, req));
        routes.api("PassengerOrder/bookingDetail", req -> bookingDetail(store, req));
        routes.api("PassengerOrder/offOrder", req -> offOrder(store, req));
        routes.api("PassengerOrder/goingDetail", req -> goingDetail(store, req));
        routes.api("PassengerOrder/finish", req -> finish(store, req));
        routes.api("PassengerOrder/payInfo", req -> payInfo(store, req));
        routes.api("PassengerOrder/evaluateInfo", req -> evaluateInfo(store, req));
        routes.api("PassengerOrder/evaluate", req -> evaluate(store, req));
        routes.api("PassengerOrder/finished", req -> finished(store, req));
        routes.command("carEnter", req -> carEnter(store, req));
        routes.command("carLeave", req -> carLeave(store, req));
        routes.command("parkWait", req -> {
            parking(store).shift += Long.parseLong(req.get("minutes", "0")) * 60;
            return Reply.ok("0", "ok", null);
        });
    }

    // ---- for RideApi (Taxipay/balancePay, taxipay/repay with stop=1) ----

    /**
     * Pays the user's unpaid parking order from the balance. Null when ordernum is no parking
     * order (RideApi handles it then).
     */
    public static Reply balancePay(Store store, User user, String ordernum) {
        Order order = find(store, ordernum);
        if (order == null) {
            return null;
        }
        if (user == null || order.user != user) {
            return Reply.expired();
        }
        if (order.state != State.UNPAID) {
            return Reply.fail("20005", "订单无需支付");
        }
        long fen = order.amount.movePointRight(2).longValueExact();
        if (user.balance < fen) {
            return Reply.fail("20009", "余额不足");
        }
        user.balance -= fen;
        order.paid = order.amount;
        order.state = State.PAID;
        return Reply.ok("20008", "支付成功", null);
    }

    /** What an unpaid parking order asks (yuan, e.g. "12.00"); null when ordernum is no parking order. */
    public static String amountDue(Store store, String ordernum) {
        Order order = find(store, ordernum);
        return order == null ? null : money(order.state == State.UNPAID ? order.amount : BigDecimal.ZERO);
    }

    // ---- lots ----

    private Reply index(Store store, Request req) {
        User user = store.currentUser(req);
        if (user == null) {
            return Reply.fail("30003", "当前未登录");
        }
        double lat = Double.parseDouble(req.get("lat", "0"));
        double lng = Double.parseDouble(req.get("lng", "0"));
        List<Object[]> near = new ArrayList<>();
        for (Object o : store.list("lots")) {
            JSONObject lot = (JSONObject) o;
            double km = distanceKm(lat, lng, lot.getDoubleValue("lat"), lot.getDoubleValue("lng"));
            if (km <= RADIUS_KM) {
                near.add(new Object[]{km, lot});
            }
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] item : near) {
            JSONObject lot = (JSONObject) item[1];
            Map<String, Object> row = lotFields(store, lot);
            row.put("carport_0", String.valueOf(freeSpaces(lot)));
            row.put("distance", String.format(Locale.ROOT, "%.1f", (Double) item[0]));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("booking", open(store, user, State.BOOKED));
        data.put("going", open(store, user, State.PARKING));
        data.put("pay", open(store, user, State.UNPAID));
        return Reply.ok("20000", "ok", data);
    }

    private Reply createPark(Store store, Request req) {
        if (store.currentUser(req) == null) {
            return Reply.expired();
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.get("lat", ""));
            lng = Double.parseDouble(req.get("lng", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("20004", "请输入正确的经纬度");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Reply.fail("20004", "请输入正确的经纬度");
        }
        String pid = String.valueOf(store.nextId());
        JSONObject lot = new JSONObject(true);
        lot.put("pid", pid);
        lot.put("sname", "新停车场" + pid);
        lot.put("address", String.format(Locale.ROOT, "经度%.4f，纬度%.4f", lng, lat));
        lot.put("lat", String.valueOf(lat));
        lot.put("lng", String.valueOf(lng));
        lot.put("hour_price", "5");
        lot.put("start_price", "5");
        lot.put("free_time", "15");
        lot.put("one_day", "50");
        lot.put("free_off_time", "15");
        lot.put("mobile", "");
        lot.put("portrait", "");
        lot.put("star", "5.0");
        lot.put("rates", 0);
        JSONObject area = new JSONObject(true);
        area.put("aid", String.valueOf(store.nextId()));
        area.put("aname", "A区");
        area.put("img", "");
        JSONArray spaces = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            JSONObject space = new JSONObject(true);
            space.put("cid", String.valueOf(store.nextId()));
            space.put("pname", "A0" + i);
            space.put("status", "0");
            spaces.add(space);
        }
        area.put("spaces", spaces);
        JSONArray areas = new JSONArray();
        areas.add(area);
        lot.put("areas", areas);
        store.list("lots").add(lot);
        return Reply.ok("20001", "添加成功", null);
    }

    private Reply getArea(Store store, Request req) {
        if (store.currentUser(req) == null) {
            return Reply.expired();
        }
        JSONObject lot = lot(store, req.get("pid"));
        if (lot == null) {
            return Reply.fail("20005", "停车场不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : lot.getJSONArray("areas")) {
            JSONObject area = (JSONObject) o;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("aid", area.getString("aid"));
            row.put("aname", area.getString("aname"));
            String img = area.getString("img");
            row.put("img", img == null || img.isEmpty() ? "" : store.baseUrl() + img);
            list.add(row);
        }
        return Reply.ok("20000", "ok", listData(list));
    }

    private Reply getCarport(Store store, Request req) {
        if (store.currentUser(req) == null) {
            return Reply.expired();
        }
        JSONObject area = area(lot(store, req.get("pid")), req.get("aid"));
        if (area == null) {
            return Reply.fail("20005", "区域不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : area.getJSONArray("spaces")) {
            JSONObject space = (JSONObject) o;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cid", space.getString("cid"));
            row.put("pname", space.getString("pname"));
            row.put("status", space.getString("status"));
            list.add(row);
        }
        return Reply.ok("20000", "ok", listData(list));
    }

    // ---- the order ----

    private Reply booking(Store store, Request req) {
        User user = store.currentUser(req);
        if (user == null) {
            return Reply.expired();
        }
        JSONObject lot = lot(store, req.get("pid"));
        JSONObject area = area(lot, req.get("aid"));
        JSONObject space = null;
        if (area != null) {
            for (Object o : area.getJSONArray("spaces")) {
                if (((JSONObject) o).getString("cid").equals(req.get("cid"))) {
                    space = (JSONObject) o;
                }
            }
        }
        String car = req.get("car_number", "").trim();
        if (space == null) {
            return Reply.fail("20005", "车位不存在");
        }
        if (car.isEmpty()) {
            return Reply.fail("20004", "请填写车牌号");
        }
        if (!open(store, user, State.BOOKED).isEmpty() || !open(store, user, State.PARKING).isEmpty()
                || !open(store, user, State.UNPAID).isEmpty()) {
            return Reply.fail("20003", "您存在预约中或进行中订单。");
        }
        if (!"0".equals(space.getString("status"))) {
            return Reply.fail("20003", "该车位已被预订，请重新选择。");
        }
        Order order = new Order();
        order.ordernum = "P" + store.nextId();
        order.user = user;
        order.car = car;
        order.lot = lot;
        order.area = area;
        order.space = space;
        order.preTime = parking(store).now();
        space.put("status", "1");
        parking(store).orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ordernum", order.ordernum);
        return Reply.ok("20001", "预约成功", data);
    }

    private Reply bookingDetail(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null) {
            return store.currentUser(req) == null ? Reply.fail("30003", "当前未登录") : Reply.fail("20005", "暂无预约订单");
        }
        if (order.state == State.BOOKED) {
            return Reply.ok("20002", "已预约", detail(store, order));
        }
        if (order.state == State.PARKING) {
            return Reply.ok("20007", "车辆已入场", detail(store, order));
        }
        return Reply.fail("20005", "暂无预约订单");
    }

    private Reply offOrder(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null || order.state != State.BOOKED) {
            return store.currentUser(req) == null ? Reply.expired() : Reply.fail("20005", "订单不可取消");
        }
        long now = parking(store).now();
        order.offTime = now;
        order.space.put("status", "0");
        if (now - order.preTime <= freeOffSeconds(order.lot)) {
            order.state = State.CANCELLED;
            return Reply.ok("20002", "取消成功", null);
        }
        order.state = State.UNPAID;
        order.lateCancel = true;
        order.amount = LATE_FEE;
        return Reply.ok("20006", "超时取消，请支付违约金", null);
    }

    private Reply goingDetail(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null) {
            return store.currentUser(req) == null ? Reply.fail("30003", "当前未登录") : Reply.fail("20005", "暂无进行中订单");
        }
        if (order.state == State.PARKING) {
            return Reply.ok("20002", "停车中", detail(store, order));
        }
        if (order.state == State.UNPAID) {
            return Reply.ok("20006", "车辆已离场，请支付", detail(store, order));
        }
        return Reply.fail("20005", "暂无进行中订单");
    }

    private Reply finish(Store store, Request req) {
        User user = store.currentUser(req);
        if (user == null) {
            return Reply.expired();
        }
        Order order = find(store, open(store, user, State.PARKING));
        if (order == null) {
            return Reply.fail("20005", "暂无进行中订单");
        }
        leave(store, order);
        return Reply.ok("20006", "订单已完结，请支付", null);
    }

    private Reply payInfo(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null) {
            return store.currentUser(req) == null ? Reply.expired() : Reply.fail("20005", "订单不存在");
        }
        BigDecimal start = order.lateCancel || order.amount.signum() == 0 ? BigDecimal.ZERO : price(order.lot, "start_price");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", money(order.amount));
        data.put("ordernum", order.ordernum);
        data.put("sname", order.lot.getString("sname"));
        data.put("aname", order.area.getString("aname"));
        data.put("pname", order.space.getString("pname"));
        data.put("star", order.lot.getString("star"));
        for (String key : new String[]{"start_price", "free_time", "hour_price", "one_day", "free_off_time"}) {
            data.put(key, order.lot.getString(key));
        }
        data.put("detail_start_price", money(start));
        data.put("detail_time_price", order.lateCancel ? 0 : order.amount.subtract(start).intValue());
        return Reply.ok("20000", "ok", data);
    }

    private Reply evaluateInfo(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null || (order.state != State.PAID && order.state != State.RATED)) {
            return store.currentUser(req) == null ? Reply.expired() : Reply.fail("20005", "订单未支付");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sname", order.lot.getString("sname"));
        data.put("aname", order.area.getString("aname"));
        data.put("pname", order.space.getString("pname"));
        data.put("star", order.lot.getString("star"));
        data.put("amount", money(order.paid));
        return Reply.ok("20000", "ok", data);
    }

    private Reply evaluate(Store store, Request req) {
        Order order = mine(store, req);
        if (order == null || order.state != State.PAID) {
            return store.currentUser(req) == null ? Reply.expired() : Reply.fail("20005", "订单不可评价");
        }
        float star;
        try {
            star = Float.parseFloat(req.get("star", ""));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) {
            return Reply.fail("20004", "请选择1到5颗星");
        }
        // The lot's score is the mean of its seed score and every rating since.
        int rates = order.lot.getIntValue("rates");
        double mean = (order.lot.getDoubleValue("star") * (rates + 1) + star) / (rates + 2);
        order.lot.put("star", String.format(Locale.ROOT, "%.1f", mean));
        order.lot.put("rates", rates + 1);
        order.star = String.valueOf(star);
        order.evaluate = req.get("evaluate", "");
        order.state = State.RATED;
        return Reply.ok("20000", "评价成功", null);
    }

    private Reply finished(Store store, Request req) {
        User user = store.currentUser(req);
        if (user == null) {
            return Reply.expired();
        }
        List<Map<String, Object>> done = new ArrayList<>();
        List<Order> orders = parking(store).orders;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.user != user
                    || (order.state != State.PAID && order.state != State.RATED && order.state != State.CANCELLED)) {
                continue;
            }
            boolean cancelled = order.inTime == 0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sname", order.lot.getString("sname"));
            row.put("status", cancelled ? "-1" : "2");
            row.put("in_time", time(order.inTime));
            row.put("out_time", time(order.outTime));
            row.put("pre_time", time(order.preTime));
            row.put("off_time", time(order.offTime));
            row.put("payment", money(order.paid));
            row.put("amount", money(order.amount));
            row.put("address", order.lot.getString("address"));
            row.put("aname", order.area.getString("aname"));
            row.put("pname", order.space.getString("pname"));
            row.put("use_time", String.valueOf(cancelled ? 0 : order.outTime - order.inTime));
            done.add(row);
        }
        // Page 0 and 1 are both the first page (the list screen always asks for "0").
        int page = Math.max(1, Integer.parseInt(req.get("page", "1")));
        int from = Math.min(done.size(), (page - 1) * PAGE_SIZE);
        return Reply.ok("20000", "ok", listData(done.subList(from, Math.min(done.size(), from + PAGE_SIZE))));
    }

    // ---- the gate ----

    private Reply carEnter(Store store, Request req) {
        Order order = atGate(store, req, State.BOOKED);
        if (order == null) {
            return Reply.fail("20005", "no booked parking order for that car");
        }
        order.state = State.PARKING;
        order.inTime = parking(store).now();
        order.space.put("status", "2");
        return Reply.ok("0", "car entered", order.ordernum);
    }

    private Reply carLeave(Store store, Request req) {
        Order order = atGate(store, req, State.PARKING);
        if (order == null) {
            return Reply.fail("20005", "no parked car for that order");
        }
        leave(store, order);
        return Reply.ok("0", "car left, due " + money(order.amount), order.ordernum);
    }

    /** The parked car leaves: the order asks the fee for the time parked. */
    private static void leave(Store store, Order order) {
        order.state = State.UNPAID;
        order.outTime = parking(store).now();
        order.amount = parkingFee(order.lot, order.outTime - order.inTime);
        order.space.put("status", "0");
    }

    private static Order atGate(Store store, Request req, State state) {
        for (Order order : parking(store).orders) {
            if (order.state == state && (order.ordernum.equals(req.get("ordernum")) || order.car.equals(req.get("car")))) {
                return order;
            }
        }
        return null;
    }

    // ---- rules ----

    /**
     * The fee for parking the given time: nothing within the lot's free minutes; else per started
     * day of 24 h, the start price for the first hour and the hour price for each further started
     * hour, at most the day cap.
     */
    static BigDecimal parkingFee(JSONObject lot, long seconds) {
        long minutes = (seconds + 59) / 60;
        if (minutes <= lot.getLongValue("free_time")) {
            return BigDecimal.ZERO;
        }
        BigDecimal day = price(lot, "one_day");
        BigDecimal fee = day.multiply(BigDecimal.valueOf(minutes / 1440));
        long rest = minutes % 1440;
        if (rest > 0) {
            BigDecimal part = price(lot, "start_price")
                    .add(price(lot, "hour_price").multiply(BigDecimal.valueOf((rest + 59) / 60 - 1)));
            fee = fee.add(part.min(day));
        }
        return fee;
    }

    private Map<String, Object> detail(Store store, Order order) {
        long now = parking(store).now();
        boolean parked = order.state != State.BOOKED;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ordernum", order.ordernum);
        data.put("sname", order.lot.getString("sname"));
        data.put("aname", order.area.getString("aname"));
        data.put("pname", order.space.getString("pname"));
        data.put("address", order.lot.getString("address"));
        data.put("pre_time", time(order.preTime));
        data.put("status", parked ? "1" : "0");
        data.put("car_number", order.car);
        long usetime = parked ? (order.outTime > 0 ? order.outTime : now) - order.inTime : now - order.preTime;
        data.put("usetime", String.valueOf(usetime));
        BigDecimal price;
        if (order.state == State.UNPAID) {
            price = order.amount;
        } else if (parked) {
            price = parkingFee(order.lot, usetime);
        } else {
            price = usetime <= freeOffSeconds(order.lot) ? BigDecimal.ZERO : LATE_FEE;
        }
        data.put("price", money(price));
        for (String key : new String[]{"hour_price", "free_off_time", "start_price", "free_time", "one_day", "lat", "lng"}) {
            data.put(key, order.lot.getString(key));
        }
        return data;
    }

    private static long freeOffSeconds(JSONObject lot) {
        return lot.getLongValue("free_off_time") * 60;
    }

    private static Map<String, Object> lotFields(Store store, JSONObject lot) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"pid", "sname", "address", "lat", "lng", "hour_price", "free_time", "one_day",
                "start_price", "mobile"}) {
            row.put(key, lot.getString(key));
        }
        String portrait = lot.getString("portrait");
        row.put("portrait", portrait == null || portrait.isEmpty() ? "" : store.baseUrl() + portrait);
        return row;
    }

    private static int freeSpaces(JSONObject lot) {
        int free = 0;
        for (Object a : lot.getJSONArray("areas")) {
            for (Object s : ((JSONObject) a).getJSONArray("spaces")) {
                if ("0".equals(((JSONObject) s).getString("status"))) {
                    free++;
                }
            }
        }
        return free;
    }

    /** The user's order in the given state, "" when none. */
    private static String open(Store store, User user, State state) {
        for (Order order : parking(store).orders) {
            if (order.user == user && order.state == state) {
                return order.ordernum;
            }
        }
        return "";
    }

    private static Order find(Store store, String ordernum) {
        for (Order order : parking(store).orders) {
            if (order.ordernum.equals(ordernum)) {
                return order;
            }
        }
        return null;
    }

    /** The request's order when it is the signed-in user's. */
    private static Order mine(Store store, Request req) {
        Order order = find(store, req.get("ordernum"));
        User user = store.currentUser(req);
        return order != null && user != null && order.user == user ? order : null;
    }

    private static JSONObject lot(Store store, String pid) {
        for (Object o : store.list("lots")) {
            if (((JSONObject) o).getString("pid").equals(pid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject area(JSONObject lot, String aid) {
        if (lot != null) {
            for (Object o : lot.getJSONArray("areas")) {
                if (((JSONObject) o).getString("aid").equals(aid)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> listData(List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static BigDecimal price(JSONObject lot, String key) {
        return new BigDecimal(lot.getString(key));
    }

    private static String money(BigDecimal yuan) {
        return yuan.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long seconds) {
        return seconds == 0 ? "" : String.valueOf(seconds);
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }
}
