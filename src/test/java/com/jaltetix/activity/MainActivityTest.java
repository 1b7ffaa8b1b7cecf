/*
 * Drives the home screen under Robolectric against a test server that setUp starts and tearDown
 * stops, so each test talks to a server of its own. Tests that need a user sign in through
 * TestSupport and put values in ShareManager before building MainActivity, because the assertions
 * depend on what the screen finds when it is set up. The helpers follow one pattern: click or
 * build, idle the main looper so posted work runs, then read the started-activity queue or the
 * dialog list. Because started and next pop intents off that queue, each call sees only screens
 * opened after the previous call.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.dialog.AdvertiseDialog;
import com.jaltetix.fragment.LiftFragment;
import com.jaltetix.fragment.TailoredTaxiFragment;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.view.CustomAlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs (start, version check, advert, switching, lift home, drawer). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist when the test reads them.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric keeps every dialog ever shown, dismissed ones included, so the isShowing check
     * drops those; the first match wins, and null means no dialog of that type is up, which tests
     * assert directly.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Pumps the main looper for a while, for replies that should change nothing. */
    private static void settle() {
        // The deadline is 1500 ms of wall-clock time ahead, and the condition turns true only once
        // it passes, so waitFor keeps the looper running that long and a late reply has time to
        // show a dialog before the test asserts there is none.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions and
        // toasts, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, skipping the home map's location permission request. */
    private static Intent started(MainActivity main) {
        Intent intent;
        // Each call removes one intent; intents with no component, like the permission request,
        // are dropped and the loop goes on, ending at the first explicit screen or at null when
        // the queue is empty.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static String next(MainActivity main) {
        Intent intent = started(main);
        // Null when nothing explicit was started, which lets assertNull(next(main)) check that a
        // tap opened no screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherStartsOnTheRideHomeAndLoggedOutLeadsToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must resolve to MainActivity, and building with that
        // intent starts it as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(main.tailCar.isChecked());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage);
        assertTrue(home instanceof TailoredTaxiFragment && home.isVisible());
        // Logged out, the drawer stays locked closed, so tapping the user area opens LoginActivity
        // and leaves the drawer shut.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.mainDrawer.getDrawerLockMode(Gravity.START));
        assertEquals("请登录", main.peoplePhone.getText().toString());
        click(main.userLayout);
        assertEquals(LoginActivity.class.getName(), next(main));
        assertFalse(main.mainDrawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdate() {
        // The server reports versionCode 2 named 1.1; the dialog's message is expected to name
        // both that and the app's 1.0.
        server.command("version versionCode=2 versionName=1.1");
        start();
        TestSupport.waitFor(() -> shown(CustomAlertDialog.class) != null);
        String question = ((TextView) shown(CustomAlertDialog.class).findViewById(R.id.dialogMessage)).getText().toString();
        // The message doubles as the assertion text, so a failure prints what the dialog said.
        assertTrue(question, question.contains("1.1") && question.contains("1.0"));
    }

    @Test
    public void aCheckTheUserAsksForSaysWhenTheAppIsUpToDate() {
        // SettingActivity is built on its own; with the server's default version reply, the manual
        // check ends in a toast and no update dialog.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.setting_refresh_version));
        TestSupport.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(CustomAlertDialog.class));
    }

    @Test
    public void theAdvertShowsItsPagesOncePerProcessStart() {
        start();
        TestSupport.waitFor(() -> shown(AdvertiseDialog.class) != null);
        AdvertiseDialog ad = shown(AdvertiseDialog.class);
        // The pager and its indicator must both hold two entries, one dot per advert page.
        assertEquals(2, ((ViewPager) ad.findViewById(R.id.viewpager_ad)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) ad.findViewById(R.id.indicator_ad)).getChildCount());
        // the same version as the app's: the automatic check says nothing
        settle();
        assertNull(shown(CustomAlertDialog.class));

        // After dismissing, a second MainActivity in the same process must not bring the advert
        // back; settle gives its requests time to answer first.
        ad.findViewById(R.id.image_dismiss).performClick();
        start();
        settle();
        assertNull(shown(AdvertiseDialog.class));
    }

    /** SearchActivity was started for this Type; it answers the place. */
    private static void searchAnswers(ActivityController<MainActivity> controller, String type, SearchList place) {
        Intent search = started(controller.get());
        assertEquals(type, search.getStringExtra("Type"));
        controller.pause();
        shadowOf(controller.get()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", place));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBarSwitchesFragmentsTheHomeIconClearsAndParkingReturnsToTailCar() {
        TestSupport.signIn(server, "13800000005");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TailoredTaxiFragment home = (TailoredTaxiFragment) main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage);
        // Answering both the start and the end makes the booking panel main_window appear.
        click(main.findViewById(R.id.main_start_tv));
        searchAnswers(controller, "from", new SearchList(30.6574, 104.0659, "天府广场", "天府广场"));
        click(main.findViewById(R.id.main_end_et));
        searchAnswers(controller, "to", new SearchList(30.6296, 104.1409, "成都东站", "成都东站"));
        View panel = main.findViewById(R.id.main_window);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the panel up, the user icon clears the destination and hides the panel rather than
        // opening anything, so no screen is started.
        click(main.userLayout);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.main_end_et)).getText().toString());
        assertNull(next(main));

        click(main.liftCar);
        // The lift fragment is found by scanning every fragment, since findFragmentById gave back
        // the home one; the loop keeps the last LiftFragment it meets.
        LiftFragment lift = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiftFragment) {
                lift = (LiftFragment) fragment;
            }
        }
        // Switching hides one fragment and shows the other, so the same home instance becomes
        // visible again on the bus tab.
        assertTrue(lift.isVisible() && home.isHidden());
        click(main.busing);
        assertTrue(home.isVisible() && lift.isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bus_top).getVisibility());

        // After backing out of ParkingActivity the tail-car tab is checked again, and tapping
        // parking opens ParkingActivity a second time.
        click(main.parking);
        Intent parking = started(main);
        assertEquals(ParkingActivity.class.getName(), parking.getComponent().getClassName());
        ParkingActivity park = Robolectric.buildActivity(ParkingActivity.class, parking).setup().get();
        click(park.findViewById(R.id.park_back));
        assertTrue(main.tailCar.isChecked());
        click(main.parking);
        assertEquals(ParkingActivity.class.getName(), next(main));
    }

    @Test
    public void theLiftHomeOpensTheLiftScreensWithWhatTheyRead() {
        TestSupport.signIn(server, "13800000006");
        // The stored fix is kept as strings; the lift home passes the latitude on as the double
        // extra "ltd", 33.07 here.
        ShareManager.put(Constants.LAT, "33.07");
        ShareManager.put(Constants.LNG, "107.03");
        MainActivity main = start();
        click(main.liftCar);
        // The lift fragment's buttons are looked up through the window's decor view.
        View lift = main.getWindow().getDecorView();

        click(lift.findViewById(R.id.lift_intercity_driver));
        Intent drivers = started(main);
        // The msg extra becomes the next screen's title bar text, as NearbyDriverActivity shows.
        assertEquals("跨城车主", drivers.getStringExtra("msg"));
        assertEquals(33.07, drivers.getDoubleExtra("ltd", 0), 1e-9);
        NearbyDriverActivity nearby = Robolectric.buildActivity(NearbyDriverActivity.class, drivers).setup().get();
        assertEquals("跨城车主", ((TextView) nearby.findViewById(R.id.action_bar_tv_title)).getText().toString());

        click(lift.findViewById(R.id.lift_publish_city));
        Intent publish = started(main);
        assertEquals("发布市内行程", publish.getStringExtra("msg"));
        // Setup alone checks that PublishTravelActivity builds from this intent.
        Robolectric.buildActivity(PublishTravelActivity.class, publish).setup();

        click(lift.findViewById(R.id.lift_custom_route));
        Intent routes = started(main);
        assertEquals(CustomRouteListActivity.class.getName(), routes.getComponent().getClassName());
        assertEquals("修改路线", routes.getStringExtra("msg"));
        click(lift.findViewById(R.id.lift_add_route));
        Intent add = started(main);
        assertEquals(AddCustomRouteActivity.class.getName(), add.getComponent().getClassName());
        // With no itemId extra, the add screen opens for a new route rather than an existing one.
        assertFalse(add.hasExtra("itemId"));
        click(lift.findViewById(R.id.lift_published_travel));
        assertEquals(PublishedTravelActivity.class.getName(), next(main));
    }

    @Test
    public void withoutAStoredFixTheLiftHomeWaits() {
        // Nothing is stored under LAT or LNG here, so the nearby-driver row opens nothing and
        // toasts lift_no_location.
        MainActivity main = start();
        click(main.liftCar);
        click(main.findViewById(R.id.lift_nearby_driver));
        assertNull(next(main));
        assertEquals(main.getString(R.string.lift_no_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTheDrawerShowsTheUserOpensItsRowsAndTwoBacksExit() {
        TestSupport.signIn(server, "13800000007");
        ShareManager.put(Constants.SM_NICKNAME, "小明");
        MainActivity main = start();
        // Signed in, the drawer is unlocked and the user area opens it instead of the login.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.mainDrawer.getDrawerLockMode(Gravity.START));
        click(main.userLayout);
        // the drawer slides open: let its animation run to the end
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // computeScroll steps the drawer's settle using the advanced clock, so one call lands it
        // fully open before the idle.
        main.mainDrawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mainDrawer.isDrawerOpen(Gravity.START));
        // The stored nickname is shown in place of the phone number.
        assertEquals("小明", main.peoplePhone.getText().toString());

        // rows and screens are matched by index; each next call consumes its intent, so every pass
        // sees only the screen its own row opened.
        int[] rows = {R.id.people_photo, R.id.people_Trip, R.id.people_msg, R.id.people_wallet, R.id.people_customerservice, R.id.people_setting};
        Class<?>[] screens = {PersonalInformation.class, TravelListActivity.class, MessageBoxActivity.class, WalletActivity.class,
                CustomerActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next(main));
        }

        // No time passes between the two presses, so the second counts as the quick repeat: the
        // first only toasts, the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withATokenButNoNicknameTheDrawerShowsThePhone() {
        TestSupport.signIn(server, "13800000008");
        MainActivity main = start();
        // With no nickname stored, the drawer falls back to the signed-in phone number.
        assertEquals("13800000008", main.peoplePhone.getText().toString());
    }
}
