/*
 * Drives the home map fragment of MainActivity under Robolectric against a StandInServer, from a
 * signed-in user with a known device fix through to the screen or server order that each ride type
 * ends in. setUp starts a fresh server, signs in, plants the fix and builds the activity, then
 * waits until the fragment shows the nearest car's minutes, so every test begins on a located map.
 * Tests act through click and pick, which idle the main looper after each tap, and answer
 * SearchActivity launches through searchAnswers. They check results in started intents, toasts,
 * dialogs and the orders kept in the server's store. Where a step depends on a server reply, the
 * test waits on its visible effect with TestSupport.waitFor.
 */
package com.jaltetix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.Marker;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.activity.ConfirmationCallActivity;
import com.jaltetix.activity.MainActivity;
import com.jaltetix.activity.MyTravelActivity;
import com.jaltetix.activity.SearchActivity;
import com.jaltetix.activity.WaitingForReplyActivity;
import com.jaltetix.dialog.CustomAlertDialog;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.stub.server.HomeApi;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The ride home for taxi, special car and designated driver, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    /**
     * Destination given as the search answer in every test but the map one; latitude and longitude
     * come first, the same pair the seeded order in anUnfinishedRideResumesInsteadOfANewOrder uses
     * as tlat and tlong.
     */
    static final SearchList EAST_STATION = new SearchList(30.6296, 104.1409, "成都东站", "成都东站");

    private StandInServer server;
    private User user;
    /**
     * Kept so tests can pause and resume MainActivity around a delivered result, as a return from
     * another screen does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment held in the R.id.mian_viewpage container; tests read and tap its view fields
     * directly.
     */
    private TailoredTaxiFragment home;

    /** The device's last known fix, which the location stand-in hands on. */
    static void fixAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the picker popup that MainActivity shows. */
    static void pick(int row) {
        // Takes the newest popup, so it must be called right after the tap that opened the wanted
        // picker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.menu_items);
        View content = popup.getContentView();
        // The popup content is laid out at 720 by 1280 so the ListView creates its rows; before a
        // layout, getChildAt returns null.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        // The row serves as both position and id, and the click goes to the list's item click
        // listener.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in at 天府广场 (seeded cars around), the home map located, the nearest car's minutes shown. */
    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000041");
        fixAt(30.6574, 104.0659);
        // Built only after the sign-in and the fix, so the activity's first start already finds
        // both.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (TailoredTaxiFragment) main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage);
        TestSupport.waitFor(() -> home.infowindtime.getText().toString().endsWith("分钟"));
    }

    @After
    public void tearDown() {
        server.stop();
        // MainActivity keeps the icon's state in a static field: the next test starts with the user icon
        main.changeHomeIcon(false);
    }

    /** SearchActivity was started with this Type; it answers the place, and the home screen resumes. */
    private void searchAnswers(String type, SearchList place) {
        // getNextStartedActivity removes the intent it returns, so each call checks one launch and
        // the next call sees the one after it.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(type, search.getStringExtra("Type"));
        assertEquals("成都市", search.getStringExtra("City"));
        // Pausing before receiveResult and resuming after it makes onActivityResult run between
        // onPause and onResume, as on a return from another activity.
        controller.pause();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", place));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickBookingTime() {
        // Turns on booking, opens the time dialog and confirms its preset choice, which
        // tomorrowAtHalfPastTwelve shows to be tomorrow at 12:30.
        click(home.appointmentTaxi);
        click(home.relateMakeAppoite);
        Dialog times = ShadowDialog.getLatestDialog();
        click(times.findViewById(R.id.text_dialog_sure));
    }

    private static String tomorrowAtHalfPastTwelve() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, hence the +1; on the last day of January, add rolls the
        // day into February and the text reads 2月1日12时30分.
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日12时30分";
    }

    @Test
    public void specialCarFromTheFixToAWaitingOrder() {
        // A finished ride of this user with driver uid 7, so the history-driver picker opened
        // later has a row 0 to choose.
        JSONObject past = new JSONObject();
        past.put("uid", user.uid);
        past.put("driver_uid", 7);
        past.put("di_truename", "张师傅");
        past.put("source", "2");
        past.put("share", "1");
        past.put("car", "business");
        HomeApi.rideFinished(server.store(), past);

        // The fix from setUp and its area code have been stored through ShareManager once the map
        // is located.
        assertEquals("30.6574", ShareManager.getString(Constants.LAT));
        assertEquals("510105", ShareManager.getString(Constants.SM_ADCODE));
        assertTrue(home.mainStartTv.getText().toString().contains("天府广场"));

        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        assertEquals("成都东站", home.mainEndEt.getText().toString());
        assertEquals(View.VISIBLE, home.main_window.getVisibility());
        TestSupport.waitFor(() -> home.unMergeCarPrice.length() > 0);
        // The first price text is kept, so the wait below passes only once switching to business
        // has brought a different one.
        String cosy = home.unMergeCarPrice.getText().toString();
        click(home.rbBusiness);
        TestSupport.waitFor(() -> !home.unMergeCarPrice.getText().toString().equals(cosy));

        click(home.mergeCar);
        // Row 2 gives three riders, so the rows count from one rider at row 0.
        pick(2);
        assertEquals("拼车 3人", home.mergeCarTxt.getText().toString());
        // The summary shows the share price with its 元 moved after 约; for example, a share price
        // of 25元 reads 约25元.
        assertEquals("约" + home.mergeCarPrice.getText().toString().replace("元", "") + "元", home.priceText.getText().toString());
        click(home.tip);
        pick(1);
        assertEquals("5元", home.tipTxt.getText().toString());
        // The tip popup is kept so the wait can tell when the driver picker has replaced it;
        // picking before that would tap the tip list.
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(home.textHistoryDriver);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != tips);
        pick(0);
        assertEquals("张师傅", home.textHistoryDriver.getText().toString());
        click(home.textOtherTakeCar);
        AlertDialog rider = ShadowAlertDialog.getLatestAlertDialog();
        // The rider dialog's custom view holds the name field first and the phone field second.
        ViewGroup fields = (ViewGroup) shadowOf(rider).getView();
        ((EditText) fields.getChildAt(0)).setText("李四");
        ((EditText) fields.getChildAt(1)).setText("13900001111");
        click(rider.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShareManager.getString(Constants.NATIVEPASSENGER).contains("13900001111"));

        // Read before ordering, because the order's estimate must equal the share price, which
        // shows that the share choice carries into the order.
        String price = home.mergeCarPrice.getText().toString().replace("元", "");
        click(home.textSureTakecar);
        // Waits because the order is created through the server before WaitingForReplyActivity
        // starts.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingForReplyActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("2", waiting.getStringExtra("carType"));
        List<JSONObject> orders = RideApi.orders(server.store());
        // The newest order in the store is the one just created.
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals("business", order.getString("car"));
        assertEquals(price, order.getString("estimate"));
        assertEquals(order.getString("ordernum"), ((CreatOrderAPI.CreatOrder) waiting.getSerializableExtra("data")).getOrdernum());
        assertEquals("成都东站", ((SearchList) waiting.getSerializableExtra("to")).getAddess());
    }

    @Test
    public void aDestinationChangedOnTheOpenPanelIsOrderedAtItsOwnPrice() {
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        TestSupport.waitFor(() -> home.unMergeCarPrice.length() > 0);
        String east = home.unMergeCarPrice.getText().toString();
        // The second search is answered by hand, with no idle after it, and the order is tapped at
        // once.
        click(home.mainEndEt);
        Intent search = shadowOf(main).getNextStartedActivity();
        controller.pause();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", new SearchList(30.6962, 104.0735, "成都站", "成都站")));
        controller.resume();
        // ordered before the new trip's price has come
        click(home.textSureTakecar);
        assertEquals("请等待获取正确的预估价", ShadowToast.getTextOfLatestToast());
        // The refused tap sends no order to the server.
        assertTrue(RideApi.orders(server.store()).isEmpty());

        TestSupport.waitFor(() -> home.unMergeCarPrice.length() > 0);
        String price = home.unMergeCarPrice.getText().toString().replace("元", "");
        // The refreshed price differs from the first trip's, so matching it below shows that the
        // order used the new price.
        assertNotEquals(east.replace("元", ""), price);
        click(home.textSureTakecar);
        TestSupport.waitFor(() -> !RideApi.orders(server.store()).isEmpty());
        JSONObject order = RideApi.orders(server.store()).get(0);
        assertEquals("成都站", order.getString("tword"));
        assertEquals(price, order.getString("estimate"));
    }

    @Test
    public void aTaxiBookingWaitsForItsTimeThenGoesToConfirmationWithIt() {
        // Switches MainActivity to the taxi tab before booking mode is turned on.
        click(main.findViewById(R.id.taxi_car));
        click(home.appointmentTaxi);
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        // With booking on but no time chosen, a destination brings only a toast; searchAnswers
        // already took the search launch, so null means nothing else started.
        assertEquals(main.getString(R.string.main_tojump), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        pickBookingTime();
        assertEquals(tomorrowAtHalfPastTwelve(), home.textMakeAppoint.getText().toString());
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        // Once a time is set, the same destination leads straight to confirmation, carrying type 1
        // and the chosen time text.
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmationCallActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("type"));
        assertEquals(tomorrowAtHalfPastTwelve(), confirm.getStringExtra("time"));
    }

    @Test
    public void aDesignatedDriverBookedOnTheOpenPanelIsASentNeed() {
        click(main.findViewById(R.id.driving));
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        // In designated-driver mode, the panel hides the car-class choice and the share option.
        assertEquals(View.GONE, home.radioGroup.getVisibility());
        assertEquals(View.GONE, home.share.getVisibility());
        TestSupport.waitFor(() -> home.priceText.length() > 0);
        pickBookingTime();
        assertEquals(main.getString(R.string.home_call_later), home.textSureTakecar.getText().toString());
        // the booked time asks for the trip's price again
        TestSupport.waitFor(() -> home.priceText.length() > 0);
        click(home.textSureTakecar);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A booked designated-driver order goes to MyTravelActivity instead of a waiting screen,
        // and is stored as reserved with source 4.
        assertEquals(MyTravelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<JSONObject> orders = RideApi.orders(server.store());
        assertEquals(RideApi.RESERVED, orders.get(0).getString("state"));
        assertEquals("4", orders.get(0).getString("source"));
    }

    @Test
    public void anUnfinishedRideResumesInsteadOfANewOrder() {
        // Seeds an open waiting order of this user, with source 1 and the same start and end as
        // the new trip, so the confirm tap meets it.
        JSONObject open = new JSONObject();
        open.put("ordernum", "2099010101");
        open.put("uid", user.uid);
        open.put("state", RideApi.WAITING);
        open.put("source", "1");
        open.put("flat", 30.6574);
        open.put("flong", 104.0659);
        open.put("fword", "天府广场");
        open.put("tlat", 30.6296);
        open.put("tlong", 104.1409);
        open.put("tword", "成都东站");
        RideApi.orders(server.store()).add(open);
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        TestSupport.waitFor(() -> home.priceText.length() > 0);
        click(home.textSureTakecar);
        // The dialog about the open ride appears only after the server has answered the order
        // attempt.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Its right button resumes the seeded order: the waiting screen gets that order's number
        // and the store still holds only one order.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Intent waiting = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingForReplyActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("1", waiting.getStringExtra("carType"));
        assertEquals("2099010101", ((CreatOrderAPI.CreatOrder) waiting.getSerializableExtra("data")).getOrdernum());
        assertEquals(1, RideApi.orders(server.store()).size());
    }

    @Test
    public void theHomeIconBringsTheEmptyFormBack() {
        click(home.mainEndEt);
        searchAnswers("to", EAST_STATION);
        assertEquals(View.VISIBLE, home.main_window.getVisibility());
        assertEquals(R.drawable.homepage_homeicon_selector, icon());
        // Tapping the icon area while the panel is open closes the panel, clears the destination
        // and puts the user icon back.
        click(main.findViewById(R.id.user_layout));
        assertEquals(View.GONE, home.main_window.getVisibility());
        assertEquals("", home.mainEndEt.getText().toString());
        assertEquals(R.drawable.homepage_usericon_selector, icon());
    }

    @Test
    public void theMapShowsOnePickupBubbleAndBusModeNeitherItNorTheCars() {
        assertEquals(1, bubbles());
        List<Marker> marks = ReflectionHelpers.getField(home.tailorMapview.getMap(), "markers");
        assertTrue(marks.size() > 2);
        click(main.findViewById(R.id.busing));
        assertEquals(0, bubbles());
        // the user and the pickup point are left
        assertEquals(2, marks.size());
    }

    /** The "在这里上车" bubbles shown on the home map. */
    private int bubbles() {
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText matches every view in the fragment whose text contains the phrase,
        // ignoring case, so each shown bubble counts once.
        home.getView().findViewsWithText(shown, "在这里上车", View.FIND_VIEWS_WITH_TEXT);
        return shown.size();
    }

    private int icon() {
        // getCreatedFromResId gives the resource the ImageView's drawable was loaded from, which
        // the tests compare with the two icon selectors.
        return shadowOf(((ImageView) main.findViewById(R.id.main_home_menu)).getDrawable()).getCreatedFromResId();
    }
}
