/*
 * Tests place search, city choice and parking search, with MainActivity built after a fixed GPS
 * fix and a signed-in user on a fresh StandInServer. Screens are chained by hand: a tap is read
 * back as the started Intent, the next screen is built from it, and its result is passed back with
 * receiveResult while the caller is paused. The search history is kept as JSON in ShareManager
 * under Constants.SM_LISTWORD, and names() decodes it to check order and repeats.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.widget.ListView;
import android.widget.TextView;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Choosing a place and a city, and the parking search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "13800000051");
        // the device is at 天府广场, 成都
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before MainActivity starts, so it can read the
        // last known fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6574);
        fix.setLongitude(104.0659);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Built only after the fix is in place, so its first location lookup sees it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads each adapter item as a SearchList and collects its address, in row order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SearchList) list.getAdapter().getItem(i)).getAddess());
        }
        return names;
    }

    /** Taps the row; the screen finishes with its answer. */
    private static Intent pick(Activity screen, ListView list, int row) {
        // getView hands the listener a real row view; the screen must then be finishing with
        // RESULT_OK, and its result intent is returned for the caller to deliver.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private TextView home(int id) {
        // The view is looked up before the wait, which holds until the home fragment has filled
        // main_start_tv with text.
        TextView view = main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage).getView().findViewById(id);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mian_viewpage).getView()
                .<TextView>findViewById(R.id.main_start_tv).length() > 0);
        return view;
    }

    /** The home's pickup or destination field starts SearchActivity; the place chosen there comes back. */
    private SearchActivity openSearch(int field) {
        click(home(field));
        // The intent MainActivity started is reused, so SearchActivity gets the extras the tapped
        // field set.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void answer(SearchActivity search, Intent result) {
        // Pausing before receiveResult and resuming after it matches a real result, which arrives
        // before onResume.
        controller.pause();
        shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, result);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placesChosenInTheSearchArriveInTheHomeAndStayInTheHistory() {
        SearchActivity search = openSearch(R.id.main_start_tv);
        // The city comes from the GPS fix set in setUp.
        assertEquals("成都市", search.searchCity.getText().toString());
        search.searchInput.setText("宽窄");
        // Typing alone fills the suggestions; no tap on the search button is needed.
        TestSupport.waitFor(() -> rows(search.searchList).equals(List.of("宽窄巷子")));
        answer(search, pick(search, search.searchList, 0));
        assertEquals("宽窄巷子", home(R.id.main_start_tv).getText().toString());

        SearchActivity to = openSearch(R.id.main_end_et);
        // Opening the destination search first shows the history, which now holds the pickup
        // chosen above.
        assertEquals(List.of("宽窄巷子"), rows(to.searchList));
        to.searchInput.setText("东站");
        click(to.searchBt);
        TestSupport.waitFor(() -> rows(to.searchList).equals(List.of("成都东站")));
        answer(to, pick(to, to.searchList, 0));
        assertEquals("成都东站", home(R.id.main_end_et).getText().toString());
        // The stored history puts the oldest pick first.
        assertEquals(List.of("宽窄巷子", "成都东站"), names(ShareManager.getString(Constants.SM_LISTWORD)));
        // the home icon brings the form back, and MainActivity's shared icon flag with it
        click(main.findViewById(R.id.user_layout));
    }

    @Test
    public void aPlacePickedTwiceStandsOnceInTheHistory() {
        // 宽窄巷子 is picked, then 锦里, then 宽窄巷子 again: the repeat leaves its old place and is stored
        // as the newest, so two entries remain.
        for (String place : List.of("宽窄巷子", "锦里", "宽窄巷子")) {
            SearchActivity search = openSearch(R.id.main_start_tv);
            search.searchInput.setText(place);
            TestSupport.waitFor(() -> rows(search.searchList).equals(List.of(place)));
            answer(search, pick(search, search.searchList, 0));
        }
        assertEquals(List.of("锦里", "宽窄巷子"), names(ShareManager.getString(Constants.SM_LISTWORD)));
    }

    @Test
    public void aCityChosenInTheListIsWhereSuggestionsComeFrom() {
        SearchActivity search = openSearch(R.id.main_end_et);
        click(search.searchCity);
        Intent started = shadowOf(search).getNextStartedActivity();
        // The city screen gets the current city in its City extra.
        assertEquals("成都市", started.getStringExtra("City"));
        CitiesListActivity cities = Robolectric.buildActivity(CitiesListActivity.class, started).setup().get();
        ListView list = cities.findViewById(R.id.cities_list);
        int hangzhou = 0;
        // Searches for the row holding 杭州市 rather than relying on the list's order.
        while (!"杭州市".equals(list.getAdapter().getItem(hangzhou))) {
            hangzhou++;
        }
        list.performItemClick(list.getAdapter().getView(hangzhou, null, list), hangzhou, hangzhou);
        // The city screen's result goes back to the search screen, which then shows the new city
        // and takes its suggestions from it.
        shadowOf(search).receiveResult(started, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("杭州市", search.searchCity.getText().toString());

        search.searchInput.setText("站");
        TestSupport.waitFor(() -> rows(search.searchList).equals(List.of("杭州站", "杭州东站")));
    }

    @Test
    public void theParkingSearchAnswersAPlaceToTheParkingMap() {
        click(main.parking);
        ActivityController<ParkingActivity> parkingController =
                Robolectric.buildActivity(ParkingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ParkingActivity parking = parkingController.get();
        // Idling lets ParkingActivity run its queued start-up tasks before its search field is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(parking.findViewById(R.id.park_search));
        Intent started = shadowOf(parking).getNextStartedActivity();
        ParkSearchActivity search = Robolectric.buildActivity(ParkSearchActivity.class, started).setup().get();
        assertEquals("成都市", search.searchCity.getText().toString());
        search.searchInput.setText("春熙");
        click(search.searchBt);
        TestSupport.waitFor(() -> rows(search.searchList).equals(List.of("春熙路")));

        Intent result = pick(search, search.searchList, 0);
        // Same pause, deliver and resume order as answer(); the chosen place then shows in
        // parktowhere.
        parkingController.pause();
        shadowOf(parking).receiveResult(started, Activity.RESULT_OK, result);
        parkingController.resume();
        assertEquals("春熙路", parking.parktowhere.getText().toString());
    }

    private static List<String> names(String json) {
        List<String> names = new ArrayList<>();
        // JsonUtils.getList decodes the stored JSON back into SearchList items, oldest first.
        for (SearchList place : JsonUtils.getList(json, SearchList.class)) {
            names.add(place.getAddess());
        }
        return names;
    }

    /** Both search screens show the history newest first, keep ten, and drop the oldest. */
    @Test
    public void theHistoryKeepsTheTenNewestInOrder() {
        // The ten stored places fill the history; picking 锦里 should drop 地点0 and add 锦里 last, as
        // the expected list shows.
        List<SearchList> ten = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each place has its own name and latitude, from 30.60 for i = 0 up to 30.69 for i =
            // 9.
            ten.add(new SearchList(30.6 + i / 100.0, 104.0, "地点" + i, "成都市"));
            expected.add("地点" + i);
        }
        expected.remove(0);
        expected.add("锦里");
        for (Class<? extends Activity> screen : List.of(SearchActivity.class, ParkSearchActivity.class)) {
            // The history is reset before each screen, so both start from the same ten entries.
            ShareManager.put(Constants.SM_LISTWORD, JsonUtils.obj2string(ten));
            Intent intent = new Intent(main, screen).putExtra("City", "成都市").putExtra("Type", "park");
            Activity search = Robolectric.buildActivity(screen, intent).setup().get();
            ListView list = search.findViewById(R.id.search_list);
            // The stored list ends with 地点9 and the screen shows it first, so the display is
            // newest first.
            assertEquals("地点9", rows(list).get(0));
            ((TextView) search.findViewById(R.id.search_input)).setText("锦里");
            TestSupport.waitFor(() -> rows(list).equals(List.of("锦里")));
            pick(search, list, 0);
            // The screen's class name is the assertion message, telling which of the two screens
            // broke the rule.
            assertEquals(screen.getSimpleName(), expected, names(ShareManager.getString(Constants.SM_LISTWORD)));
        }
    }
}
