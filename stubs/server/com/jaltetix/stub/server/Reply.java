/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the one reply shape the
 * app reads, {status, code, msg, data}. status 1 = success, 0 = failure; code is always a string
 * (screens switch on it); data is any value fastjson can write (map, list, bean, string) or null.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class Reply {

    public final int status;
    public final String code;
    public final String msg;
    public final Object data;

    private Reply(int status, String code, String msg, Object data) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(String code, String msg, Object data) {
        return new Reply(1, code, msg, data);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(0, code, msg, null);
    }

    public static Reply fail(String code, String msg, Object data) {
        return new Reply(0, code, msg, data);
    }

    /** The failure for an endpoint that needs a signed-in user and got no known token. */
    public static Reply expired() {
        return fail("30001", "登录已失效，请重新登录");
    }

    public String toJson() {
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
    }
}
