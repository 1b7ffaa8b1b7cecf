/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the home screen.
 * Endpoints it will hold: Message/getAd, Member/locds, taxi/preSpecial, taxi/unfinish, Taxi/historyDriver.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
        registerAds(routes, store);
        registerHistoryDriver(routes, store);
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
        JSONObject kept = (JSONObject) ride.clone();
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
}
