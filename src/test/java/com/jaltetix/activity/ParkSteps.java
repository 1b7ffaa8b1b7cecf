package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Steps the parking tests share: the device's fix, taps, screens opened, and the server's side. */
final class ParkSteps {

    private ParkSteps() {
    }

    /** The device's last known fix (what the location stand-in hands on). */
    static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time passes on the device (polls and countdowns run). */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** No request is left in xUtils' pool: every reply so far has landed. */
    static boolean allReplied() {
        try {
            Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor http = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
            return http.getActiveCount() == 0 && http.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen `from` started last, which must be a `screen`. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The markers on a map (the map stand-in keeps them; the app only adds them). */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(AMap map) throws Exception {
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    /** A request to the stand-in server as the user (plain form fields); answers the reply's JSON. */
    static JSONObject api(StandInServer server, User user, String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("token=").append(user.token);
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return send(server.baseUrl() + "/" + path, form.toString());
    }

    /** What happens at the lot's gate (or the clock), through the stand-in's control route. */
    static JSONObject control(StandInServer server, String command, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return send(server.baseUrl() + "/__control/" + command, form.toString());
    }

    /** A booking of a space of lot 1, area A, for the car, as SchedParkSpaceActivity sends it; its number. */
    static String book(StandInServer server, User user, String cid, String car) throws Exception {
        JSONObject reply = api(server, user, "PassengerOrder/booking", "pid", "1", "aid", "11", "cid", cid, "car_number", car);
        return reply.getJSONObject("data").getString("ordernum");
    }

    private static JSONObject send(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(reply.toJSONString(), 1, reply.getIntValue("status"));
        return reply;
    }
}
