/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the home screen.
 * Endpoints it will hold: Message/getAd, Member/locds, taxi/preSpecial, taxi/unfinish, Taxi/historyDriver.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
        registerAds(routes, store);
        registerHistoryDriver(routes, store);
        rideHome(routes, store);
    }

    // ---- Message/getAd and Taxi/historyDriver ------------------------------------------------

    /**
     * Message/getAd (position, num) -> data {list: [image URL]}: the first num ads of the data.json
     * section "ads" ({position, img}; an img that starts with "/" is served from stubs/server/www/).
     */
    private static void registerAds(Routes routes, Store store) {
        routes.api("Message/getAd", request -> {
            JSONArray list = new JSONArray();
            int num = Integer.parseInt(request.get("num", "3"));
            for (Object item : store.list("ads")) {
                JSONObject ad = (JSONObject) item;
                if (list.size() < num && ad.getString("position").equals(request.get("position", "1"))) {
                    String img = ad.getString("img");
                    list.add(img.startsWith("/") ? store.baseUrl() + img : img);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return Reply.ok("0", "ok", data);
        });
    }

    /** The section of the store holding the finished rides that Taxi/historyDriver reads. */
    static final String PAST_RIDES = "pastRides";

    /**
     * Called by the ride area when a trip ends: keeps the ride for Taxi/historyDriver. The ride has
     * uid (the passenger's), driver_uid (int), di_truename, di_img, source ("1" taxi, "2" special
     * car, "4" designated driver), share ("0"/"1"), car ("cosy"/"business"/"luxury"), from_word,
     * to_word and addtime (unix seconds; now when absent).
     */
    public static void rideFinished(Store store, JSONObject ride) {
        if (store.list(PAST_RIDES) == null) {
            store.data.put(PAST_RIDES, new JSONArray());
        }
        JSONObject kept = ride.clone();
        kept.putIfAbsent("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        store.list(PAST_RIDES).add(kept);
    }

    /**
     * Taxi/historyDriver (token, source, share, car; an absent filter matches all) -> data {list:
     * [{uid, di_truename, di_img, addtime, from_word, to_word, num}]}: one row per driver of the
     * user's finished rides, with the latest ride and the number of rides.
     */
    private static void registerHistoryDriver(Routes routes, Store store) {
        routes.api("Taxi/historyDriver", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            Map<Integer, JSONObject> drivers = new LinkedHashMap<>();
            JSONArray rides = store.list(PAST_RIDES);
            for (Object item : rides == null ? new JSONArray() : rides) {
                JSONObject ride = (JSONObject) item;
                if (!user.uid.equals(ride.getString("uid")) || !matches(request, ride, "source")
                        || !matches(request, ride, "share") || !matches(request, ride, "car")) {
                    continue;
                }
                JSONObject row = drivers.get(ride.getInteger("driver_uid"));
                int num = row == null ? 1 : row.getIntValue("num") + 1;
                row = new JSONObject(true);
                row.put("uid", ride.getInteger("driver_uid"));
                row.put("di_truename", ride.getString("di_truename"));
                row.put("di_img", ride.getString("di_img"));
                row.put("addtime", ride.getString("addtime"));
                row.put("from_word", ride.getString("from_word"));
                row.put("to_word", ride.getString("to_word"));
                row.put("num", String.valueOf(num));
                drivers.put(ride.getInteger("driver_uid"), row);
            }
            JSONArray list = new JSONArray();
            list.addAll(drivers.values());
            JSONObject data = new JSONObject();
            data.put("list", list);
            return Reply.ok("0", "ok", data);
        });
    }

    private static boolean matches(Request request, JSONObject ride, String key) {
        String wanted = request.get(key);
        return wanted == null || wanted.isEmpty() || wanted.equals(ride.getString(key));
    }

    // ---- the ride form of the home map (TailoredTaxiFragment): cars nearby, prices, unfinished ride ----

    /** Cars farther than this from the pickup point are not shown. */
    static final double CARS_NEAR_METRES = 3000;
    /** A shared ride costs this part of the price alone. */
    static final double SHARED = 0.7;

    /*
     * Member/locds (long, lat): the seeded cars ("homeCars": lng, lat, car) within CARS_NEAR_METRES,
     * nearest first, as [lng, lat], and how many of each class (cosy, business, luxury) are there.
     * taxi/preSpecial (token, distance km, usetime min, cartype): the price alone (notShare) and
     * shared (share), in yuan, by RideApi's fare rule of the car class.
     * taxi/unfinish (token): the user's open ride of RideApi: ok 40700 waiting for a driver, 40704
     * a driver took it (onboard 0, or 1 on board), 40708 not paid; failure 40702 when there is none.
     */
    private void rideHome(Routes routes, Store store) {
        routes.api("Member/locds", request -> {
            double lat = Double.parseDouble(request.get("lat"));
            double lng = Double.parseDouble(request.get("long"));
            List<JSONObject> near = new ArrayList<>();
            for (Object o : store.list("homeCars")) {
                JSONObject car = (JSONObject) o;
                if (metres(lat, lng, car.getDoubleValue("lat"), car.getDoubleValue("lng")) <= CARS_NEAR_METRES) {
                    near.add(car);
                }
            }
            near.sort(Comparator.comparingDouble(car -> metres(lat, lng, car.getDoubleValue("lat"), car.getDoubleValue("lng"))));
            JSONArray locds = new JSONArray();
            JSONObject data = new JSONObject(true);
            for (String type : new String[]{"cosy", "business", "luxury"}) {
                data.put(type, String.valueOf(near.stream().filter(car -> type.equals(car.getString("car"))).count()));
            }
            for (JSONObject car : near) {
                locds.add(new double[]{car.getDoubleValue("lng"), car.getDoubleValue("lat")});
            }
            data.put("locds", locds);
            return Reply.ok("0", "ok", data);
        });
        routes.api("taxi/preSpecial", request -> {
            if (store.currentUser(request) == null) {
                return Reply.expired();
            }
            JSONObject trip = new JSONObject();
            trip.put("source", "2");
            trip.put("car", request.get("cartype", "cosy"));
            trip.put("distance", Double.parseDouble(request.get("distance", "0")) * 1000);
            trip.put("boarded", 0L);
            trip.put("ended", Math.round(Double.parseDouble(request.get("usetime", "0"))) * 60_000);
            long price = RideApi.fare(store, trip)[0];
            JSONObject data = new JSONObject(true);
            data.put("share", RideApi.yuan(Math.round(price * SHARED)));
            data.put("notShare", RideApi.yuan(price));
            return Reply.ok("0", "ok", data);
        });
        routes.api("taxi/unfinish", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONObject open = null;
            for (JSONObject order : RideApi.orders(store)) {
                if (user.uid.equals(order.getString("uid")) && Arrays.asList(RideApi.WAITING, RideApi.ACCEPTED,
                        RideApi.ON_BOARD, RideApi.ENDED_UNPAID).contains(order.getString("state"))) {
                    open = order;
                }
            }
            if (open == null) {
                return Reply.fail("40702", "没有未完成的订单");
            }
            JSONObject data = new JSONObject(true);
            data.put("ordernum", open.getString("ordernum"));
            if (open.getString("state").equals(RideApi.ENDED_UNPAID)) {
                return Reply.ok("40708", "您有未支付的订单", data);
            }
            data.put("source", open.getString("source"));
            data.put("from_latitude", open.getString("flat"));
            data.put("from_longitude", open.getString("flong"));
            data.put("from_word", open.getString("fword"));
            data.put("to_latitude", open.getString("tlat"));
            data.put("to_longitude", open.getString("tlong"));
            data.put("to_word", open.getString("tword"));
            if (open.getString("state").equals(RideApi.WAITING)) {
                return Reply.ok("40700", "您有等待接单的订单", data);
            }
            JSONObject driver = open.getJSONObject("driver");
            data.put("latitude", open.getString("latitude"));
            data.put("longitude", open.getString("longitude"));
            data.put("mobile", driver.getString("mobile"));
            data.put("name", driver.getString("name"));
            data.put("num", driver.getString("finish"));
            data.put("safe_star", driver.getString("star"));
            data.put("plate", driver.getString("plate"));
            data.put("type", driver.getString("model"));
            data.put("onboard", open.getString("state").equals(RideApi.ON_BOARD) ? 1 : 0);
            return Reply.ok("40704", "您有进行中的订单", data);
        });
    }

    /** The great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
