/*
 * initViews makes this fragment the click listener of every id in BUTTONS, and onClick maps each
 * id to a screen. The two driver lists and the two publish buttons first pass located(). The
 * driver lists also receive the stored coordinates as doubles under "ltd" and "lgd". Published
 * trips, the route list and adding a route open without that check.
 */
package com.jaltetix.fragment;

import android.view.View;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.AddCustomRouteActivity;
import com.jaltetix.activity.CustomRouteListActivity;
import com.jaltetix.activity.NearbyDriverActivity;
import com.jaltetix.activity.PublishTravelActivity;
import com.jaltetix.activity.PublishedTravelActivity;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 顺风车首页: the entry to the lift screens (nearby and intercity drivers, publishing a trip, my
 * published trips, the common routes). The screens that need a position take the stored fix.
 */
public class LiftFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id here needs a matching case in onClick, or the click does nothing.
     */
    private static final int[] BUTTONS = {R.id.lift_nearby_driver, R.id.lift_intercity_driver, R.id.lift_publish_city,
            R.id.lift_publish_intercity, R.id.lift_published_travel, R.id.lift_custom_route, R.id.lift_add_route};

    @Override
    public int getLayout() {
        return R.layout.lift_fragment;
    }

    @Override
    public void initViews(View view) {
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The panel shows fixed buttons only, so nothing is loaded.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lift_nearby_driver:
                toDrivers("附近车主");
                break;
            case R.id.lift_intercity_driver:
                toDrivers("跨城车主");
                break;
            case R.id.lift_publish_city:
                toPublish("发布市内行程");
                break;
            case R.id.lift_publish_intercity:
                toPublish("发布跨城行程");
                break;
            case R.id.lift_published_travel:
                toActivity(PublishedTravelActivity.class);
                break;
            case R.id.lift_custom_route:
                // The route list is opened with "修改路线" as its msg.
                Map<String, Serializable> mode = new HashMap<>();
                mode.put("msg", "修改路线");
                toActivity(CustomRouteListActivity.class, mode, false);
                break;
            case R.id.lift_add_route:
                toActivity(AddCustomRouteActivity.class);
                break;
        }
    }

    private void toDrivers(String msg) {
        if (located()) {
            Map<String, Serializable> extras = new HashMap<>();
            extras.put("msg", msg);
            // located() has already checked that both stored strings are non-empty. parseDouble
            // then turns them into the Double extras.
            extras.put("ltd", Double.parseDouble(ShareManager.getString(Constants.LAT)));
            extras.put("lgd", Double.parseDouble(ShareManager.getString(Constants.LNG)));
            toActivity(NearbyDriverActivity.class, extras, false);
        }
    }

    private void toPublish(String msg) {
        if (located()) {
            Map<String, Serializable> extras = new HashMap<>();
            extras.put("msg", msg);
            toActivity(PublishTravelActivity.class, extras, false);
        }
    }

    /** The lift screens start from the stored fix, which the home map writes. */
    private boolean located() {
        // Both coordinates are required; missing either one shows the no-location message and
        // stops the navigation.
        if (StringUtils.isEmpty(ShareManager.getString(Constants.LAT)) || StringUtils.isEmpty(ShareManager.getString(Constants.LNG))) {
            showMsg(R.string.lift_no_location);
            return false;
        }
        return true;
    }
}
