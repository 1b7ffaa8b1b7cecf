/*
 * Drives the lift screens that are reached from MainActivity's lift panel, against a server
 * started for each test. setUp signs a user in, writes a stored location into ShareManager and
 * grants location permissions before MainActivity is built, so the lift screens start from 天府广场
 * without asking. Each test opens a screen by clicking a main button and building the activity
 * from the captured Intent. It polls list adapters with waitFor because rows arrive after server
 * replies, and hands screen results back by hand with receiveResult. post() talks to the server
 * over HTTP as the signed-in user, to add trips or read back data the UI does not show.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The lift jobs, each from the lift home inside MainActivity; drivers' trips are the server's seed. */
@RunWith(RobolectricTestRunner.class)
public class LiftTest {

    /**
     * Started fresh in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * The signed-in user; post sends its token with every request.
     */
    private User user;
    /**
     * Built in setUp with the lift panel already open, so the lift buttons can be clicked.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000081");
        // the fix the home map stores: 天府广场, 成都
        ShareManager.put(Constants.LAT, "30.6574");
        // ShareManager keeps the coordinates as strings.
        ShareManager.put(Constants.LNG, "104.0659");
        ShareManager.put(Constants.SM_FIRST_LOCATION_ADDRESS, "天府广场");
        ShareManager.put(Constants.SM_FIRST_LOCATION_CITY, "成都市");
        ShareManager.put(Constants.SM_FIRST_LOCATION_CITYCODE, "028");
        // Granted before MainActivity is built, so the location checks pass without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the lift panel whose buttons open and started click.
        click(main.liftCar);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearbyDriversListTheirTripsAndJoiningOneShowsItInMyTrips() {
        // The controller is kept so this screen can be paused after it starts the detail screen.
        ActivityController<NearbyDriverActivity> nearbyScreen = Robolectric.buildActivity(NearbyDriverActivity.class,
                started(main, R.id.lift_nearby_driver, NearbyDriverActivity.class)).setup();
        NearbyDriverActivity nearby = nearbyScreen.get();
        // the trips within the city that start near 天府广场, soonest first
        TestSupport.waitFor(() -> count(nearby.list) == 4);
        assertEquals("王师傅", text(row(nearby.list, 0), R.id.text_driver_name));
        assertEquals("剩余4个座位", text(row(nearby.list, 0), R.id.text_seat_num));

        // Tapping a row starts the driver's trip screen and finishes the list screen.
        shadowOf(nearby.list).performItemClick(0);
        Intent detail = shadowOf(nearby).getNextStartedActivity();
        assertTrue(nearby.isFinishing());
        // Takes the finishing list screen out of the resumed state before the next screen is
        // built.
        nearbyScreen.pause();
        DriverTravelActivity driver = Robolectric.buildActivity(DriverTravelActivity.class, detail).setup().get();
        // The driver line joins name and plate with a dot.
        assertEquals("王师傅.川A88K66", text(driver.getWindow().getDecorView(), R.id.driver_tv_driverInfo));

        // The first tap opens the seat popup; after a choice, the second tap sends the join.
        click(driver.goWithHim);
        pick("2人");
        click(driver.goWithHim);
        TestSupport.waitFor(driver::isFinishing);
        // After the join the driver screen finishes and starts My trips, which lists the joined
        // trip as not started.
        PublishedTravelActivity mine = open(driver, PublishedTravelActivity.class);
        TestSupport.waitFor(() -> count(mine.list) == 1);
        View joined = row(mine.list, 0);
        assertEquals("未开始", text(joined, R.id.state));
        assertEquals("川A88K66 王师傅", text(joined, R.id.driver_info));
        assertEquals("2人", text(joined, R.id.seat));
    }

    @Test
    public void theNearbyListKeepsItsRowsAtTheEnd() {
        NearbyDriverActivity nearby = open(main, R.id.lift_nearby_driver, NearbyDriverActivity.class);
        TestSupport.waitFor(() -> count(nearby.list) == 4);
        // scrolled to its end, the list loads page 2, which is empty
        nearby.list.setSelection(3);
        TestSupport.waitFor(() -> nearby.getString(R.string.no_data_to_load).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, count(nearby.list));
    }

    @Test
    public void aTripPublishedWithPickedEndsTimeAndSeatsShowsInMyTrips() {
        PublishTravelActivity publish = open(main, R.id.lift_publish_city, PublishTravelActivity.class);
        assertEquals("发布市内行程", publish.actionBarTvTitle.getText().toString());
        // Clicking the destination starts a place search with Type "to"; its result is delivered
        // by hand below.
        click(publish.to);
        Intent search = shadowOf(publish).getNextStartedActivity();
        assertEquals("to", search.getStringExtra("Type"));
        shadowOf(publish).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("data", new SearchList(30.6296, 104.1409, "成都东站", "成华区")));
        // The cost estimate appears only once both ends are known and the route has been priced.
        TestSupport.waitFor(() -> publish.preCost.getVisibility() == View.VISIBLE);
        // E.g. "约 12.5 元": the pattern wants digits, a dot, one digit and a space before 元.
        assertTrue(publish.preCost.getText().toString(), publish.preCost.getText().toString().matches("约 \\d+\\.\\d 元"));

        click(publish.time);
        // Confirming the time popup without changing it keeps the time it offered, which is then
        // read back from the field.
        click(latestPopup().getContentView().findViewById(R.id.confirm));
        String picked = publish.time.getText().toString();
        click(publish.passengerNumber);
        pick("2人");
        assertEquals("2人", publish.passengerNumber.getText().toString());
        click(publish.publish);
        // A successful publish finishes the screen and shows the success toast.
        TestSupport.waitFor(publish::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        PublishedTravelActivity mine = open(main, R.id.lift_published_travel, PublishedTravelActivity.class);
        TestSupport.waitFor(() -> count(mine.list) == 1);
        View trip = row(mine.list, 0);
        assertEquals("已发布", text(trip, R.id.state));
        assertEquals("天府广场", text(trip, R.id.from_txt));
        assertEquals("成都东站", text(trip, R.id.to_txt));
        // "12月17日 今天 09时 05分" was published as that day's 09:05
        String[] parts = picked.split(" ");
        String hhmm = parts[2].replace("时", "") + ":" + parts[3].replace("分", "");
        assertTrue(text(trip, R.id.time) + " / " + picked, text(trip, R.id.time).contains(" " + hhmm + ":00"));
    }

    @Test
    public void myTripsCancelOneAndFindDriversGoingTheOthersWay() throws Exception {
        // Two trips added over HTTP, each starting an hour from now, so My trips starts with two
        // rows.
        publishOnServer("天府广场", "成都东站", 30.6574, 104.0659, 30.6296, 104.1409);
        publishOnServer("春熙路", "武侯祠", 30.6540, 104.0810, 30.6458, 104.0481);
        PublishedTravelActivity mine = open(main, R.id.lift_published_travel, PublishedTravelActivity.class);
        TestSupport.waitFor(() -> count(mine.list) == 2);

        // Cancel asks for confirmation first; the row's state text changes only after the server
        // reply.
        click(row(mine.list, 0).findViewById(R.id.cancel));
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialogConfirm));
        TestSupport.waitFor(() -> "已取消".equals(text(row(mine.list, 0), R.id.state)));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());

        // The style1 button on the second trip opens the drivers going that trip's way; one seeded
        // driver matches.
        click(row(mine.list, 1).findViewById(R.id.style1));
        GoWithActivity goWith = open(mine, GoWithActivity.class);
        TestSupport.waitFor(() -> count(goWith.list) == 1);
        assertEquals("张师傅", text(row(goWith.list, 0), R.id.text_driver_name));
        assertEquals("天府广场", text(row(goWith.list, 0), R.id.text_from));
    }

    @Test
    public void aSavedRouteIsAddedEditedAndDeleted() {
        AddCustomRouteActivity add = open(main, R.id.lift_add_route, AddCustomRouteActivity.class);
        assertEquals("添加常用线路", add.actionBarTvTitle.getText().toString());
        chooseEnds(add, "天府广场", 30.6574, 104.0659, "成都东站", 30.6296, 104.1409);
        click(add.psgNumber);
        pick("3人");
        click(add.save);
        TestSupport.waitFor(add::isFinishing);
        assertEquals("添加路线成功！", ShadowToast.getTextOfLatestToast());

        // The controller is kept so the list can be paused and resumed after edits.
        ActivityController<CustomRouteListActivity> routesScreen = Robolectric.buildActivity(CustomRouteListActivity.class,
                started(main, R.id.lift_custom_route, CustomRouteListActivity.class)).setup();
        CustomRouteListActivity routes = routesScreen.get();
        TestSupport.waitFor(() -> count(routes.routeList) == 1);
        // The saved route shows the same time the add screen displayed.
        assertEquals(add.time.getText().toString(), text(row(routes.routeList, 0), R.id.route_time));
        shadowOf(routes.routeList).performItemClick(0);
        // Opened from the route list, the same screen works in edit mode, with its own title and
        // the saved seat count.
        AddCustomRouteActivity edit = open(routes, AddCustomRouteActivity.class);
        assertEquals("修改常用路线", edit.actionBarTvTitle.getText().toString());
        assertEquals("3人", edit.psgNumber.getText().toString());
        chooseEnds(edit, "天府广场", 30.6574, 104.0659, "武侯祠", 30.6458, 104.0481);
        click(edit.save);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("修改路线成功！", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen makes it fetch the routes again, so the changed
        // destination shows.
        routesScreen.pause().resume();
        TestSupport.waitFor(() -> count(routes.routeList) == 1 && "武侯祠".equals(text(row(routes.routeList, 0), R.id.route_to)));

        shadowOf(routes.routeList).performItemClick(0);
        AddCustomRouteActivity delete = open(routes, AddCustomRouteActivity.class);
        // In edit mode the action bar menu deletes the route after the dialog is confirmed.
        click(delete.actionBarTvMenu);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm));
        TestSupport.waitFor(delete::isFinishing);
        routesScreen.pause().resume();
        TestSupport.waitFor(() -> count(routes.routeList) == 0);
    }

    @Test
    public void aTripThatEndedAndWasPaidIsOfferedForAnInvoice() throws Exception {
        publishOnServer("天府广场", "成都东站", 30.6574, 104.0659, 30.6296, 104.1409);
        // Reads back the trip just added, to get its order number and price.
        JSONObject travel = JSON.parseObject(post("Ride/rideTravel")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Tells the server the trip has ended and was paid, which makes it invoiceable.
        server.command("liftstatus ordernum=" + travel.getString("ordernum") + " status=3 paystatus=1");
        SelectInvoicesActivity select = WalletTest.invoiceable(main, R.id.lift_invoices);
        ListView trips = select.findViewById(R.id.list);
        TestSupport.waitFor(() -> count(trips) == 1);
        // The server's price divided by 100.0 and printed as Java prints a double, e.g. 2350 gives
        // "23.5".
        String yuan = String.valueOf(travel.getLongValue("price") / 100.0);
        assertEquals(yuan, text(row(trips, 0), R.id.cost));
        shadowOf(trips).performItemClick(0);
        click(select.findViewById(R.id.next));
        assertEquals(yuan, text(open(select, BillingActivity.class).getWindow().getDecorView(), R.id.cost));

        // applied for as the billing screen does: the invoice lists the trip, which is no more on offer
        post("Invoice/apply", "orders", travel.getString("ordernum"), "header", "个人", "content", "交通费", "receiver", "李四",
                "mobile", "13800000081", "address", "四川省 成都市 武侯区", "street_address", "人民南路1号", "pay", "1");
        // The applied invoice lists the trip's destination, and the invoiceable list for source 3
        // is now empty.
        assertTrue(post("Invoice/history").contains("\"towhere\":\"成都东站\""));
        assertTrue(post("Invoice/list", "source", "3").contains("\"list\":[]"));
    }

    @Test
    public void aTypedRouteNameReachesTheServer() throws Exception {
        AddCustomRouteActivity add = open(main, R.id.lift_add_route, AddCustomRouteActivity.class);
        chooseEnds(add, "天府广场", 30.6574, 104.0659, "成都东站", 30.6296, 104.1409);
        click(add.psgNumber);
        pick("1人");
        // The remark typed here must come back from the server as the saved route's name.
        add.remark.setText("上班");
        click(add.save);
        TestSupport.waitFor(add::isFinishing);
        assertEquals("上班", JSON.parseObject(post("Ride/getCommon")).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("name"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void aSavedRouteFillsThePublishScreenWithTodayAtItsTime() throws Exception {
        // A route saved over HTTP with its start time in the 时/分 form, ready to fill the publish
        // screen.
        post("Ride/setCommon", "fword", "春熙路", "tword", "武侯祠", "flat", "30.654", "flong", "104.081",
                "tlat", "30.6458", "tlong", "104.0481", "starttime", "23时58分", "seat", "3", "distance", "4000.0", "pretime", "8");
        PublishTravelActivity publish = open(main, R.id.lift_publish_intercity, PublishTravelActivity.class);
        // Choosing a saved route starts the route list for a result; picking a row finishes that
        // list with the route, which is handed back here.
        click(publish.customRoute);
        Intent choose = shadowOf(publish).getNextStartedActivity();
        CustomRouteListActivity routes = Robolectric.buildActivity(CustomRouteListActivity.class, choose).setup().get();
        TestSupport.waitFor(() -> count(routes.routeList) == 1);
        shadowOf(routes.routeList).performItemClick(0);
        assertTrue(routes.isFinishing());
        shadowOf(publish).receiveResult(choose, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        assertEquals("3人", publish.passengerNumber.getText().toString());
        TestSupport.waitFor(() -> publish.preCost.getText().toString().startsWith("约 "));

        click(publish.publish);
        TestSupport.waitFor(publish::isFinishing);
        // The trip must be stored as today's date at 23:58:00, built from Tool's current year,
        // month and day.
        String today = String.format("%d-%02d-%02d 23:58:00", Tool.currentYeer(), Tool.currentMonth(), Tool.currentDate());
        String times = JSON.parseObject(post("Ride/rideTravel", "page", "1", "pagenum", "10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("times");
        assertEquals(today, Tool.secondsToTime(times, Tool.TO_YYMMDDHHMMSS));
    }

    @Test
    public void intercityDriversSortByThePopupAndAFullTripRefusesTheJoin() {
        NearbyDriverActivity intercity = open(main, R.id.lift_intercity_driver, NearbyDriverActivity.class);
        // Two intercity trips are seeded; the default order puts 刘师傅 first.
        TestSupport.waitFor(() -> count(intercity.list) == 2);
        assertEquals("刘师傅", text(row(intercity.list, 0), R.id.text_driver_name));
        click(intercity.textTravelType);
        // Choosing the distance sort reorders the list so 周女士 comes first, and the choice shows as
        // the sort label.
        click(latestPopup().getContentView().findViewById(R.id.distance_near));
        TestSupport.waitFor(() -> "周女士".equals(text(row(intercity.list, 0), R.id.text_driver_name)));
        assertEquals(intercity.getString(R.string.distance_near), intercity.textTravelType.getText().toString());

        // 周女士 has two seats left
        shadowOf(intercity.list).performItemClick(0);
        DriverTravelActivity driver = open(intercity, DriverTravelActivity.class);
        click(driver.goWithHim);
        // Asking for 3 seats against the 2 left is refused with a toast, and no screen is started.
        pick("3人");
        click(driver.goWithHim);
        TestSupport.waitFor(() -> "座位不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(driver).getNextStartedActivity());
    }

    @Test
    public void publishingWithoutATimeIsRefused() {
        PublishTravelActivity publish = open(main, R.id.lift_publish_city, PublishTravelActivity.class);
        // Publishing with nothing chosen is refused with a toast, and the screen stays open.
        click(publish.publish);
        assertEquals("请选择完整路线！", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    // ---- helpers ----

    private static void click(View view) {
        // Same as AccountTest's click: the handler runs, then the main looper is drained.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(MainActivity main, int button, Class<T> screen) {
        // Clicks a main-screen button, checks which screen it started and builds that screen from
        // the Intent.
        return Robolectric.buildActivity(screen, started(main, button, screen)).setup().get();
    }

    private static Intent started(MainActivity main, int button, Class<?> screen) {
        click(main.findViewById(button));
        // Takes the next started Intent from the list; a null here, meaning nothing was started,
        // fails on the next line with a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next started Intent off the list, so calls must match the order in which
        // screens were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row of the list popup that is showing (seats). */
    private static void pick(String item) {
        // The popup's item list; clickFirstItemContainingText matches on a substring, and idling
        // afterwards runs the selection handler's posted work.
        ListView items = latestPopup().getContentView().findViewById(R.id.menu_items);
        shadowOf(items).clickFirstItemContainingText(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseEnds(Activity screen, String from, double flat, double flong, String to, double tlat, double tlong) {
        // Pass 0 fills the start and pass 1 the end, each through its search screen answered by
        // hand with an empty district.
        for (int i = 0; i < 2; i++) {
            click(screen.findViewById(i == 0 ? R.id.from : R.id.to));
            Intent search = shadowOf(screen).getNextStartedActivity();
            SearchList place = i == 0 ? new SearchList(flat, flong, from, "") : new SearchList(tlat, tlong, to, "");
            shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", place));
        }
    }

    private static int count(ListView list) {
        // -1 before an adapter is set, so a wait for 0 rows is not met until the list has actually
        // loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading the on-screen child, so
        // rows show even though the list is never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void publishOnServer(String from, String to, double flat, double flong, double tlat, double tlong) throws Exception {
        // The start time is one hour after now in epoch seconds, so the trip counts as upcoming,
        // with one seat and fixed distance and duration.
        post("Ride/create", "fword", from, "tword", to, "flat", "" + flat, "flong", "" + flong, "tlat", "" + tlat, "tlong", "" + tlong,
                "distance", "9000.0", "pretime", "18", "starttime", "" + (System.currentTimeMillis() / 1000 + 3600), "seat", "1", "type", "1");
    }

    /** A request to the stand-in server as the signed-in user (plain form fields). */
    private String post(String path, String... pairs) throws Exception {
        // The token always comes first; the pairs follow as key, value. Only values are
        // URL-encoded, and an odd count throws ArrayIndexOutOfBoundsException.
        StringBuilder form = new StringBuilder("token=").append(user.token);
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST with the form as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failed request fails the
        // test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
