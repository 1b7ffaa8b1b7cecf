/*
 * Loads the province → city → area tree from a JSON asset and pulls name lists out of it.
 * getJsonString reads the text and getProvencesList parses it. The other methods each walk one
 * level down: province names, then the cities of a chosen province, city names, and the areas of a
 * chosen city. Lookups compare names exactly, and a name that is not found gives an empty list
 * instead of null.
 */
package com.jaltetix.utils;

import android.content.Context;

import com.jaltetix.model.AllProvence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据：assets 中的 JSON（省 → 市 → 区）
 */
public class CityUtil {

    /**
     * The asset's text, or "" when it cannot be read.
     */
    public static String getJsonString(Context context, String assetName) {
        // try-with-resources closes the asset stream even when reading throws.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // All bytes are decoded at once after the loop, so a multi-byte UTF-8 character split
            // across two 4096-byte reads is not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static List<AllProvence> getProvencesList(String json) {
        // Blank text skips parsing, and a null from the parser also becomes an empty list, so
        // callers never receive null from this method.
        List<AllProvence> list = StringUtils.isEmpty(json) ? null : JsonUtils.getList(json, AllProvence.class);
        return list != null ? list : new ArrayList<AllProvence>();
    }

    public static List<String> getProvinces(List<AllProvence> provencesList) {
        List<String> provinces = new ArrayList<>();
        // Keeps the order of the parsed list; a null list argument throws NullPointerException.
        for (AllProvence provence : provencesList) {
            provinces.add(provence.getName());
        }
        return provinces;
    }

    /**
     * The cities of the named province; none when it is not in the list.
     */
    public static List<AllProvence.CityBean> getCitylist(String province, List<AllProvence> provencesList) {
        for (AllProvence provence : provencesList) {
            // getName() is called on each entry, so an entry without a name throws
            // NullPointerException; when names repeat, the first match wins.
            if (provence.getName().equals(province)) {
                return provence.getCity();
            }
        }
        return new ArrayList<>();
    }

    public static List<String> getCities(List<AllProvence.CityBean> citylist) {
        List<String> cities = new ArrayList<>();
        for (AllProvence.CityBean city : citylist) {
            cities.add(city.getName());
        }
        return cities;
    }

    /**
     * The areas of the named city; none when it is not in the list.
     */
    public static List<String> getAreas(String city, List<AllProvence.CityBean> citylist) {
        for (AllProvence.CityBean bean : citylist) {
            // Same matching rule as getCitylist: exact name, first match wins.
            if (bean.getName().equals(city)) {
                return bean.getArea();
            }
        }
        return new ArrayList<>();
    }
}
