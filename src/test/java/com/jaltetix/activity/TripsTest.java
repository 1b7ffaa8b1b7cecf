/*
 * Drives the trip screens under Robolectric against a StandInServer started for each test and
 * signed in as one user. Rides are created by posting form requests and sending server commands,
 * then MainActivity, TravelListActivity, MyTravelActivity and CancelTravelAActivity are built and
 * clicked, and their lists are checked against the server's store. Every UI step goes through
 * click, which idles the main looper, and asynchronous loads are awaited with TestSupport.waitFor
 * over count, row and text. A screen started by another is taken from that screen's
 * started-activity queue by open, so each open consumes the intent that the preceding click or
 * waitForStart left queued; WalletTest reuses these static helpers.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.model.respond.OrderDataAPI;
import com.jaltetix.stub.server.RideApi;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The trip lists: rides ordered through the stand-in server, listed, deleted and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private StandInServer server;
    private User user;

    @Before
    public void setUp() {
        // startServer runs before every test and stop after it, so each test pairs one server with
        // one teardown.
        server = TestSupport.startServer();
        // The returned User is what paidRide and book post as: its token goes into every form and
        // its balance is topped up per ride.
        user = TestSupport.signIn(server, "13800000071");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderedRidesShowInMyTripsAndFinishedOnesCanBeDeleted() throws Exception {
        // Two finished rides and one booked ride: the booked one is the only entry on the list's
        // opening tab, the two finished ones appear under the finish tab.
        paidRide(server, user, "1");
        String paid = paidRide(server, user, "2");
        book(server, user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.people_Trip));
        TravelListActivity trips = open(main, TravelListActivity.class);
        ListView list = trips.findViewById(R.id.travel_list);
        // count is -1 until an adapter exists, so this waits for the loaded list rather than
        // passing on a list not yet filled.
        TestSupport.waitFor(() -> count(list) == 1);
        assertEquals("预约中", text(row(list, 0), R.id.orders_state));

        click(trips.findViewById(R.id.finish));
        TestSupport.waitFor(() -> count(list) == 2 && "已完成".equals(text(row(list, 0), R.id.orders_state)));
        // The stored price is in hundredths of the yuan shown; for example 2350 gives 23.5, and
        // the pay label must end in 23.5元.
        long fare = RideApi.order(server.store(), paid).getLongValue("price");
        assertEquals("余额支付：" + fare / 100.0 + "元", text(row(list, 0), R.id.pay_state));

        // Enters edit mode; pressing delete before any row is picked only raises the toast and
        // removes nothing.
        click(trips.findViewById(R.id.action_bar_tv_menu));
        click(trips.findViewById(R.id.delete));
        assertEquals("还没有选择！", ShadowToast.getTextOfLatestToast());
        // Picks row 0; after the delete the list drops to one row and edit mode is left, hiding
        // the row checkboxes and restoring the menu label.
        shadowOf(list).performItemClick(0);
        click(trips.findViewById(R.id.delete));
        TestSupport.waitFor(() -> count(list) == 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.select).getVisibility());
        assertEquals("编辑", text(trips.getWindow().getDecorView(), R.id.action_bar_tv_menu));
        // the rest, all at once
        click(trips.findViewById(R.id.action_bar_tv_menu));
        click(trips.findViewById(R.id.select_all));
        click(trips.findViewById(R.id.delete));
        // With every row gone the no_order view is shown in place of the list.
        TestSupport.waitFor(() -> trips.findViewById(R.id.no_order).getVisibility() == View.VISIBLE);

        // the server keeps it deleted: the finished tab of a new list stays empty, the booked ride stays
        TravelListActivity again = Robolectric.buildActivity(TravelListActivity.class).setup().get();
        ListView againList = again.findViewById(R.id.travel_list);
        // A newly built list reloads from the server, so its rows reflect the deletions made
        // above.
        TestSupport.waitFor(() -> count(againList) == 1);
        // Cleared so that the empty-list toast awaited next can only come from the finish tab of
        // this new screen.
        ShadowToast.reset();
        click(again.findViewById(R.id.finish));
        TestSupport.waitFor(() -> "暂无行程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBookedRideCanBeCancelledFromTheBookedList() throws Exception {
        // The order number is kept to read the order's state straight from the store after the
        // cancel.
        String booked = book(server, user);
        MyTravelActivity mine = Robolectric.buildActivity(MyTravelActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.order_list_orders);
        TestSupport.waitFor(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("预约中", text(row, R.id.orders_state));

        // The row's cancel icon starts CancelTravelAActivity with type "1" in its intent.
        click(row.findViewById(R.id.order_iv_cancel));
        CancelTravelAActivity cancel = open(mine, CancelTravelAActivity.class);
        assertEquals("1", cancel.getIntent().getStringExtra("type"));
        // Waits for the private popViewReason field, read by reflection, to be set before pressing
        // cancel, since the next step takes the latest popup window and picks from its list.
        TestSupport.waitFor(() -> ReflectionHelpers.getField(cancel, "popViewReason") != null);
        click(cancel.findViewById(R.id.cancelTravel_tv_cancel));
        // The reason list is the latest popup window shown in the application; picking item 0
        // completes the cancel, after which the screen starts another.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) reasons.getContentView().findViewById(R.id.menu_items)).performItemClick(0);
        // waitForStart leaves the explicit intent queued, so open below builds TravelListActivity
        // from it.
        waitForStart(cancel);

        assertEquals(RideApi.CANCELLED, RideApi.order(server.store(), booked).getString("state"));
        TravelListActivity trips = open(cancel, TravelListActivity.class);
        ListView tripList = trips.findViewById(R.id.travel_list);
        click(trips.findViewById(R.id.finish));
        TestSupport.waitFor(() -> count(tripList) == 1 && "已取消".equals(text(row(tripList, 0), R.id.orders_state)));
    }

    @Test
    public void aFinishedTripHasNoCancelButton() throws Exception {
        // One finished ride and no booking, so the opening tab loads an empty list (count 0, not
        // the -1 of no adapter).
        paidRide(server, user, "1");
        MyTravelActivity mine = Robolectric.buildActivity(MyTravelActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.order_list_orders);
        TestSupport.waitFor(() -> count(list) == 0); // the opening tab has none
        click(mine.findViewById(R.id.order_tv_complete_off));
        TestSupport.waitFor(() -> count(list) == 1 && "已完成".equals(text(row(list, 0), R.id.orders_state)));
        // The cancel icon may be GONE or INVISIBLE; only VISIBLE fails.
        assertTrue(row(list, 0).findViewById(R.id.order_iv_cancel).getVisibility() != View.VISIBLE);
    }

    @Test
    public void selectAllThenASecondPageDeletesEveryFinishedTrip() throws Exception {
        // Eleven rides is one more than the first page of ten, so the eleventh only arrives when
        // the list asks for the next page.
        for (int i = 0; i < 11; i++) {
            paidRide(server, user, "1");
        }
        TravelListActivity trips = Robolectric.buildActivity(TravelListActivity.class).setup().get();
        ListView list = trips.findViewById(R.id.travel_list);
        TestSupport.waitFor(() -> "暂无行程".equals(ShadowToast.getTextOfLatestToast())); // the opening tab has none
        click(trips.findViewById(R.id.finish));
        TestSupport.waitFor(() -> count(list) == 10);
        click(trips.findViewById(R.id.action_bar_tv_menu));
        click(trips.findViewById(R.id.select_all));
        // Position 9 is the last loaded row; moving there makes the list fetch the second page,
        // and the delete after it must cover that later row too for no_order to appear.
        list.setSelection(9);
        TestSupport.waitFor(() -> count(list) == 11);
        click(trips.findViewById(R.id.delete));
        TestSupport.waitFor(() -> trips.findViewById(R.id.no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTripUncheckedAfterSelectAllIsNotDeleted() throws Exception {
        // kept is the first ride ordered; the final assertion expects it to be the row unchecked
        // at position 1, the one that survives.
        String kept = paidRide(server, user, "1");
        paidRide(server, user, "2");
        MyTravelActivity mine = Robolectric.buildActivity(MyTravelActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.order_list_orders);
        TestSupport.waitFor(() -> count(list) == 0); // the opening tab has none
        click(mine.findViewById(R.id.order_tv_complete_off));
        TestSupport.waitFor(() -> count(list) == 2);
        click(mine.findViewById(R.id.action_bar_tv_menu));
        click(mine.findViewById(R.id.order_select_all));
        // Idles so select-all has reached the on-screen rows before one of them is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecks the on-screen child at position 1, not a fresh row from row().
        click(list.getChildAt(1).findViewById(R.id.order_iv_select));
        // Binding the row again must keep it unchecked; if the adapter restored the select-all
        // state here, both rides would be deleted and the count would reach 0 instead of 1.
        row(list, 1); // the row bound again, as a scroll does
        click(mine.findViewById(R.id.order_tv_delete));
        TestSupport.waitFor(() -> count(list) == 1);
        assertEquals(kept, ((OrderDataAPI.DataBean) list.getAdapter().getItem(0)).getOrdernum());
    }

    // ---- helpers, also used by WalletTest ----

    /** A ride of the source ordered, driven and paid from the balance through the stand-in server; its number. */
    static String paidRide(StandInServer server, User user, String source) throws Exception {
        // Adds 100000 in the balance's unit (the wallet shows 8350 as ￥83.5), that is 1000 yuan
        // per ride, so the balance payment at the end has funds to draw on.
        user.balance += 100000;
        // taxi/create answers with data.ordernum; the commands that follow use it to move the
        // order through accept, pickup and trip end, in that order, before it is paid.
        String ordernum = JSON.parseObject(post(server, user, "taxi/create", ride(source))).getJSONObject("data").getString("ordernum");
        server.command("accept ordernum=" + ordernum);
        server.command("pickup ordernum=" + ordernum);
        server.command("endtrip ordernum=" + ordernum + " distance=8000");
        // Paid last, from the balance; post fails the test unless the reply carries status 1.
        post(server, user, "Taxipay/balancePay", "ordernum", ordernum, "client", "1", "paytype", "1", "platform", "2");
        return ordernum;
    }

    /** A special car booked for tomorrow through the stand-in server; its number. */
    static String book(StandInServer server, User user) throws Exception {
        // ride holds eleven key/value pairs, 22 entries, and its last entry is the starttime
        // value, overwritten here with Unix seconds one day ahead: a clock at 1,000,000 s gives
        // 1,086,400.
        String[] pairs = ride("2");
        pairs[pairs.length - 1] = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        // Subscribe/sendNeed answers with the booking's ordernum inside data.
        return JSON.parseObject(post(server, user, "Subscribe/sendNeed", pairs)).getJSONObject("data").getString("ordernum");
    }

    /**
     * Entries alternate key then value; starttime is left empty for an immediate ride and book
     * fills it in.
     */
    private static String[] ride(String source) {
        return new String[]{"platform", "2", "type", source, "fword", "天府广场", "tword", "春熙路", "flat", "30.6574", "flong", "104.0659",
                "tlat", "30.6541", "tlong", "104.0815", "car", "cosy", "price", "23.50", "starttime", ""};
    }

    /** A request to the stand-in server as the signed-in user (plain form fields); the reply. */
    static String post(StandInServer server, User user, String path, String... pairs) throws Exception {
        // The token goes first and unencoded; each pair then adds &key=value with only the value
        // URL-encoded in UTF-8, so ("type", "1") appends &type=1 while a Chinese place name is
        // percent-encoded.
        StringBuilder form = new StringBuilder("token=").append(user.token);
        // Steps by two, so pairs must have even length; an odd count would index past the end.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        // Allowing output makes HttpURLConnection send the form as the body of a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply completes the request; an error status from the server makes
        // getInputStream throw.
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply itself is the failure message, so a rejected request shows the server's
        // answer.
        assertTrue(reply, reply.contains("\"status\":1"));
        return reply;
    }

    static void click(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started last from this one, set up (the home's permission request is passed by). */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Intents without a component, such as the home's permission request, are skipped until an
        // explicit one is found, which must then name screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent, so its extras reach the new activity.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until this screen starts another one. */
    static void waitForStart(Activity from) {
        TestSupport.waitFor(() -> {
            // Peeks rather than takes, so the explicit intent stays queued for open; leading
            // implicit ones are removed so the peek can reach it.
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
    }

    static int count(ListView list) {
        // -1 marks no adapter yet, kept apart from a loaded empty list of 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row, so this shows what the
        // adapter renders now rather than the child on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        // Throws if the id is absent from root or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
