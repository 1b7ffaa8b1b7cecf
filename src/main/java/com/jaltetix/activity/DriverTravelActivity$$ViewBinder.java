/*
 * Connects the driver trip screen's layout to its activity. bind looks up each view by resource id
 * and stores it in the matching field of the target. It also routes taps on three views to the
 * target's single onClick handler. unbind clears those fields again so the activity no longer
 * holds the views. Every lookup is required, so bind only works once the source already contains
 * the inflated layout.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class DriverTravelActivity$$ViewBinder<T extends com.jaltetix.activity.DriverTravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.driver_iv_head, "field 'driverIvHead'");
    target.driverIvHead = finder.castView(view, R.id.driver_iv_head, "field 'driverIvHead'");
    view = finder.findRequiredView(source, R.id.driver_tv_driverInfo, "field 'driverTvDriverInfo'");
    target.driverTvDriverInfo = finder.castView(view, R.id.driver_tv_driverInfo, "field 'driverTvDriverInfo'");
    view = finder.findRequiredView(source, R.id.driver_tv_taxiInfo, "field 'driverTvTaxiInfo'");
    target.driverTvTaxiInfo = finder.castView(view, R.id.driver_tv_taxiInfo, "field 'driverTvTaxiInfo'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.driver_tv_score, "field 'driverTvScore'");
    target.driverTvScore = finder.castView(view, R.id.driver_tv_score, "field 'driverTvScore'");
    view = finder.findRequiredView(source, R.id.driver_tv_orders, "field 'driverTvOrders'");
    target.driverTvOrders = finder.castView(view, R.id.driver_tv_orders, "field 'driverTvOrders'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.seat, "field 'seat'");
    target.seat = finder.castView(view, R.id.seat, "field 'seat'");
    view = finder.findRequiredView(source, R.id.from_txt, "field 'fromTxt'");
    target.fromTxt = finder.castView(view, R.id.from_txt, "field 'fromTxt'");
    view = finder.findRequiredView(source, R.id.distnce, "field 'distance'");
    target.distance = finder.castView(view, R.id.distnce, "field 'distance'");
    view = finder.findRequiredView(source, R.id.to_txt, "field 'toTxt'");
    target.toTxt = finder.castView(view, R.id.to_txt, "field 'toTxt'");
    view = finder.findRequiredView(source, R.id.travel_map, "field 'travelMap'");
    target.travelMap = finder.castView(view, R.id.travel_map, "field 'travelMap'");
    // The go-with-him view is both stored in a field and given a click handler, so one lookup
    // serves both, and its description names both uses.
    view = finder.findRequiredView(source, R.id.go_with_him, "field 'goWithHim' and method 'onClick'");
    target.goWithHim = finder.castView(view, R.id.go_with_him, "field 'goWithHim'");
    // The debouncing listener drops rapid repeat taps before forwarding the view to
    // target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back and call views are wired for clicks only and get no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.driver_iv_call, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fourteen fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.driverIvHead = null;
    target.driverTvDriverInfo = null;
    target.driverTvTaxiInfo = null;
    target.ratingBar = null;
    target.driverTvScore = null;
    target.driverTvOrders = null;
    target.timeTxt = null;
    target.seat = null;
    target.fromTxt = null;
    target.distance = null;
    target.toTxt = null;
    target.travelMap = null;
    target.goWithHim = null;
  }
}
