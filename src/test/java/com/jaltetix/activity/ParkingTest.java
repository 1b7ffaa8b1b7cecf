/*
 * Drives ParkingActivity and the screens it opens (lot details, navigation, search, adding a lot,
 * history and payment) through Robolectric against a StandInServer started afresh for each test.
 * Each test reaches the parking map through openParking, which taps MainActivity's parking button
 * and builds the screen from the intent that tap started. Most tests then wait with nearLots until
 * the lots and every pending reply have landed, because later replies replace ParkingActivity's
 * static lot list. Server-side events such as a car at the gate or elapsed minutes come from
 * ParkSteps.control, and pass advances the main looper so the screen's polls see them.
 */
package com.jaltetix.activity;

import static com.jaltetix.activity.ParkSteps.allReplied;
import static com.jaltetix.activity.ParkSteps.api;
import static com.jaltetix.activity.ParkSteps.book;
import static com.jaltetix.activity.ParkSteps.click;
import static com.jaltetix.activity.ParkSteps.control;
import static com.jaltetix.activity.ParkSteps.locate;
import static com.jaltetix.activity.ParkSteps.markers;
import static com.jaltetix.activity.ParkSteps.open;
import static com.jaltetix.activity.ParkSteps.pass;
import static com.jaltetix.activity.ParkSteps.started;
import static com.jaltetix.activity.ParkSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.ParkInfoAPI;
import com.jaltetix.model.SearchList;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Finding a lot, each job from MainActivity's parking button; the lots are the server's seed. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /**
     * A new server per test, stopped in tearDown, so bookings and orders never leak from one test
     * into the next.
     */
    private StandInServer server;
    private User user;
    /**
     * Kept so a test can drive the parking screen's lifecycle itself, as anAddedLotShowsOnTheMap
     * does with pause and resume.
     */
    private ActivityController<ParkingActivity> screen;
    /**
     * Kept so a test can tap the parking button again after the map has finished.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000101");
        // at 天府广场地下停车场, 成都
        locate(30.6570, 104.0661);
        // These are static, so without this reset a fix or lot list left by an earlier test in the
        // same JVM would still be there when the next screen opens.
        ParkingActivity.lastAmapLocation = null;
        ParkingActivity.ParkInfo = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The started check fails the test unless the parking button really launched ParkingActivity,
     * and the screen is built from that intent, not from a fresh one.
     */
    private ParkingActivity openParking() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.parking);
        screen = Robolectric.buildActivity(ParkingActivity.class, started(main, ParkingActivity.class)).setup();
        return screen.get();
    }

    /** The fix and the polls that it and onResume start ask for the lots near the user: every reply has landed (no request is left in xUtils' pool). */
    private static void nearLots() {
        TestSupport.waitFor(() -> ParkingActivity.ParkInfo.size() == 3 && allReplied());
    }

    /** The lot's marker. */
    private static Marker marker(ParkingActivity park, String pid) throws Exception {
        // Returns the last lot marker whose pid matches, or null if there is none; the instanceof
        // check skips markers that carry no lot object.
        Marker found = null;
        for (Marker marker : markers(park.aMap)) {
            if (marker.getObject() instanceof ParkInfoAPI.DataBean.ListBean
                    && pid.equals(((ParkInfoAPI.DataBean.ListBean) marker.getObject()).getPid())) {
                found = marker;
            }
        }
        return found;
    }

    /**
     * The same button toggles the two views, and its label reads 地图 while the list is showing.
     */
    private static void showList(ParkingActivity park) {
        click(park.parkliebiao);
        assertEquals("地图", park.parkliebiao.getText().toString());
    }

    /**
     * Passing null as the convert view makes the adapter inflate a fresh row on each call, so a
     * row can be read without the list being laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A tap on the map where the device is (lot 1 stands there). */
    private static void tapMapCentre(ParkingActivity park) {
        View map = park.mMapView;
        float x = map.getWidth() / 2f;
        // The tap lands 10 pixels above the centre of the map view, and the tests expect it to hit
        // lot 1's marker.
        float y = map.getHeight() / 2f - 10;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down 50 ms later at the same point, which the map treats as one
        // tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void lotsNearMeShowOnTheMapWithTheirPriceAndInTheList() throws Exception {
        ParkingActivity park = openParking();
        // Asserting before every reply has landed could count a set that a later reply then
        // replaces.
        nearLots();
        // each reply's set replaces the last one's
        assertEquals(3, markers(park.aMap).stream().filter(m -> m.getObject() instanceof ParkInfoAPI.DataBean.ListBean).count());
        // a full lot (宽窄巷子, every space taken) and a lot with spaces
        Bitmap full = marker(park, "3").getIcon().getBitmap();
        Bitmap spare = marker(park, "1").getIcon().getBitmap();
        // Sampling 3 pixels in from the left edge at half height reads the icon's fill colour; a
        // full lot and a lot with spaces must get different fills.
        assertEquals(0xFFE5333D, full.getPixel(3, full.getHeight() / 2));
        assertEquals(0xFF2EB872, spare.getPixel(3, spare.getHeight() / 2));

        showList(park);
        assertEquals(View.VISIBLE, park.parklistview.getVisibility());
        assertEquals(View.GONE, park.mMapView.getVisibility());
        assertEquals(3, park.parklistview.getAdapter().getCount());
        // Row 0 is lot 1, the lot at the device's own fix, so the list puts the nearest lot first.
        View nearest = row(park.parklistview, 0);
        assertEquals("天府广场地下停车场", text(nearest, R.id.item_parkinfoname));
        assertEquals("10", text(nearest, R.id.item_emptyspace));
        assertEquals("5元/小时", text(nearest, R.id.item_billing));
        assertEquals("宽窄巷子停车场", text(row(park.parklistview, 1), R.id.item_parkinfoname));
        assertEquals("0", text(row(park.parklistview, 1), R.id.item_emptyspace));
        click(park.parkliebiao);
        assertEquals(View.VISIBLE, park.mMapView.getVisibility());

        click(park.findViewById(R.id.park_back));
        assertTrue(park.isFinishing());
    }

    @Test
    public void aLotsCardAndItsRowOpenItsDetailsWhichCallTheLot() {
        ParkingActivity park = openParking();
        nearLots();
        tapMapCentre(park);
        assertTrue(park.menuWindow.isShowing());
        View card = park.menuWindow.getContentView();
        assertEquals("天府广场地下停车场", text(card, R.id.pop_name));
        // The device stands exactly on lot 1, so the distance rounds to 0.0 km.
        assertEquals("距您0.0公里", text(card, R.id.pop_juli));
        click(card.findViewById(R.id.park_info));
        ParkingLotDetailActivity detail = open(park, ParkingLotDetailActivity.class);
        assertEquals("天府广场地下停车场", detail.lotdetail_name.getText().toString());
        assertEquals("10", detail.lotdetail_numb.getText().toString());
        assertEquals("5元/小时", detail.lotdetail_money.getText().toString());
        assertEquals("成都市青羊区天府广场B1层", detail.lotdetail_address.getText().toString());
        assertEquals("15分钟", detail.lotdetail_free.getText().toString());
        assertEquals("60元", detail.lotdetail_hourtop.getText().toString());
        assertEquals("8元", detail.lotdetail_starts.getText().toString());
        click(detail.findViewById(R.id.lotdetail_call));
        // getNextStartedActivity also consumes the intent, so the dial intent is read here and not
        // by a later check.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:028-86001234", call.getDataString());

        showList(park);
        // Position 2 is the third row, 春熙路停车楼, which checks that a row tap opens details for that
        // row's own lot.
        shadowOf(park.parklistview).performItemClick(2);
        assertEquals("春熙路停车楼", open(park, ParkingLotDetailActivity.class).lotdetail_name.getText().toString());
    }

    @Test
    public void theCardTheRowAndTheDetailsNavigateToTheLot() {
        ParkingActivity park = openParking();
        nearLots();
        tapMapCentre(park);
        click(park.menuWindow.getContentView().findViewById(R.id.parkinfo_going));
        // The latitude passes as a string with four decimals, the same as lot 1's coordinate and
        // the device's fix.
        assertEquals("30.6570", started(park, TripNaviActivity.class).getStringExtra("endlat"));

        showList(park);
        click(row(park.parklistview, 1).findViewById(R.id.item_going));
        TripNaviActivity navi = open(park, TripNaviActivity.class);
        // from the device to 宽窄巷子停车场 (1.35 km as the crow flies)
        TestSupport.waitFor(() -> text(navi.getWindow().getDecorView(), R.id.tripnavi_info).startsWith("全程1.8公里，约"));

        // The list is still showing from showList, so a row can be tapped without toggling again.
        shadowOf(park.parklistview).performItemClick(2);
        ParkingLotDetailActivity detail = open(park, ParkingLotDetailActivity.class);
        click(detail.findViewById(R.id.lotdetail_going));
        assertEquals("104.0805", started(detail, TripNaviActivity.class).getStringExtra("endlng"));
    }

    @Test
    public void aSearchedDestinationShowsTheLotsAroundIt() {
        ParkingActivity park = openParking();
        nearLots();
        click(park.findViewById(R.id.park_search));
        ShadowActivity.IntentForResult search = shadowOf(park).getNextStartedActivityForResult();
        assertEquals(ParkSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // 102 is the request code the screen's onActivityResult must match before it reads the
        // search result.
        assertEquals(102, search.requestCode);
        // The result goes back as if ParkSearchActivity had finished, carrying a SearchList in the
        // data extra.
        shadowOf(park).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new SearchList(39.9031, 116.3976, "天安门广场", "东城区")));
        // The search's reply replaces the whole lot list with just the one lot near the
        // destination.
        TestSupport.waitFor(() -> ParkingActivity.ParkInfo.size() == 1);
        assertEquals("天安门东停车场", ParkingActivity.ParkInfo.get(0).getSname());
        assertEquals("天安门广场", park.parktowhere.getText().toString());
    }

    @Test
    public void anAddedLotShowsOnTheMap() {
        ParkingActivity park = openParking();
        nearLots();
        click(park.findViewById(R.id.btn_add));
        AddPark add = open(park, AddPark.class);
        add.edtlng.setText("104.0700");
        add.edtlat.setText("30.6600");
        click(add.edt_ok);
        TestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        click(add.addpark_back);

        // Pausing and resuming runs onResume again, which fetches the lots anew, now four of them.
        screen.pause().resume();
        TestSupport.waitFor(() -> ParkingActivity.ParkInfo.size() == 4);
        // At 104.0700, 30.6600 the new lot is near the device, and the reply lists it second.
        assertTrue(ParkingActivity.ParkInfo.get(1).getSname().startsWith("新停车场"));
    }

    @Test
    public void theHistoryListsFinishedOrdersAndOpensOne() throws Exception {
        // A large enough balance makes balancePay succeed, so the first stay ends as a finished,
        // paid order.
        user.balance = 10000;
        String parked = book(server, user, "111", "川A12345");
        control(server, "carEnter", "car", "川A12345");
        // Ninety minutes of wait is what later appears as 1小时30分钟 and is billed 13.00.
        control(server, "parkWait", "minutes", "90");
        control(server, "carLeave", "car", "川A12345");
        api(server, user, "Taxipay/balancePay", "ordernum", parked, "stop", "1");
        // A second booking, cancelled at once, so the history holds one cancelled order and one
        // finished stay.
        api(server, user, "PassengerOrder/offOrder", "ordernum", book(server, user, "112", "川A12345"));

        ParkingActivity park = openParking();
        click(park.findViewById(R.id.completed));
        CompletedActivity history = open(park, CompletedActivity.class);
        ListView list = history.findViewById(R.id.complete_listview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // newest first: the cancelled booking, then the stay
        assertEquals("取消时间：", text(row(list, 0), R.id.complete_textviewtwo));
        View stay = row(list, 1);
        assertEquals("13.00", text(stay, R.id.complete_parkpay));
        click(stay.findViewById(R.id.complete_list_item));
        CompleteInfoActivity info = open(history, CompleteInfoActivity.class);
        assertEquals("已完成", text(info.getWindow().getDecorView(), R.id.complete_sttt));
        assertEquals("1小时30分钟", text(info.getWindow().getDecorView(), R.id.com_info_ptime));
        assertEquals("A01", text(info.getWindow().getDecorView(), R.id.com_info_pnum));
    }

    // ---- rules and errors ----

    @Test
    public void theHistoryLoadsItsSecondPageAndThenStops() throws Exception {
        // Eleven cancelled bookings: the first load shows 10, so the second page holds 1 and the
        // third page is empty.
        for (int i = 0; i < 11; i++) { // a page and one more
            api(server, user, "PassengerOrder/offOrder", "ordernum", book(server, user, "111", "川A12345"));
        }
        CompletedActivity history = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        ListView list = history.findViewById(R.id.complete_listview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        XRefreshView refresh = history.findViewById(R.id.complete_refresh_view);
        // The pull-up listener is read by reflection and called directly, in place of a real
        // pull-up gesture.
        XRefreshView.XRefreshViewListener pullUp = ReflectionHelpers.getField(refresh, "listener");
        pullUp.onLoadMore(false);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 11);
        pullUp.onLoadMore(false); // the third page is empty
        // The empty third page's reply must land before the next call, or loadComplete would not
        // have been set yet.
        TestSupport.waitFor(ParkSteps::allReplied);
        pullUp.onLoadMore(false);
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "loadComplete"));
    }

    @Test
    public void signedOutTheParkingScreenSendsToTheLogin() {
        // An empty token counts as signed out, and the parking screen shows a toast and sends the
        // user to LoginActivity.
        ShareManager.put(Constants.SM_TOKEN, "");
        ParkingActivity park = openParking();
        TestSupport.waitFor(() -> "当前未登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(park).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openOrdersLightTheDotsBlockAnotherAndAnUnpaidOneOpensThePayScreen() throws Exception {
        String ordernum = book(server, user, "111", "川A12345");
        ParkingActivity park = openParking();
        // A fresh booking counts as booked, so only the booked dot shows and the in-progress dot
        // stays hidden.
        TestSupport.waitFor(() -> park.park_has_view.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, park.park_proce_view.getVisibility());
        // The screen stores the open order's number in ShareManager when it sees the order.
        assertEquals(ordernum, ShareManager.getString(Constants.PARK_ORDERNUM));
        tapMapCentre(park);
        click(park.menuWindow.getContentView().findViewById(R.id.parking_spaces));
        assertEquals("您存在预约中或进行中订单。", ShadowToast.getTextOfLatestToast());
        // The card's parking-space button must show a toast and start nothing while an order is
        // open.
        assertNull(shadowOf(park).getNextStartedActivity());

        control(server, "carEnter", "car", "川A12345");
        // Five seconds of looper time lets the screen's poll run and see the car that has entered.
        pass(5);
        TestSupport.waitFor(() -> park.park_proce_view.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, park.park_has_view.getVisibility());
        control(server, "carLeave", "car", "川A12345");
        pass(5);
        // peekNextStartedActivity leaves the intent queued, so started can still assert on it and
        // read its extras.
        TestSupport.waitFor(() -> shadowOf(park).peekNextStartedActivity() != null);
        assertEquals(ordernum, started(park, ParkPayingActivity.class).getStringExtra("comordernum"));
    }

    @Test
    public void finishingTheStayAsksForTheFeeForTheTimeParked() throws Exception {
        String ordernum = book(server, user, "111", "川A12345");
        ParkingActivity park = openParking();
        TestSupport.waitFor(() -> park.park_has_view.getVisibility() == View.VISIBLE);
        // only booked: nothing to finish
        click(park.findViewById(R.id.btn_finish));
        TestSupport.waitFor(() -> "没成功".equals(ShadowToast.getTextOfLatestToast()));

        control(server, "carEnter", "car", "川A12345");
        // Ninety minutes into the stay, finishing succeeds, and the next poll opens the pay screen
        // for this order.
        control(server, "parkWait", "minutes", "90");
        click(park.findViewById(R.id.btn_finish));
        TestSupport.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        pass(5);
        TestSupport.waitFor(() -> shadowOf(park).peekNextStartedActivity() != null);
        ParkPayingActivity pay = open(park, ParkPayingActivity.class);
        // The pay screen fetches the fee itself, so the total is awaited and not asserted right
        // away.
        assertEquals(ordernum, pay.getIntent().getStringExtra("comordernum"));
        // 8 yuan for the first hour, 5 for the next
        TestSupport.waitFor(() -> "￥13.00元".equals(pay.parkpay_totalPaying.getText().toString()));
    }

    @Test
    public void afterTheBackKeyTheParkingButtonOpensTheMapAgain() {
        ParkingActivity park = openParking();
        // the system back key
        park.onBackPressed();
        assertTrue(park.isFinishing());
        // One second of looper time lets the work queued by finishing run before the button is
        // tapped again.
        pass(1);
        click(main.parking);
        // started fails unless the second tap launched ParkingActivity again.
        started(main, ParkingActivity.class);
    }

    @Test
    public void aLotNeedsCoordinatesThatAreNumbers() {
        ParkingActivity park = openParking();
        click(park.findViewById(R.id.btn_add));
        AddPark add = open(park, AddPark.class);
        // A longitude that is not a number must be refused with a toast, even when the latitude is
        // valid.
        add.edtlng.setText("东经104度");
        add.edtlat.setText("30.66");
        click(add.edt_ok);
        TestSupport.waitFor(() -> "请输入正确的经纬度".equals(ShadowToast.getTextOfLatestToast()));
    }
}
