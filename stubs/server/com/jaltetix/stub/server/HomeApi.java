/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the home screen.
 * Endpoints it will hold: Message/getAd, Member/locds, taxi/preSpecial, taxi/unfinish, Taxi/historyDriver.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

public class HomeApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
        rideHome(routes, store);
    }

    // ---- the ride form of the home map (TailoredTaxiFragment): cars nearby, prices, unfinished ride ----

    /** Cars farther than this from the pickup point are not shown. */
    static final double CARS_NEAR_METRES = 3000;
    /** A shared ride costs this part of the price alone. */
    static final BigDecimal SHARED = new BigDecimal("0.7");

    /**
     * The user's unfinished ride as taxi/unfinish answers it (ok 40700 waiting for a driver, 40704
     * a driver took it, 40708 not paid), or null when there is none. RideApi, which keeps the
     * orders, sets this; until then no user has an unfinished ride.
     */
    public static BiFunction<Store, User, Reply> unfinishedRide = (store, user) -> null;

    /*
     * Member/locds (long, lat): the seeded cars ("homeCars": lng, lat, car) within CARS_NEAR_METRES,
     * nearest first, as [lng, lat], and how many of each class (cosy, business, luxury) are there.
     * taxi/preSpecial (token, type, distance km, usetime min, cartype): the price alone (notShare)
     * and shared (share), in yuan, from the fare of the car class ("homeFares"; type 4, designated
     * driving, has its own fare): start + km * perKm + min * perMin.
     * taxi/unfinish (token): unfinishedRide, or failure 40701 when there is none.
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
            JSONObject fares = store.object("homeFares");
            JSONObject fare = fares.getJSONObject("4".equals(request.get("type")) ? "designated" : request.get("cartype", "cosy"));
            if (fare == null) {
                return Reply.fail("40601", "没有这种车型");
            }
            BigDecimal price = fare.getBigDecimal("start")
                    .add(fare.getBigDecimal("perKm").multiply(new BigDecimal(request.get("distance", "0"))))
                    .add(fare.getBigDecimal("perMin").multiply(new BigDecimal(request.get("usetime", "0"))));
            JSONObject data = new JSONObject(true);
            data.put("share", price.multiply(SHARED).setScale(1, RoundingMode.HALF_UP).toPlainString());
            data.put("notShare", price.setScale(1, RoundingMode.HALF_UP).toPlainString());
            return Reply.ok("0", "ok", data);
        });
        routes.api("taxi/unfinish", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            Reply ride = unfinishedRide.apply(store, user);
            return ride != null ? ride : Reply.fail("40701", "没有未完成的订单");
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
