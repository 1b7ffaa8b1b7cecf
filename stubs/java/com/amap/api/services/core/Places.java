// Stand-in helper (no AMap class): the small place list that the search and location stand-ins
// answer from, read from stubs/places.json under the working directory (empty when absent).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    /** A fix farther than this from every place gets no address. */
    private static final double NEAR_METRES = 50000;

    private static List<Place> places;

    public static final class Place {
        public final String name, district, city, cityCode, adCode;
        public final double lat, lng;

        Place(JSONObject o) {
            name = o.optString("name");
            district = o.optString("district");
            city = o.optString("city");
            cityCode = o.optString("citycode");
            adCode = o.optString("adcode");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }
    }

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = new FileInputStream("stubs/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                list.clear();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The nearest place within 50 km, or null. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = NEAR_METRES;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Places whose name or district holds the keyword; with a city (a name with or without 市, a
     * city code or an adcode), only that city's places.
     */
    public static List<Place> match(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim().toLowerCase();
        for (Place p : all()) {
            if (inCity(p, city) && (p.name.toLowerCase().contains(key) || p.district.contains(key))) {
                found.add(p);
            }
        }
        return found;
    }

    private static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        if (c.matches("\\d{6}")) {
            return p.adCode.regionMatches(0, c, 0, 4);
        }
        return c.equals(p.cityCode) || p.city.replaceAll("市$", "").equals(c.replaceAll("市$", ""));
    }
}
