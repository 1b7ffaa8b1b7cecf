/*
 * Checks the bus panel of the home screen against the bus routes the StandInServer seeds. A
 * location is set through HomeMapTest.fixAt, MainActivity is built and its bus button pressed, and
 * then the route grid, a chosen destination and the route map screen are checked. busPanelAt has
 * to run first in every test, since it sets controller, main and home, which routesTo and
 * openRouteMap use. A destination comes back from the search screen as an activity result
 * delivered between pause and resume of the same controller.
 */
package com.jaltetix.fragment;

import static com.jaltetix.fragment.HomeMapTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.activity.BusAllShowActivity;
import com.jaltetix.activity.MainActivity;
import com.jaltetix.model.BusNearrouteAPI;
import com.jaltetix.model.SearchList;
import com.jaltetix.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The bus jobs, from MainActivity's bus button; the routes are the server's seed (成都). */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    private StandInServer server;
    /**
     * Kept so routesTo can pause and resume the same activity around a returned result.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment in the main view pager; its bus views are read directly as fields.
     */
    private TailoredTaxiFragment home;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "13800000091");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Located at (lat, lng), the bus button pressed. */
    private void busPanelAt(double lat, double lng) {
        // The fix is set before the activity is built, so the screen starts from this location.
        HomeMapTest.fixAt(lat, lng);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (TailoredTaxiFragment) main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage);
        // Waits until infowindtime has text before the bus button is pressed.
        TestSupport.waitFor(() -> home.infowindtime.length() > 0);
        click(main.findViewById(R.id.busing));
        assertEquals(View.GONE, home.main_menu.getVisibility());
        assertEquals(View.VISIBLE, home.bus_bottom.getVisibility());
    }

    private void routesTo(SearchList place) {
        click(home.getView().findViewById(R.id.bus_search));
        // The bus search is started with Type "bus"; its intent is then answered with place as the
        // data extra.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("bus", search.getStringExtra("Type"));
        // Pausing before the result and resuming after it follows the order Android uses when a
        // started activity returns.
        controller.pause();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", place));
        controller.resume();
    }

    private BusAllShowActivity openRouteMap() {
        click(home.getView().findViewById(R.id.bus_all_list));
        Intent map = shadowOf(main).getNextStartedActivity();
        // The route map must be an explicit start of BusAllShowActivity, and it is built from that
        // intent so its extras arrive.
        assertEquals(BusAllShowActivity.class.getName(), map.getComponent().getClassName());
        return Robolectric.buildActivity(BusAllShowActivity.class, map).setup().get();
    }

    @Test
    public void theRoutesNearTheFixShowWithTheirEnds() {
        busPanelAt(30.6574, 104.0659);
        // Two seeded routes lie near this fix; the first is shown with its two ends.
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 2);
        assertEquals("1路", ((BusNearrouteAPI.DataBean.ListBean) home.bus_gridview.getItemAtPosition(0)).getRoute_number());
        assertEquals("成都站", home.bus_start.getText().toString());
        assertEquals("武侯祠", home.bus_end.getText().toString());
        // Picking position 1 shows that route's start and starts a screen carrying the route in
        // busnearrlist.
        home.bus_gridview.performItemClick(null, 1, 1);
        assertEquals("宽窄巷子", home.bus_start.getText().toString());
        assertEquals("16路", ((BusNearrouteAPI.DataBean.ListBean) shadowOf(main).getNextStartedActivity()
                .getSerializableExtra("busnearrlist")).getRoute_number());
    }

    @Test
    public void farFromEveryRouteThePanelSaysSo() {
        // A fix far from every seeded route, so the no-bus view shows and the route view is
        // hidden.
        busPanelAt(30.2408, 120.1013);
        TestSupport.waitFor(() -> home.bus_none_bus.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.bus_have_bus.getVisibility());
    }

    @Test
    public void aDestinationShowsTheRoutesThatGoThere() {
        busPanelAt(30.6574, 104.0659);
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 2);
        routesTo(HomeMapTest.EAST_STATION);
        // Only one route reaches the destination, and the count label reports one line.
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 1);
        assertEquals("成都东站", home.bus_to_where.getText().toString());
        assertEquals("春熙路", home.bus_start.getText().toString());
        assertEquals("可到达的线路1条", home.bus_havebus.getText().toString());
    }

    @Test
    public void aRouteMapShowsItsBusesAndTheNearestAndSwapsDirection() {
        busPanelAt(30.6574, 104.0659);
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 2);
        BusAllShowActivity map = openRouteMap();
        TestSupport.waitFor(() -> map.findViewById(R.id.bus_allhavebus).getVisibility() == View.VISIBLE);
        assertEquals("1路", text(map, R.id.bus_all_luxian));
        // Three buses run on the route; the nearest-bus text appears once they are known.
        assertEquals("获得3辆", text(map, R.id.bus_all_cheliang));
        assertTrue(text(map, R.id.bus_allhavebus).startsWith("最近一辆距离上车地点"));
        // Swapping direction makes the former end the start.
        click(map.findViewById(R.id.bus_all_change));
        assertEquals("武侯祠", text(map, R.id.bus_all_start));
    }

    @Test
    public void theDirectionSwapsBeforeTheFirstFixAndThePollWaitsForIt() {
        busPanelAt(30.6574, 104.0659);
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 2);
        // Clearing the last known GPS fix leaves the map with no position when it opens.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        BusAllShowActivity map = openRouteMap();
        click(map.findViewById(R.id.bus_all_change));
        assertEquals("武侯祠", text(map, R.id.bus_all_start));
        // Without a fix the direction still swaps, no nearest bus is shown and the screen stays
        // open.
        assertEquals(View.GONE, map.findViewById(R.id.bus_allhavebus).getVisibility());
        assertFalse(map.isFinishing());
        HomeMapTest.fixAt(30.6574, 104.0659);
        // Ten seconds of looper time let the map's repeated check run again after the fix returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.waitFor(() -> map.findViewById(R.id.bus_allhavebus).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRouteWithNoBusRunningSaysSo() {
        busPanelAt(30.6574, 104.0659);
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 2);
        // A destination served by a single route with no bus running.
        routesTo(new SearchList(30.5785, 103.9471, "双流国际机场", "双流国际机场"));
        TestSupport.waitFor(() -> home.bus_gridview.getCount() == 1);
        BusAllShowActivity map = openRouteMap();
        TestSupport.waitFor(() -> map.findViewById(R.id.bus_allnonebus).getVisibility() == View.VISIBLE);
        // The route map reports zero buses.
        assertEquals("获得0辆", text(map, R.id.bus_all_cheliang));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
