/*
 * Drives the taxi screens under Robolectric against a StandInServer started fresh for each test,
 * with one signed-in user whose balance and token the tests read and set directly. Each test
 * either walks the screen chain by clicking, ticking the main looper and opening each started
 * Intent with follow(), or seeds an order on the server with orderWith() and control() and then
 * opens the screen under test. Server state is checked through RideApi on server.store(). setUp
 * must run before any helper, because control() and post() use the server's base URL and the
 * user's token.
 */
package com.jaltetix.activity;

import static com.jaltetix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.model.SearchList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The ride: one order from ConfirmationCallActivity to RateActivity, then cancel, complaint and payment. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /**
     * Its coordinates match the flat/flong and tlat/tlong that orderWith() posts, so screens
     * opened on a seeded order show the same trip as confirm() does.
     */
    private static final SearchList FROM = new SearchList(30.0, 120.0, "火车站", "");
    private static final SearchList TO = new SearchList(30.05, 120.02, "西湖", "");

    /**
     * Replaced in every setUp and stopped in tearDown; one test also stops it early so that the
     * app's requests fail.
     */
    private StandInServer server;
    /**
     * The signed-in user object; tests set its balance directly and compare it after paying, and
     * post() sends its token.
     */
    private User user;

    @Before
    public void setUp() {
        // Robolectric steps view animations itself and never leaves an endless one (the waiting rings)
        ShadowView.setUseRealViewAnimations(true);
        // A new server for each test, so the test's first order is always at index 0 of
        // RideApi.orders().
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000006");
    }

    @After
    public void tearDown() {
        // Reset so that the static flag set in setUp does not carry over into other test classes
        // run in the same process.
        ShadowView.setUseRealViewAnimations(false);
        server.stop();
    }

    @Test
    public void oneOrderFromConfirmationToRating() throws Exception {
        // Balance is kept in hundredths: 10000 shows as ￥100.00 on the paying screen and is
        // reduced by the order's price, which is also in hundredths.
        user.balance = 10000;
        // 1. confirm and order a taxi: no unfinished order, so taxi/create
        ActivityController<?> screen = confirm(null);
        click(screen, R.id.confirmCall_tv_confirm);
        screen = follow(screen, WaitingForReplyActivity.class);
        // This is the JSON object held in the server's store, and later reads of state, rated and
        // remark on it see the server's updates without fetching the order again.
        JSONObject order = RideApi.orders(server.store()).get(0);
        String ordernum = order.getString("ordernum");
        assertEquals(RideApi.WAITING, order.getString("state"));

        // 2. wait for a driver: more cars told at each poll, then one accepts
        assertEquals("已通知1辆出租车", text(screen.get(), R.id.waiting_car_number));
        // One second of looper time lets the reply screen's poll run, after which it reports a
        // second car.
        tick(1);
        final Activity reply = screen.get();
        waitFor(() -> text(reply, R.id.waiting_car_number).equals("已通知2辆出租车"));
        // The driver accepts through the server's control route; a later poll picks that up and
        // starts WaitingForTakeActivity.
        control("accept ordernum=" + ordernum);
        // Five seconds of looper time give the screen's timed polling room to see the accepted
        // order and move on.
        tick(5);
        screen = follow(screen, WaitingForTakeActivity.class);
        // The driver line joins the seeded driver's name and plate with a dot.
        assertEquals("王师傅.A·T1001", text(screen.get(), R.id.driver_tv_driverInfo));

        // 3. the driver comes and picks the rider up
        tick(1);
        final Activity take = screen.get();
        // The tip line only gains its distance once the screen has polled the driver's position.
        waitFor(() -> text(take, R.id.waiting_tv_tip2).contains("KM处赶往你上车的地点"));
        control("pickup ordernum=" + ordernum);
        tick(5);
        screen = follow(screen, TravelingActivity.class);

        // 4. travelling: the fare so far, until the driver ends the trip
        tick(1);
        final Activity traveling = screen.get();
        // No distance has been reported yet, so the fare so far is the starting 10.00 of the
        // tariff traced in the tip test below.
        waitFor(() -> text(traveling, R.id.travelling_tv_moneyValue).equals("10.00元"));
        control("endtrip ordernum=" + ordernum + " minutes=10");
        tick(5);
        screen = follow(screen, PayingActivity.class);

        // 5. pay from the balance
        String fare = BigDecimal.valueOf(order.getLongValue("price"), 2).toPlainString();
        final Activity paying = screen.get();
        waitFor(() -> text(paying, R.id.confirm_tv_paying).equals("确认支付" + fare + "元")
                && text(paying, R.id.paying_tv_test).equals("余额支付（余：￥100.00）"));
        // paying_tv_test selects the balance as the payment method before confirming; confirming
        // with the default method alone fails, as the WeChat/Alipay test shows.
        click(screen, R.id.paying_tv_test);
        click(screen, R.id.confirm_tv_paying);
        screen = follow(screen, RateActivity.class);
        assertEquals(RideApi.PAID, order.getString("state"));
        assertEquals(10000 - order.getLongValue("price"), user.balance);

        // 6. rate the driver
        final Activity rate = screen.get();
        // The rating screen prints the fare as a double, so 10.00 is expected as 10.0元.
        waitFor(() -> text(rate, R.id.rate_total).equals(Double.parseDouble(fare) + "元"));
        ((EditText) rate.findViewById(R.id.rate_et_idea)).setText("很准时");
        click(screen, R.id.rate_btn_commit);
        follow(screen, MainActivity.class);
        assertEquals("1", order.getString("rated"));
        assertEquals("很准时", order.getString("remark"));
    }

    @Test
    public void cancelWhileWaitingForADriver() throws Exception {
        ActivityController<?> screen = confirm(null);
        click(screen, R.id.confirmCall_tv_confirm);
        screen = follow(screen, WaitingForReplyActivity.class);
        click(screen, R.id.cancle_bt);
        // The cancel is only sent once the dialog's dialogConfirm button is pressed; then the
        // screen returns to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        follow(screen, MainActivity.class);
        assertEquals(RideApi.CANCELLED, RideApi.orders(server.store()).get(0).getString("state"));
    }

    @Test
    public void cancelWithAReasonOnceADriverComes() throws Exception {
        // Seeds an accepted order and opens WaitingForTakeActivity directly with that driver's
        // info, skipping the reply screen.
        ActivityController<?> screen = waitingForTake(order("accept"));
        click(screen, R.id.action_bar_tv_menu);
        screen = follow(screen, CancelTravelAActivity.class);
        final ActivityController<?> cancel = screen;
        // The tap is repeated until a popup exists, because a tap made before the screen is ready
        // may open nothing; click() idles the looper between tries.
        waitFor(() -> {
            click(cancel, R.id.cancelTravel_tv_cancel);
            return latestPopup() != null;
        });
        ListView reasons = latestPopup().getContentView().findViewById(R.id.menu_items);
        // Row 1 is picked with a real row view from the adapter; the server stores that row's text
        // as cancelreason.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        follow(screen, MainActivity.class);
        JSONObject order = RideApi.orders(server.store()).get(0);
        assertEquals(RideApi.CANCELLED, order.getString("state"));
        assertEquals("司机太远，等待时间太长", order.getString("cancelreason"));
    }

    @Test
    public void noCancelOnceOnBoard() throws Exception {
        // After pickup the rider is on board, so the server refuses the cancel request.
        String ordernum = order("accept", "pickup");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelTravelAActivity.class)
                .putExtra("order", creatOrder(ordernum));
        ActivityController<CancelTravelAActivity> screen = Robolectric.buildActivity(CancelTravelAActivity.class, intent).setup();
        waitFor(() -> {
            click(screen, R.id.cancelTravel_tv_cancel);
            return latestPopup() != null;
        });
        ListView reasons = latestPopup().getContentView().findViewById(R.id.menu_items);
        // A null view with position 0 picks the first reason; the handler needs only the position.
        reasons.performItemClick(null, 0, 0);
        // On refusal the screen shows the server's message and finishes, and the order keeps its
        // on-board state.
        waitFor(() -> screen.get().isFinishing());
        assertEquals("行程已开始，不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals(RideApi.ON_BOARD, RideApi.orders(server.store()).get(0).getString("state"));
    }

    @Test
    public void complainFromThePaymentMenu() throws Exception {
        String ordernum = order("accept", "pickup", "endtrip");
        ActivityController<PayingActivity> screen = paying(ordernum);
        click(screen, R.id.action_bar_tv_menu);
        PopupWindow menu = latestPopup();
        // The complaint entry sits in the action bar's popup menu; the complaint screen then shows
        // the driver's name from the loaded bill.
        menu.getContentView().findViewById(R.id.linear_complaint).performClick();
        ActivityController<?> complaint = follow(screen, ComplaintAcitivity.class);
        assertEquals("王师傅", text(complaint.get(), R.id.complaint_driver));
        // Submitting with the complaint text empty is refused with a toast asking for the required
        // fields.
        click(complaint, R.id.complaint_commit);
        assertEquals("请完成必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.get().findViewById(R.id.complaint_value)).setText("绕路");
        // a picture from the gallery, uploaded (member/uppic) before the complaint
        GridView photos = complaint.get().findViewById(R.id.photoGridView);
        // Tapping the first grid cell asks for a picture through startActivityForResult.
        photos.performItemClick(null, 0, 0);
        Intent pick = shadowOf(complaint.get()).getNextStartedActivityForResult().intent;
        // Popping the picker's start from the application record keeps follow() below from meeting
        // it in place of ComplaintOkActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.jpg");
        // A real 64×64 JPEG on disk gives the upload a readable file behind the returned file Uri.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(complaint.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The grid holds two cells once the picture is added.
        assertEquals(2, photos.getAdapter().getCount());
        click(complaint, R.id.complaint_commit);
        ActivityController<?> ok = follow(complaint, ComplaintOkActivity.class);
        assertEquals("绕路", text(ok.get(), R.id.content));
        JSONObject filed = RideApi.order(server.store(), ordernum).getJSONArray("complaints").getJSONObject(0);
        assertEquals("A·T1001", filed.getString("driver_plate"));
        // The stored image address begins with the server's base URL, so the picture was uploaded
        // before the complaint was filed.
        assertTrue(filed.getString("img").startsWith(server.baseUrl()));
    }

    @Test
    public void withoutItsBillThePaymentMenusComplaintOpensNothing() throws Exception {
        String ordernum = order("accept", "pickup", "endtrip");
        // Stopping the server before the paying screen opens makes its bill request fail, which
        // the connection-failure toast confirms.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayingActivity.class).putExtra("order", ordernum);
        ActivityController<PayingActivity> screen = Robolectric.buildActivity(PayingActivity.class, intent).setup();
        waitFor(() -> "连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.action_bar_tv_menu);
        latestPopup().getContentView().findViewById(R.id.linear_complaint).performClick();
        // With no bill loaded, the complaint entry only closes the menu and starts no screen.
        assertFalse(latestPopup().isShowing());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidAndTheBalanceMustCoverTheFare() throws Exception {
        String ordernum = order("accept", "pickup", "endtrip");
        ActivityController<PayingActivity> screen = paying(ordernum);
        // With the default method selected, confirming meets the server's unpaid answer.
        click(screen, R.id.confirm_tv_paying);
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // No WeChat client is installed in the test environment, so choosing WeChat stops at the
        // install prompt.
        click(screen, R.id.paying_radio_weChart);
        click(screen, R.id.confirm_tv_paying);
        waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // This test leaves the balance as signIn set it, and the balance method answers that it is
        // too low.
        click(screen, R.id.paying_tv_test);
        click(screen, R.id.confirm_tv_paying);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts leaves the screen or changes the order, and the pay button
        // stays clickable for another try.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(RideApi.ENDED_UNPAID, RideApi.order(server.store(), ordernum).getString("state"));
        assertTrue(screen.get().findViewById(R.id.confirm_tv_paying).isClickable());
    }

    @Test
    public void ccbPayGetsItsLinkAndAnswersUnpaid() throws Exception {
        String ordernum = order("accept", "pickup", "endtrip");
        // JuHePayActivity is opened directly with the order number and the amount text, which it
        // shows on its button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JuHePayActivity.class)
                .putExtra("juheordernum", ordernum).putExtra("paymoney", "10.00");
        ActivityController<JuHePayActivity> screen = Robolectric.buildActivity(JuHePayActivity.class, intent).setup();
        assertEquals("确认支付10.00元", text(screen.get(), R.id.confirm_tv_pay));
        // The private field data is read by reflection; it becomes non-null once the link request
        // has answered, so the tap below uses the fetched link.
        waitFor(() -> ReflectionHelpers.getField(screen.get(), "data") != null);
        click(screen, R.id.confirm_tv_pay);
        assertEquals("订单支付失败11111::::支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(RideApi.ENDED_UNPAID, RideApi.order(server.store(), ordernum).getString("state"));
    }

    @Test
    public void ccbPayAsksForItsLinkAgainWhenTheFirstAskFailedAndCanBeTriedAgain() throws Exception {
        String ordernum = order("accept", "pickup");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JuHePayActivity.class)
                .putExtra("juheordernum", ordernum).putExtra("paymoney", "10.00");
        ActivityController<JuHePayActivity> screen = Robolectric.buildActivity(JuHePayActivity.class, intent).setup();
        // the trip is still running: nothing is due yet, and the button comes back
        waitFor(() -> "订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
        // Ending the trip on the server makes a fare due, so the next tap asks for the link again.
        control("endtrip ordernum=" + ordernum);
        click(screen, R.id.confirm_tv_pay);
        waitFor(() -> ReflectionHelpers.getField(screen.get(), "data") != null);
        click(screen, R.id.confirm_tv_pay);
        assertEquals("订单支付失败11111::::支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().findViewById(R.id.confirm_tv_pay).isClickable());
        assertEquals(RideApi.ENDED_UNPAID, RideApi.order(server.store(), ordernum).getString("state"));
    }

    @Test
    public void theRidersChoicesAreKeptAndTheTipIsBilledWithTheFare() throws Exception {
        // The extra form fields set tip, passenger count, chosen driver, mobile and a URL-encoded
        // name; the last step ends the trip at 8000 metres and 10 minutes.
        String ordernum = orderWith("&tip=10&num=2&driver=1&mobile=13900009999&name=" + URLEncoder.encode("李四", "UTF-8"),
                "accept", "pickup", "endtrip distance=8000 minutes=10");
        JSONObject order = RideApi.order(server.store(), ordernum);
        // The server keeps each field as sent, with driver stored as driver_uid.
        assertEquals("李四 13900009999 2 1", String.join(" ", order.getString("name"), order.getString("mobile"),
                order.getString("num"), order.getString("driver_uid")));
        ActivityController<PayingActivity> screen = paying(ordernum);
        // The tip of 10 shows on its own line as 10.0元; the total traces as 10 + (8 − 3) × 2 + 10
        // × 0.5 = 25 for the ride, plus the tip, giving 35.00.
        assertEquals("10.0元", text(screen.get(), R.id.paying_tips_value));
        // the taxi fare (10 to start, 5 km past the first 3 at 2, 10 minutes at 0.5) and the tip
        assertEquals("确认支付35.00元", text(screen.get(), R.id.confirm_tv_paying));
    }

    @Test
    public void anUnpaidRideIsPaidBeforeANewOne() throws Exception {
        String ordernum = order("accept", "pickup", "endtrip");
        ActivityController<?> screen = confirm(null);
        click(screen, R.id.confirmCall_tv_confirm);
        ActivityController<?> paying = follow(screen, PayingActivity.class);
        // With an ended, unpaid order on the server, confirming a new ride opens PayingActivity
        // for that order and creates no second one.
        assertEquals(ordernum, paying.getIntent().getStringExtra("order"));
        assertEquals(1, RideApi.orders(server.store()).size());
    }

    @Test
    public void aRideUnderWayIsTakenUpAgain() throws Exception {
        order("accept", "pickup");
        ActivityController<?> screen = confirm(null);
        click(screen, R.id.confirmCall_tv_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // An order already on board makes confirming show a dialog; its right button resumes that
        // trip in TravelingActivity without creating a new order.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        ActivityController<?> traveling = follow(screen, TravelingActivity.class);
        assertEquals("王师傅.A·T1001", text(traveling.get(), R.id.driver_tv_driverInfo));
        assertEquals(1, RideApi.orders(server.store()).size());
    }

    @Test
    public void aBookedRideGoesToMyTrips() throws Exception {
        // A non-null time makes this a booked ride: the server stores it as reserved with a start
        // time, and the app opens MyTravelActivity instead of a waiting screen.
        ActivityController<?> screen = confirm("5月14日9时05分");
        assertEquals("5月14日9时05分", text(screen.get(), R.id.text_appoint_time));
        click(screen, R.id.confirmCall_tv_confirm);
        follow(screen, MyTravelActivity.class);
        JSONObject order = RideApi.orders(server.store()).get(0);
        assertEquals(RideApi.RESERVED, order.getString("state"));
        assertFalse(order.getString("starttime").isEmpty());
    }

    @Test
    public void appointedTimeShowsTheDayAfterTomorrow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointeCallActivity.class)
                .putExtra("stringDay", "后天").putExtra("week", 6).putExtra("mouth", 4).putExtra("day", 14)
                .putExtra("stringHour", "09").putExtra("stringminute", "30");
        // The label is built from these extras alone, with no clock or server involved; the
        // expected text places the day two past the given one for 后天.
        Activity screen = Robolectric.buildActivity(AppointeCallActivity.class, intent).setup().get();
        assertEquals("5月16 星期日 0930", text(screen, R.id.text_appoint_time));
    }

    private String order(String... steps) throws Exception {
        // Same as orderWith with no extra form fields.
        return orderWith("", steps);
    }

    /** A taxi order of the signed-in user made through the stand-in (with the extra form fields), then the driver's steps. */
    private String orderWith(String extra, String... steps) throws Exception {
        // The create request goes directly to the server with the user's token, and the new order
        // number is read from data.ordernum.
        String ordernum = JSON.parseObject(post("taxi/create", "type=1&fword=a&tword=b&flat=30.0&flong=120.0&tlat=30.05&tlong=120.02" + extra))
                .getJSONObject("data").getString("ordernum");
        // Each step gets the order number appended, so a step may carry its own parameters, as in
        // endtrip distance=8000 minutes=10.
        for (String step : steps) {
            control(step + " ordernum=" + ordernum);
        }
        return ordernum;
    }

    private ActivityController<?> confirm(String time) {
        // A null time goes in as a null extra, and the screen then orders at once; a time turns
        // the order into a booking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationCallActivity.class)
                .putExtra("from", FROM).putExtra("to", TO).putExtra("type", "1").putExtra("time", time);
        return Robolectric.buildActivity(ConfirmationCallActivity.class, intent).setup();
    }

    private ActivityController<?> waitingForTake(String ordernum) throws Exception {
        // taxi/getinfo with has=0 returns the accepted driver's data, which is parsed into the
        // model the screen reads from its data extra.
        com.jaltetix.model.respond.WaitingForReplySuccessAPI.Data driver = JSON.parseObject(
                JSON.parseObject(post("taxi/getinfo", "has=0&ordernum=" + ordernum)).getString("data"),
                com.jaltetix.model.respond.WaitingForReplySuccessAPI.Data.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingForTakeActivity.class)
                .putExtra("data", driver).putExtra("from", FROM).putExtra("to", TO).putExtra("order", creatOrder(ordernum));
        return Robolectric.buildActivity(WaitingForTakeActivity.class, intent).setup();
    }

    private ActivityController<PayingActivity> paying(String ordernum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayingActivity.class).putExtra("order", ordernum);
        ActivityController<PayingActivity> screen = Robolectric.buildActivity(PayingActivity.class, intent).setup();
        // Waits until the bill has filled the fare label, which then ends in 元, and the balance
        // label.
        waitFor(() -> text(screen.get(), R.id.confirm_tv_paying).endsWith("元") && text(screen.get(), R.id.paying_tv_test).contains("余"));
        return screen;
    }

    private static com.jaltetix.model.respond.CreatOrderAPI.CreatOrder creatOrder(String ordernum) {
        com.jaltetix.model.respond.CreatOrderAPI.CreatOrder order = new com.jaltetix.model.respond.CreatOrderAPI.CreatOrder();
        order.setOrdernum(ordernum);
        // Only the order number and a num of 0 are filled; every other field of the model keeps
        // its default.
        order.setNum("0");
        return order;
    }

    /** Waits until the screen started the next one, checks which, and opens it (closing the old one if it finished). */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> cls) {
        // Starts are read from the application record, so this also catches starts made from
        // background callbacks.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The old controller is torn down only when it is finishing, so a screen that stays open
        // under the new one is left alone.
        if (from.get().isFinishing()) {
            from.pause().stop().destroy();
        }
        // setup() takes the new screen through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view, then lets the main looper run (which also lets ButterKnife take the next tap). */
    private static boolean click(ActivityController<?> screen, int id) {
        boolean handled = screen.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tick(int seconds) {
        // idleFor moves the looper clock on by the given seconds and runs every task due by then,
        // which drives the screens' timed polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A driver's step through the stand-in's control route, e.g. "accept ordernum=...". */
    private void control(String line) throws Exception {
        // For "accept ordernum=42" this builds baseUrl/__control/accept?ordernum=42&, with the
        // trailing ampersand left in place.
        String[] words = line.split(" ");
        StringBuilder url = new StringBuilder(server.baseUrl() + "/__control/" + words[0] + "?");
        for (int i = 1; i < words.length; i++) {
            url.append(words[i]).append('&');
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            // Any status other than 1 fails the test at once, so a refused step is reported where
            // it was sent.
            assertEquals(1, JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("status"));
        }
    }

    /** A request of the signed-in user straight to the stand-in (plain form, as its console would). */
    private String post(String path, String form) throws Exception {
        // The token is URL-encoded here, but the form is appended as given, so callers must encode
        // their own values, as orderWith's caller does for the name.
        URL url = new URL(server.baseUrl() + "/" + path + "?token=" + URLEncoder.encode(user.token, "UTF-8") + "&" + form);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
