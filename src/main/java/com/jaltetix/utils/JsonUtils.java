/*
 * Thin wrappers over fastjson. put(map) builds an object from string pairs, and put(json, key,
 * value) parses the text, sets one key and serialises it again. get, getBean and getList parse
 * text into a value, a typed bean or a typed list, and obj2string serialises any object.
 */
package com.jaltetix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * JSON 工具（fastjson）
 */
public class JsonUtils {

    public static JSONObject put(HashMap<String, String> map) {
        JSONObject object = new JSONObject();
        // A null map gives an empty object, which serialises as "{}".
        if (map != null) {
            object.putAll(map);
        }
        return object;
    }

    public static String put(String json, String key, Object value) {
        // The text is parsed again on every call, so repeated single-key edits re-read the whole
        // document each time.
        JSONObject object = JSON.parseObject(json);
        object.put(key, value);
        return object.toJSONString();
    }

    public static Object get(String json, String key) {
        return JSON.parseObject(json).get(key);
    }

    public static <T> T getBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String obj2string(Object object) {
        return JSON.toJSONString(object);
    }
}
