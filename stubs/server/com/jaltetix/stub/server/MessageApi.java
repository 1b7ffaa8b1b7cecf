/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): messages and notices.
 *
 * Notices are the "notices" section of data.json ({id, title, addtime (unix s), img [URL, a path
 * starting with "/" is given under the server's base address], content (HTML)}), the same for
 * every user; each user's read flags are kept. Messages are kept per user, newest first, and made
 * by the other areas' events through add(): type 2 (REMINDER) an order reminder, type 1 (TRADE) a
 * trade (payment) message.
 *
 * All need the user's token (else code 30001):
 *   Message/getNotice            -> {not: unread count, list: [{id, is_read (0|1), title, addtime, img, content}]}
 *   Message/readNotice id        -> marks the notice read; unknown id -> fails "404"
 *   Message/getMessage type page pagenum -> {not: unread count of that type, list: that page of
 *       [{id, is_read ("0"|"1"), title, addtime, modified, name, source, ordertype, pay_status, pay_method, status}]}
 *   Message/readMessage id       -> marks the message read; unknown id -> fails "404"
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MessageApi implements Area {

    public static final int TRADE = 1;
    public static final int REMINDER = 2;

    /**
     * A new unread message of the given type for the user, newest first. fields: title, and as
     * far as they apply name (driver), source ("1" taxi, "2" special car, "3" lift, "4" designated
     * driver), ordertype ("0" now, "1" booked), addtime (the order's departure, unix s), status
     * ("1" settled), pay_status ("1" online, "2" offline, "3" balance), pay_method ("1" WeChat,
     * "2" Alipay, "3" balance). The message's own time (modified) is now.
     */
    public static JSONObject add(Store store, String uid, int type, JSONObject fields) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject message = new JSONObject(true);
        message.put("id", String.valueOf(store.nextId()));
        message.put("type", String.valueOf(type));
        message.put("is_read", "0");
        message.put("addtime", now);
        message.putAll(fields);
        message.put("modified", now);
        user(store, uid).getJSONArray("messages").add(0, message);
        return message;
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.api("Message/getNotice", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            JSONArray read = user(store, user.uid).getJSONArray("readNotices");
            JSONArray list = new JSONArray();
            int unread = 0;
            for (Object o : store.list("notices")) {
                JSONObject notice = ((JSONObject) o).clone();
                boolean isRead = read.contains(notice.getString("id"));
                unread += isRead ? 0 : 1;
                notice.put("is_read", isRead ? 1 : 0);
                JSONArray img = new JSONArray();
                for (Object url : notice.getJSONArray("img")) {
                    img.add(url.toString().startsWith("/") ? store.baseUrl() + url : url);
                }
                notice.put("img", img);
                list.add(notice);
            }
            list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("addtime"), ((JSONObject) a).getLongValue("addtime")));
            return Reply.ok("0", "ok", page(unread, list));
        });
        routes.api("Message/readNotice", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            String id = request.get("id");
            for (Object o : store.list("notices")) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    JSONArray read = user(store, user.uid).getJSONArray("readNotices");
                    if (!read.contains(id)) {
                        read.add(id);
                    }
                    return Reply.ok("0", "ok", new JSONObject());
                }
            }
            return Reply.fail("404", "没有这条公告");
        });
        routes.api("Message/getMessage", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            String type = request.get("type");
            int page = Integer.parseInt(request.get("page", "1"));
            int size = Integer.parseInt(request.get("pagenum", "10"));
            JSONArray ofType = new JSONArray();
            int unread = 0;
            for (Object o : user(store, user.uid).getJSONArray("messages")) {
                JSONObject message = (JSONObject) o;
                if (message.getString("type").equals(type)) {
                    ofType.add(message);
                    unread += message.getString("is_read").equals("0") ? 1 : 0;
                }
            }
            int from = Math.max(0, (page - 1) * size);
            JSONArray list = new JSONArray();
            list.addAll(ofType.subList(Math.min(from, ofType.size()), Math.min(from + size, ofType.size())));
            return Reply.ok("0", "ok", page(unread, list));
        });
        routes.api("Message/readMessage", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            for (Object o : user(store, user.uid).getJSONArray("messages")) {
                JSONObject message = (JSONObject) o;
                if (message.getString("id").equals(request.get("id"))) {
                    message.put("is_read", "1");
                    return Reply.ok("0", "ok", new JSONObject());
                }
            }
            return Reply.fail("404", "没有这条消息");
        });
    }

    private static JSONObject page(int unread, JSONArray list) {
        JSONObject data = new JSONObject(true);
        data.put("not", unread);
        data.put("list", list);
        return data;
    }

    /** The user's messages and read notices, kept in the store's "messages" section by uid. */
    private static JSONObject user(Store store, String uid) {
        JSONObject all = store.object("messages");
        if (all == null) {
            all = new JSONObject();
            store.data.put("messages", all);
        }
        JSONObject user = all.getJSONObject(uid);
        if (user == null) {
            user = new JSONObject();
            user.put("messages", new JSONArray());
            user.put("readNotices", new JSONArray());
            all.put(uid, user);
        }
        return user;
    }
}
