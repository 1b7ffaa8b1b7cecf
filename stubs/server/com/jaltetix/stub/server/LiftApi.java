/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): lifts (car-pool).
 *
 * Drivers' trips are seeded from data.json section "liftTrips" (startIn = minutes after the server
 * starts); each user has published trips ("travels") and saved routes ("routes"). All Ride/* calls
 * need a known token (else code 30001); a failure answers code 40000 (bad or missing parameter),
 * 40400 (no such trip or route) or 40300 (not allowed in the trip's state).
 *
 * Ride/rideList page, pagenum, lat, lng, sort (1 time, 2 distance, 3 men first, 4 women first) and
 *     either type (1 trips starting within NEAR_KM of the point, 2 trips to another city starting
 *     within CITY_KM) or ordernum (one of the user's travels: trips of its type with seats enough
 *     that start and end near its ends) -> data.list [driver trip + distance: km to its start].
 * Ride/introduce ordernum (a driver's trip), seat, [stepOrder: the user's published travel]: takes
 *     the seats and gives the user a travel with status 0 (未开始) and the driver's plate, name, mobile.
 * Ride/create fword tword flat flong tlat tlong distance (m) pretime (min) starttime (s) seat type
 *     -> a travel with status 2 (已发布). Ride/rideTravel page pagenum -> the user's travels, newest
 *     first. Ride/offRide ordernum: status 0 or 2 -> 4 (已取消), seats given back to the driver.
 * taxi/prePrice distance (km) usetime (min) -> data.share (yuan) by FLAG_FALL, PER_KM, PER_MIN.
 * Ride/getCommon -> data.list; Ride/setCommon [id] fword tword flat flong tlat tlong starttime seat
 *     [distance pretime name] adds or replaces a route; Ride/delCommon ids ("7" or "7,8").
 * Commands: liftstatus ordernum status [paystatus] moves a travel (the driver picks up: 1, ends: 3);
 *     liftdriver nickname sex plate fword tword flat flong tlat tlong type seat startIn adds a trip.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LiftApi implements Area {

    static final double NEAR_KM = 30, CITY_KM = 60, MATCH_KM = 5;
    /** Car-pool fare per passenger: the flag fall covers FLAG_FALL_KM, then per km and per minute. */
    static final double FLAG_FALL = 8, FLAG_FALL_KM = 3, PER_KM = 1.5, PER_MIN = 0.2;
    /** The store's section of every user's travels (by uid), which WalletApi invoices. */
    static final String TRAVELS = "liftTravels";

    private Store store;
    /** Drivers' trips: the seed, then any a "liftdriver" command adds. */
    private JSONArray trips;
    private final Map<String, List<JSONObject>> travels = new HashMap<>();
    private final Map<String, List<JSONObject>> routes = new HashMap<>();

    @Override
    public void register(Routes r, Store store) {
        // one instance serves every server started in this process: each start begins afresh
        this.store = store;
        travels.clear();
        routes.clear();
        store.data.put(TRAVELS, travels);
        trips = store.list("liftTrips");
        if (trips == null) {
            trips = new JSONArray();
        }
        for (int i = 0; i < trips.size(); i++) {
            startIn(trips.getJSONObject(i));
        }
        r.api("Ride/rideList", signedIn(this::rideList));
        r.api("Ride/introduce", signedIn(this::introduce));
        r.api("Ride/create", signedIn(this::create));
        r.api("Ride/rideTravel", signedIn((req, user) -> Reply.ok("0", "ok", page(req, reversed(travels(user))))));
        r.api("Ride/offRide", signedIn(this::offRide));
        r.api("taxi/prePrice", signedIn((req, user) -> {
            double km = number(req, "distance"), min = number(req, "usetime");
            JSONObject data = new JSONObject();
            data.put("share", String.format(Locale.ROOT, "%.1f", fare(km, min)));
            return Reply.ok("0", "ok", data);
        }));
        r.api("Ride/getCommon", signedIn((req, user) -> Reply.ok("0", "ok", list(routes(user)))));
        r.api("Ride/setCommon", signedIn(this::setCommon));
        r.api("Ride/delCommon", signedIn(this::delCommon));
        r.command("liftstatus", req -> {
            JSONObject travel = null;
            for (List<JSONObject> list : travels.values()) {
                travel = travel != null ? travel : find(list, "ordernum", req.get("ordernum"));
            }
            if (travel == null) {
                return Reply.fail("40400", "没有该行程");
            }
            travel.put("status", Integer.parseInt(req.get("status")));
            travel.put("paystatus", req.get("paystatus", travel.getString("paystatus")));
            return Reply.ok("0", "ok", travel);
        });
        r.command("liftdriver", req -> {
            JSONObject trip = new JSONObject(true);
            trip.putAll(req.params);
            trip.put("ordernum", "D" + store.nextId());
            for (String key : new String[]{"flat", "flong", "tlat", "tlong"}) {
                trip.put(key, number(req, key));
            }
            trip.put("sex", Integer.parseInt(req.get("sex", "1")));
            trip.put("seat", Integer.parseInt(req.get("seat", "3")));
            trip.put("type", Integer.parseInt(req.get("type", "1")));
            trip.putIfAbsent("star", "5.0");
            trip.putIfAbsent("finish_num", 0);
            startIn(trip);
            trips.add(trip);
            return Reply.ok("0", "ok", trip);
        });
    }

    private interface UserHandler {
        Reply handle(Request request, User user) throws Exception;
    }

    private Routes.Handler signedIn(UserHandler handler) {
        return req -> {
            User user = store.currentUser(req);
            if (user == null) {
                return Reply.expired();
            }
            try {
                return handler.handle(req, user);
            } catch (NumberFormatException | NullPointerException e) {
                return Reply.fail("40000", "参数错误");
            }
        };
    }

    private Reply rideList(Request req, User user) {
        List<JSONObject> found = new ArrayList<>();
        String ordernum = req.get("ordernum");
        JSONObject travel = ordernum == null ? null : find(travels(user), "ordernum", ordernum);
        if (ordernum != null && travel == null) {
            return Reply.fail("40400", "没有该行程");
        }
        // a travel's own start stands in for a point the app doesn't know ("null")
        boolean located = req.get("lat", "").matches("-?[\\d.]+") && req.get("lng", "").matches("-?[\\d.]+");
        double lat = located || travel == null ? number(req, "lat") : travel.getDoubleValue("flat");
        double lng = located || travel == null ? number(req, "lng") : travel.getDoubleValue("flong");
        int type = travel != null ? travel.getIntValue("type") : Integer.parseInt(req.get("type"));
        for (int i = 0; i < trips.size(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (trip.getIntValue("type") != type || trip.getIntValue("seat") < 1) {
                continue;
            }
            boolean suits;
            if (travel != null) {
                suits = trip.getIntValue("seat") >= travel.getIntValue("seat")
                        && km(trip, "f", travel, "f") <= MATCH_KM * type && km(trip, "t", travel, "t") <= MATCH_KM * type;
            } else {
                double fromHere = km(lat, lng, trip.getDoubleValue("flat"), trip.getDoubleValue("flong"));
                suits = type == 1 ? fromHere <= NEAR_KM
                        : fromHere <= CITY_KM && km(trip, "f", trip, "t") > CITY_KM;
            }
            if (suits) {
                JSONObject row = new JSONObject(true);
                row.putAll(trip);
                row.put("distance", Math.round(km(lat, lng, trip.getDoubleValue("flat"), trip.getDoubleValue("flong")) * 10) / 10.0);
                found.add(row);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(t -> t.getLongValue("starttime"));
        switch (req.get("sort", "1")) {
            case "2":
                found.sort(Comparator.comparingDouble(t -> t.getDoubleValue("distance")));
                break;
            case "3":
            case "4":
                int first = req.get("sort").equals("3") ? 1 : 2;
                found.sort(Comparator.<JSONObject>comparingInt(t -> t.getIntValue("sex") == first ? 0 : 1).thenComparing(byTime));
                break;
            default:
                found.sort(byTime);
        }
        return Reply.ok("0", "ok", page(req, found));
    }

    private Reply introduce(Request req, User user) {
        JSONObject trip = find(trips, "ordernum", req.get("ordernum"));
        if (trip == null) {
            return Reply.fail("40400", "没有该车主行程");
        }
        int seat = Integer.parseInt(req.get("seat"));
        if (seat < 1 || seat > 4) {
            return Reply.fail("40000", "乘车人数有误");
        }
        if (trip.getIntValue("seat") < seat) {
            return Reply.fail("40300", "座位不足");
        }
        JSONObject travel = find(travels(user), "ordernum", req.get("stepOrder"));
        if (travel != null && travel.getIntValue("status") != 2) {
            return Reply.fail("40300", "该行程不能再约车主");
        }
        if (travel != null) {
            travel.put("seat", seat);
        } else {
            travel = travel(trip.getString("fword"), trip.getString("tword"), trip.getLongValue("starttime"), seat,
                    trip.getIntValue("type"), trip.getDoubleValue("flat"), trip.getDoubleValue("flong"),
                    trip.getDoubleValue("tlat"), trip.getDoubleValue("tlong"),
                    km(trip, "f", trip, "t") * 1000, km(trip, "f", trip, "t") * 1000 / (30 / 3.6) / 60);
            travels(user).add(travel);
        }
        trip.put("seat", trip.getIntValue("seat") - travel.getIntValue("seat"));
        travel.put("status", 0);
        travel.put("trip", trip.getString("ordernum"));
        travel.put("plate", trip.getString("plate"));
        travel.put("name", trip.getString("nickname"));
        travel.put("mobile", trip.getString("mobile"));
        return Reply.ok("0", "ok", travel);
    }

    private Reply create(Request req, User user) {
        int seat = Integer.parseInt(req.get("seat")), type = Integer.parseInt(req.get("type"));
        String fword = req.get("fword"), tword = req.get("tword");
        if (seat < 1 || seat > 4 || (type != 1 && type != 2) || fword == null || tword == null) {
            return Reply.fail("40000", "请选择完整路线");
        }
        JSONObject travel = travel(fword, tword, Long.parseLong(req.get("starttime")), seat, type,
                number(req, "flat"), number(req, "flong"), number(req, "tlat"), number(req, "tlong"),
                number(req, "distance"), number(req, "pretime"));
        travels(user).add(travel);
        return Reply.ok("0", "发布成功", travel);
    }

    private JSONObject travel(String fword, String tword, long starttime, int seat, int type,
                              double flat, double flong, double tlat, double tlong, double metres, double minutes) {
        JSONObject travel = new JSONObject(true);
        travel.put("ordernum", "L" + store.nextId());
        travel.put("fromwhere", fword);
        travel.put("towhere", tword);
        travel.put("times", String.valueOf(starttime));
        travel.put("seat", seat);
        travel.put("type", type);
        travel.put("flat", flat);
        travel.put("flong", flong);
        travel.put("tlat", tlat);
        travel.put("tlong", tlong);
        travel.put("distance", Math.round(metres * 10) / 10.0);
        travel.put("pretime", Math.round(minutes));
        travel.put("status", 2);
        travel.put("price", String.valueOf(Math.round(fare(metres / 1000, minutes) * 100) * seat));
        travel.put("paystatus", "0");
        travel.put("plate", "");
        travel.put("name", "");
        travel.put("mobile", "");
        return travel;
    }

    private Reply offRide(Request req, User user) {
        JSONObject travel = find(travels(user), "ordernum", req.get("ordernum"));
        if (travel == null) {
            return Reply.fail("40400", "没有该行程");
        }
        int status = travel.getIntValue("status");
        if (status != 0 && status != 2) {
            return Reply.fail("40300", "该行程不能取消");
        }
        JSONObject trip = find(trips, "ordernum", travel.getString("trip"));
        if (status == 0 && trip != null) {
            trip.put("seat", trip.getIntValue("seat") + travel.getIntValue("seat"));
        }
        travel.put("status", 4);
        return Reply.ok("0", "订单取消成功", null);
    }

    private Reply setCommon(Request req, User user) {
        List<JSONObject> mine = routes(user);
        String id = req.get("id");
        JSONObject route = id == null ? new JSONObject(true) : find(mine, "id", id);
        if (route == null) {
            return Reply.fail("40400", "没有该路线");
        }
        int seat = Integer.parseInt(req.get("seat"));
        for (String key : new String[]{"flat", "flong", "tlat", "tlong"}) {
            number(req, key);
        }
        if (seat < 1 || seat > 4 || req.get("fword") == null || req.get("tword") == null
                || !req.get("starttime", "").matches("\\d{2}时\\d{2}分")) {
            return Reply.fail("40000", "请填写完整路线");
        }
        for (String key : new String[]{"fword", "tword", "flong", "flat", "tlong", "tlat", "starttime", "seat", "distance", "pretime", "name"}) {
            if (req.get(key) != null) {
                route.put(key, req.get(key));
            }
        }
        if (id == null) {
            route.put("id", String.valueOf(store.nextId()));
            route.put("uid", user.uid);
            route.put("platform", req.get("platform", "2"));
            route.putIfAbsent("name", "");
            mine.add(route);
        }
        return Reply.ok("0", id == null ? "添加成功" : "修改成功", route);
    }

    private Reply delCommon(Request req, User user) {
        List<JSONObject> mine = routes(user);
        int before = mine.size();
        for (String id : req.get("ids").split(",")) {
            mine.remove(find(mine, "id", id.trim()));
        }
        return before == mine.size() ? Reply.fail("40400", "没有该路线") : Reply.ok("0", "删除成功", null);
    }

    private List<JSONObject> travels(User user) {
        return travels.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    /** The user's travels, oldest first: {ordernum, fromwhere, towhere, times, price (fen), status, paystatus, ...}. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> travels(Store store, User user) {
        return ((Map<String, List<JSONObject>>) store.data.get(TRAVELS)).getOrDefault(user.uid, Collections.emptyList());
    }

    private List<JSONObject> routes(User user) {
        return routes.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    private void startIn(JSONObject trip) {
        if (trip.containsKey("startIn")) {
            trip.put("starttime", System.currentTimeMillis() / 1000 + 60 * trip.getLongValue("startIn"));
            trip.remove("startIn");
        }
    }

    static double fare(double km, double minutes) {
        return FLAG_FALL + Math.max(0, km - FLAG_FALL_KM) * PER_KM + minutes * PER_MIN;
    }

    private static JSONObject find(List<?> list, String key, String value) {
        for (Object item : list) {
            JSONObject json = (JSONObject) item;
            if (value != null && value.equals(json.getString(key))) {
                return json;
            }
        }
        return null;
    }

    private static List<JSONObject> reversed(List<JSONObject> list) {
        List<JSONObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static JSONObject list(List<JSONObject> items) {
        JSONObject data = new JSONObject();
        data.put("list", items);
        return data;
    }

    /** One page (page from 1, pagenum rows) as data.list; an empty list past the end. */
    private static JSONObject page(Request req, List<JSONObject> items) {
        int page = Math.max(1, Integer.parseInt(req.get("page", "1")));
        int size = Math.max(1, Integer.parseInt(req.get("pagenum", "10")));
        int from = Math.min(items.size(), (page - 1) * size);
        return list(new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
    }

    private static double number(Request req, String key) {
        return Double.parseDouble(req.get(key));
    }

    private static double km(JSONObject a, String pa, JSONObject b, String pb) {
        return km(a.getDoubleValue(pa + "lat"), a.getDoubleValue(pa + "long"), b.getDoubleValue(pb + "lat"), b.getDoubleValue(pb + "long"));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
