/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the core endpoints and
 * the commands that every area shares.
 *
 * Version/getVersion (params ignored) -> status 1, code "10100", data = the "version" section of
 * data.json: {"versionCode": int, "versionName": String, "url": String (the APK's address; one
 * that starts with "/" is given under the server's base address), "content": String (what's new)}.
 *
 * Commands:
 *   version [versionCode=2] [versionName=1.1] [url=...] [content=...]  changes the current version
 *       (so that a newer one appears) and answers it like Version/getVersion.
 *   sms mobile=...  answers {mobile, code}: the last SMS code sent to that number, or fails "404".
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class CoreApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
        routes.api("Version/getVersion", request -> Reply.ok("10100", "ok", version(store)));
        routes.command("version", request -> {
            JSONObject version = store.object("version");
            for (Map.Entry<String, String> arg : request.params.entrySet()) {
                version.put(arg.getKey(), arg.getKey().equals("versionCode") ? Integer.valueOf(arg.getValue()) : arg.getValue());
            }
            return Reply.ok("10100", "ok", version(store));
        });
        routes.command("sms", request -> {
            String mobile = request.get("mobile");
            String code = store.sms.get(mobile);
            if (code == null) {
                return Reply.fail("404", "no SMS code sent to " + mobile);
            }
            JSONObject data = new JSONObject(true);
            data.put("mobile", mobile);
            data.put("code", code);
            return Reply.ok("0", "ok", data);
        });
    }

    private static JSONObject version(Store store) {
        JSONObject version = store.object("version").clone();
        String url = version.getString("url");
        if (url != null && url.startsWith("/")) {
            version.put("url", store.baseUrl() + url);
        }
        return version;
    }
}
