/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the in-memory state that
 * all areas share. The seed data comes from stubs/server/data.json, one top-level section per area
 * ("version", "users", "ads", "notices", "cancelReasons", "lots", "busRoutes", "drivers", ...);
 * areas read their section with object(name) or list(name) and may keep their own state there.
 * Handlers run one at a time (StandInServer locks the store), so nothing here needs locking.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** The stand-in server's folder, relative to the project root (the working directory). */
    static final Path DIR = Paths.get("stubs", "server");

    /** The seed data, one section per area; areas may change their sections in place. */
    public final JSONObject data;
    public final List<User> users = new ArrayList<>();
    /** The last SMS code sent to each mobile number (read by testers through the "sms" command). */
    public final Map<String, String> sms = new HashMap<>();

    private final String baseUrl;
    private final Random random = new Random();
    private long sequence = 1000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            data = JSON.parseObject(Files.readString(DIR.resolve("data.json")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JSONArray seedUsers = data.getJSONArray("users");
        if (seedUsers != null) {
            users.addAll(seedUsers.toJavaList(User.class));
        }
    }

    /** The server's address, e.g. http://127.0.0.1:8686, no trailing slash (for URLs in replies). */
    public String baseUrl() {
        return baseUrl;
    }

    /** A new number, unique in this run (order numbers, ids). */
    public long nextId() {
        return ++sequence;
    }

    public JSONObject object(String section) {
        return data.getJSONObject(section);
    }

    public JSONArray list(String section) {
        return data.getJSONArray(section);
    }

    public User addUser(String mobile, String password) {
        User user = new User();
        user.uid = String.valueOf(nextId());
        user.mobile = mobile;
        user.password = password;
        users.add(user);
        return user;
    }

    /** Signs the user in: a new token, which replaces any earlier one. */
    public String signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile != null && user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User userByUid(String uid) {
        for (User user : users) {
            if (user.uid != null && user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose token the request carries, or null (answer Reply.expired() then). */
    public User currentUser(Request request) {
        return userByToken(request.get("token"));
    }

    /** "Sends" a new 6-digit SMS code to the number: keeps it as the number's current code. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        return code;
    }
}
