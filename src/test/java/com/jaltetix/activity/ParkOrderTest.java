/*
 * Runs one parking order through its screens against the test server, mostly building each screen
 * straight from an intent and the values in ShareManager. setUp signs in a user with a balance of
 * 10000, seen on screen as ￥100.00, fixes the location and stores the lot's card. booked() and
 * left() reach later states without the UI: book places the order through the API, control sends
 * the gate's events in order (carEnter, parkWait, carLeave), and pass lets the screens' polling
 * catch up. Screens are checked through their fields, toasts and started intents, and through the
 * server's own answers via api.
 */
package com.jaltetix.activity;

import static com.jaltetix.activity.ParkSteps.api;
import static com.jaltetix.activity.ParkSteps.book;
import static com.jaltetix.activity.ParkSteps.click;
import static com.jaltetix.activity.ParkSteps.control;
import static com.jaltetix.activity.ParkSteps.locate;
import static com.jaltetix.activity.ParkSteps.open;
import static com.jaltetix.activity.ParkSteps.pass;
import static com.jaltetix.activity.ParkSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.stub.server.ParkApi;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One parking order from the car's number to the rating, at 天府广场地下停车场 (lot 1), with the
 * gate's events (the car enters, leaves) and the time parked made through the stand-in's control route.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkOrderTest {

    /**
     * The same plate is used for the booking and for every gate event, so they all refer to one
     * car.
     */
    private static final String CAR = "川A12345";

    private StandInServer server;
    private User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000111");
        // The balance is in hundredths of a yuan: 10000 shows as ￥100.00 and becomes 87.00 after a
        // 13.00 bill.
        user.balance = 10000;
        locate(30.6570, 104.0661);
        // what the lot's card stores before "park here"
        ShareManager.put(Constants.PARK_SNAME, "天府广场地下停车场");
        ShareManager.put(Constants.PARK_ADDRESS, "成都市青羊区天府广场B1层");
        ShareManager.put(Constants.PARK_PID, "1");
        ShareManager.put(Constants.THIS_DISTANCE, "0.0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T screen(Class<T> type, String... extras) {
        // Extras come in key and value pairs; an odd count fails on extras[i + 1].
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ParkSteps.text(screen.getWindow().getDecorView(), id);
    }

    /** The order booked (as SchedParkSpaceActivity leaves it). */
    private String booked() throws Exception {
        // Books through the API and stores the order number where the booking screens read it.
        String ordernum = book(server, user, "111", CAR);
        ShareManager.put(Constants.PARK_ORDERNUM, ordernum);
        return ordernum;
    }

    /** The order parked for 90 minutes and the car gone: 8 yuan for the first hour, 5 for the next. */
    private String left() throws Exception {
        // The three gate events must come in this order; the bill they leave is 8 plus 5, the
        // 13.00 that later tests assert.
        String ordernum = booked();
        control(server, "carEnter", "car", CAR);
        control(server, "parkWait", "minutes", "90");
        control(server, "carLeave", "car", CAR);
        return ordernum;
    }

    private static void confirmDialog() {
        // Presses confirm on the dialog shown last, the cancel confirmation in the tests that use
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm));
    }

    @Test
    public void theCarsNumberIsKeptForTheBookingAndTheSpacesOpen() {
        ParkMyCarActivity car = screen(ParkMyCarActivity.class);
        // An empty number gives a toast and opens nothing.
        click(car.findViewById(R.id.parkcar_ok));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(car).getNextStartedActivity());

        ((EditText) car.findViewById(R.id.parkcar_number)).setText(" " + CAR + " ");
        click(car.findViewById(R.id.parkcar_ok));
        assertEquals(CAR, ShareManager.getString(Constants.MY_CAR_NUMBER));
        started(car, SchedParkSpaceActivity.class);
        assertTrue(car.isFinishing());
    }

    @Test
    public void anAreaAndAFreeSpaceAreChosenAndBooked() throws Exception {
        // another driver has booked A02
        User other = server.store().addUser("13800000112", "abc123456");
        server.store().signIn(other);
        book(server, other, "112", "川B00001");
        ShareManager.put(Constants.MY_CAR_NUMBER, CAR);

        SchedParkSpaceActivity sched = screen(SchedParkSpaceActivity.class);
        assertEquals("天府广场地下停车场", sched.schedname.getText().toString());
        // The grid of areas fills once the reply arrives; there are two, and the first is A区.
        TestSupport.waitFor(() -> sched.schedgridview.getAdapter() != null);
        assertEquals(2, sched.schedgridview.getAdapter().getCount());
        shadowOf(sched.schedgridview).performItemClick(0);
        // tv_area and tv_numb are static, so they are read on the class.
        assertEquals("A区", SchedParkSpaceActivity.tv_area.getText().toString());
        GridView spaces = sched.findViewById(R.id.liebiao_gridview_two);
        // Picking an area loads its six spaces.
        TestSupport.waitFor(() -> spaces.getAdapter() != null && spaces.getAdapter().getCount() == 6);
        // the area's plan is shown on the other page
        assertEquals(View.VISIBLE, sched.findViewById(R.id.tushi_image).getVisibility());

        // Space 1 is the taken one, so it toasts; submitting with no space chosen toasts too;
        // space 0 is A01.
        shadowOf(spaces).performItemClick(1);
        assertEquals("该车位已被预订，请重新选择。", ShadowToast.getTextOfLatestToast());
        click(sched.findViewById(R.id.submit_order));
        assertEquals("请选择区域或车位哦^-^!", ShadowToast.getTextOfLatestToast());
        shadowOf(spaces).performItemClick(0);
        assertEquals("A01", SchedParkSpaceActivity.tv_numb.getText().toString());

        click(sched.findViewById(R.id.submit_order));
        // ReservedActivity starts only after the submit's reply; the server's booking detail then
        // shows this plate.
        TestSupport.waitFor(() -> shadowOf(sched).peekNextStartedActivity() != null);
        started(sched, ReservedActivity.class);
        String ordernum = ShareManager.getString(Constants.PARK_ORDERNUM);
        assertEquals(CAR, api(server, user, "PassengerOrder/bookingDetail", "ordernum", ordernum)
                .getJSONObject("data").getString("car_number"));
    }

    @Test
    public void theBookingCountsDownItsFreeTimeShowsItsRulesNavigatesAndCancelsFree() throws Exception {
        booked();
        ReservedActivity reserved = screen(ReservedActivity.class);
        // reserved_haveorder turns visible once the order reply has filled the screen.
        TestSupport.waitFor(() -> reserved.reserved_haveorder.getVisibility() == View.VISIBLE);
        assertEquals("A01", reserved.reserved_numb.getText().toString());
        assertEquals("已预约", reserved.reserved_sturse.getText().toString());
        assertEquals(CAR, reserved.reserved_carnum.getText().toString());
        // 15 free minutes to cancel
        assertTrue(reserved.reserved_counrdown.getText().toString().matches("00:1[45]:\\d\\d"));

        click(reserved.findViewById(R.id.reserved_xiangqing));
        // The billing rules travel as string extras; one is "8" and four is "60".
        Intent rules = started(reserved, ParkBillingActivity.class);
        assertEquals("8", rules.getStringExtra("one"));
        assertEquals("60", rules.getStringExtra("four"));
        click(reserved.findViewById(R.id.reserved_daohang));
        // Navigation gets the lot's latitude as the string "30.6570".
        assertEquals("30.6570", started(reserved, TripNaviActivity.class).getStringExtra("endlat"));

        // Cancelling within the free time, once confirmed, finishes the screen with no payment,
        // and the order then heads the finished list with status "-1".
        click(reserved.findViewById(R.id.cancel_reserve_btn));
        confirmDialog();
        TestSupport.waitFor(reserved::isFinishing);
        assertNull(shadowOf(reserved).getNextStartedActivity());
        assertEquals("-1", api(server, user, "PassengerOrder/finished", "page", "0")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("status"));
    }

    @Test
    public void theCarEnteringStartsTheStayAndLeavingAsksForThePayment() throws Exception {
        String ordernum = booked();
        ReservedActivity reserved = screen(ReservedActivity.class);
        TestSupport.waitFor(() -> reserved.reserved_haveorder.getVisibility() == View.VISIBLE);
        // pass(2) lets the polls see the car inside, which starts ProcessActivity.
        control(server, "carEnter", "car", CAR);
        pass(2);
        TestSupport.waitFor(() -> shadowOf(reserved).peekNextStartedActivity() != null);
        ProcessActivity stay = open(reserved, ProcessActivity.class);
        TestSupport.waitFor(() -> stay.process_haveorder.getVisibility() == View.VISIBLE);
        assertEquals("进行中", stay.complete_strus.getText().toString());
        assertEquals(ordernum, stay.complete_ordernum.getText().toString());

        // Ninety minutes parked shows as 1小时30分钟 and 13.00元, and leaving then opens payment with
        // the order number.
        control(server, "parkWait", "minutes", "90");
        pass(1);
        TestSupport.waitFor(() -> "1小时30分钟".equals(stay.complete_oldtime.getText().toString()));
        assertEquals("13.00元", stay.complete_pay.getText().toString());

        control(server, "carLeave", "car", CAR);
        pass(1);
        TestSupport.waitFor(() -> shadowOf(stay).peekNextStartedActivity() != null);
        assertEquals(ordernum, started(stay, ParkPayingActivity.class).getStringExtra("comordernum"));
    }

    @Test
    public void theBillIsPaidFromTheBalanceAndTheCcbScreenGetsItsPayLink() throws Exception {
        String ordernum = left();
        // The ccb screen takes the order and amount as extras; the wait gives its pay-link request
        // 1.5 s to answer before the click, which is expected to toast a failure.
        JuHeParkPayActivity ccb = screen(JuHeParkPayActivity.class, "juheparkordernum", ordernum, "parkmoney", "13.00");
        assertEquals("确认支付13.00元", text(ccb, R.id.confirm_tv_pay));
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        click(ccb.findViewById(R.id.confirm_tv_pay));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订单支付失败"));

        // The payment screen fetches the bill; the balance row reads ￥100.00, the 10000 set in
        // setUp.
        ParkPayingActivity pay = screen(ParkPayingActivity.class, "comordernum", ordernum);
        TestSupport.waitFor(() -> "￥13.00元".equals(pay.parkpay_totalPaying.getText().toString()));
        assertEquals("天府广场地下停车场", pay.driver_tv_driverInfo.getText().toString());
        TestSupport.waitFor(() -> "余额支付（余：￥100.00）".equals(pay.parkpay_tv_test.getText().toString()));
        // Choosing the balance unchecks Alipay; paying opens the rating and leaves 100.00 minus
        // 13.00, that is 87.00.
        click(pay.parkpay_tv_test);
        assertTrue(!pay.parkpayRadioAlipay.isChecked());
        click(pay.confirm_tv_paying);
        TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ordernum, started(pay, ParkRateActivity.class).getStringExtra("payordernum"));
        assertEquals("87.00", user.money());
    }

    @Test
    public void theCcbScreenAsksForItsLinkAgainOnceTheCarHasLeft() throws Exception {
        String ordernum = booked();
        JuHeParkPayActivity ccb = screen(JuHeParkPayActivity.class, "juheparkordernum", ordernum, "parkmoney", "13.00");
        // nothing is due while the car has not left, and the button comes back
        TestSupport.waitFor(() -> "订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
        control(server, "carEnter", "car", CAR);
        control(server, "parkWait", "minutes", "90");
        control(server, "carLeave", "car", CAR);
        // After the gate events the first click asks for the link again; data turns non-null once
        // the reply is in, and the test reads it by reflection.
        click(ccb.findViewById(R.id.confirm_tv_pay));
        TestSupport.waitFor(() -> ReflectionHelpers.getField(ccb, "data") != null);
        // The second click toasts a failure but leaves the button clickable, and the server still
        // has 13.00 due.
        click(ccb.findViewById(R.id.confirm_tv_pay));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订单支付失败"));
        assertTrue(ccb.findViewById(R.id.confirm_tv_pay).isClickable());
        assertEquals("13.00", ParkApi.amountDue(server.store(), ordernum));
    }

    @Test
    public void thePaidStayIsRatedAndTheParkingMapOpens() throws Exception {
        String ordernum = left();
        // Paid through the API with stop set to 1, so the rate screen opens on a paid stay.
        api(server, user, "Taxipay/balancePay", "ordernum", ordernum, "stop", "1");
        ParkRateActivity rate = screen(ParkRateActivity.class, "payordernum", ordernum);
        // The rating screen shows the 13.00 total, area A区 and the lot's 4.5.
        TestSupport.waitFor(() -> "13.00元".equals(rate.parkrate_total.getText().toString()));
        assertEquals("A区", rate.parkrate_area.getText().toString());
        assertEquals("4.5", rate.parkrate_score.getText().toString());

        // the third of five stars
        View stars = rate.rateBar;
        // Touching at half the width, 2.5 stars in, lands in the third star; down then up at the
        // same point sets a rating of 3.
        float x = stars.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        // Committing with a note opens ParkingActivity.
        rate.parkrate_idea.setText("车位好找");
        click(rate.findViewById(R.id.parkrate_commit));
        TestSupport.waitFor(() -> shadowOf(rate).peekNextStartedActivity() != null);
        started(rate, ParkingActivity.class);
        // the lot's score: its 4.5 and this 3
        assertEquals("3.8", api(server, user, "PassengerOrder/evaluateInfo", "ordernum", ordernum)
                .getJSONObject("data").getString("star"));
    }

    // ---- rules and errors ----

    @Test
    public void cancellingAfterTheFreeTimeAsksForTheFee() throws Exception {
        String ordernum = booked();
        // Sixteen minutes pass, one past the fifteen free, before the screen is built.
        control(server, "parkWait", "minutes", "16");
        ActivityController<ReservedActivity> screen = Robolectric.buildActivity(ReservedActivity.class).setup();
        ReservedActivity reserved = screen.get();
        // Past the free time the screen shows park_roundimage and a 20.00元 fee.
        TestSupport.waitFor(() -> reserved.park_roundimage.getVisibility() == View.VISIBLE);
        assertEquals("20.00元", reserved.old_pice.getText().toString());
        pass(2); // a second poll past the free time
        // Waits until every poll has been answered before cancelling.
        TestSupport.waitFor(ParkSteps::allReplied);
        click(reserved.findViewById(R.id.cancel_reserve_btn));
        confirmDialog();
        // Cancelling now opens payment for the order, which shows ￥20.00元.
        TestSupport.waitFor(() -> shadowOf(reserved).peekNextStartedActivity() != null);
        assertEquals(ordernum, started(reserved, ParkPayingActivity.class).getStringExtra("comordernum"));
        ParkPayingActivity pay = screen(ParkPayingActivity.class, "comordernum", ordernum);
        TestSupport.waitFor(() -> "￥20.00元".equals(pay.parkpay_totalPaying.getText().toString()));

        // the count-up past the free time ends with its screen: a task queued after it runs
        screen.pause().stop().destroy();
        // A fresh AsyncTask goes on the default serial executor, so it runs within 5 s only if no
        // task left by the destroyed screen still holds that executor.
        CountDownLatch ran = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ran.countDown();
                return null;
            }
        }.execute();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void paymentsThatDoNotCompleteKeepTheBillOpen() throws Exception {
        // 500 hundredths is ￥5.00, under the 13.00 bill.
        user.balance = 500;
        ParkPayingActivity pay = screen(ParkPayingActivity.class, "comordernum", left());
        TestSupport.waitFor(() -> "￥13.00元".equals(pay.parkpay_totalPaying.getText().toString()));
        // Alipay (chosen at first) and WeChat answer unpaid; the balance is too low
        click(pay.confirm_tv_paying);
        TestSupport.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.parkpayRadioWeChart);
        click(pay.confirm_tv_paying);
        TestSupport.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.parkpay_tv_test);
        click(pay.confirm_tv_paying);
        TestSupport.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Back while the bill is open only toasts; no screen opens and the balance stays at 5.00.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请先完成支付！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("5.00", user.money());
    }
}
