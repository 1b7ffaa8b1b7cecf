/*
 * Connects TravelingActivity's view fields and its OnClick handler to the inflated layout through
 * ButterKnife. bind looks up each view by resource id, casts it into the matching field on the
 * target, and attaches click listeners to the back button, the menu text and the call icon. unbind
 * clears the fields again. bind has to run before the activity reads any of these fields. The
 * annotated fields in TravelingActivity must stay in step with the ids used here.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.R;
import com.jaltetix.utils.CircleImageView;

/**
 * The type parameter lets the same binder fill any subclass of TravelingActivity, because it only
 * touches fields declared there.
 */
public class TravelingActivity$$ViewBinder<T extends TravelingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step pairs findRequiredView, which fails with the description string when the id is
     * absent from source, with castView, which converts the View to the field's declared type. The
     * single local view is reused for every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.driver_layout_info, "field 'driverLayoutInfo'");
        target.driverLayoutInfo = finder.castView(view, R.id.driver_layout_info, "field 'driverLayoutInfo'");
        view = finder.findRequiredView(source, R.id.travelling_little_car, "field 'travellingLittleCar'");
        target.travellingLittleCar = finder.castView(view, R.id.travelling_little_car, "field 'travellingLittleCar'");
        view = finder.findRequiredView(source, R.id.travelling_tv_distanceName, "field 'travellingTvDistanceName'");
        target.travellingTvDistanceName = finder.castView(view, R.id.travelling_tv_distanceName, "field 'travellingTvDistanceName'");
        view = finder.findRequiredView(source, R.id.travelling_tv_moneyName, "field 'travellingTvMoneyName'");
        target.travellingTvMoneyName = finder.castView(view, R.id.travelling_tv_moneyName, "field 'travellingTvMoneyName'");
        view = finder.findRequiredView(source, R.id.travelling_tv_line, "field 'travellingTvLine'");
        target.travellingTvLine = finder.castView(view, R.id.travelling_tv_line, "field 'travellingTvLine'");
        // The back button both fills a field and receives a listener, so its description names
        // both uses and a missing id reports each.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'OnClick'");
        target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it after
        // the previous one, so a quick double tap runs OnClick only once. The activity's switch on
        // the view id decides what the click does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'OnClick'");
        target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.travelling_tv_distanceValue, "field 'travellingTvDistanceValue'");
        target.travellingTvDistanceValue = finder.castView(view, R.id.travelling_tv_distanceValue, "field 'travellingTvDistanceValue'");
        view = finder.findRequiredView(source, R.id.travelling_tv_moneyValue, "field 'travellingTvMoneyValue'");
        target.travellingTvMoneyValue = finder.castView(view, R.id.travelling_tv_moneyValue, "field 'travellingTvMoneyValue'");
        view = finder.findRequiredView(source, R.id.travelling_mapView, "field 'travellingMapView'");
        target.travellingMapView = finder.castView(view, R.id.travelling_mapView, "field 'travellingMapView'");
        view = finder.findRequiredView(source, R.id.driver_iv_head, "field 'driverIvHead'");
        target.driverIvHead = finder.castView(view, R.id.driver_iv_head, "field 'driverIvHead'");
        // The field name differs from the id here: driverName is bound to driver_tv_driverInfo.
        // OnClick's cases compare ids, not field names.
        view = finder.findRequiredView(source, R.id.driver_tv_driverInfo, "field 'driverName'");
        target.driverName = finder.castView(view, R.id.driver_tv_driverInfo, "field 'driverName'");
        view = finder.findRequiredView(source, R.id.driver_tv_taxiInfo, "field 'taxiInfo'");
        target.taxiInfo = finder.castView(view, R.id.driver_tv_taxiInfo, "field 'taxiInfo'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.driver_tv_score, "field 'driverScore'");
        target.driverScore = finder.castView(view, R.id.driver_tv_score, "field 'driverScore'");
        view = finder.findRequiredView(source, R.id.driver_tv_orders, "field 'driverOrders'");
        target.driverOrders = finder.castView(view, R.id.driver_tv_orders, "field 'driverOrders'");
        // The call icon gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.driver_iv_call, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Sets all 17 bound fields back to null so the activity stops referencing its views. The
     * listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.driverLayoutInfo = null;
        target.travellingLittleCar = null;
        target.travellingTvDistanceName = null;
        target.travellingTvMoneyName = null;
        target.travellingTvLine = null;
        target.actionBarIvBack = null;
        target.actionBarTvTitle = null;
        target.actionBarTvMenu = null;
        target.travellingTvDistanceValue = null;
        target.travellingTvMoneyValue = null;
        target.travellingMapView = null;
        target.driverIvHead = null;
        target.driverName = null;
        target.taxiInfo = null;
        target.ratingBar = null;
        target.driverScore = null;
        target.driverOrders = null;
    }
}
