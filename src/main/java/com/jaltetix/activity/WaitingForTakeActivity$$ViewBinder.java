/*
 * Wires WaitingForTakeActivity's view fields and click handlers to its inflated layout. bind looks
 * up each id in source through the finder, casts the view to the field's type and stores it on the
 * target. It also attaches debounced click listeners to the menu, back and call views. unbind
 * later nulls the same eleven fields, so bind must run after the layout is set.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class WaitingForTakeActivity$$ViewBinder<T extends com.jaltetix.activity.WaitingForTakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the string names the field and
    // method so that failure says which binding broke. The same view is both stored and given a
    // listener.
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the cancel menu triggers onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.waiting_map, "field 'waitingMap'");
    target.waitingMap = finder.castView(view, R.id.waiting_map, "field 'waitingMap'");
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The back view goes to the no-argument onClick, not to the id switch in onClick(View).
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.waiting_tv_tip2, "field 'waitingTvTip2'");
    target.waitingTvTip2 = finder.castView(view, R.id.waiting_tv_tip2, "field 'waitingTvTip2'");
    view = finder.findRequiredView(source, R.id.driver_iv_head, "field 'driverIvHead'");
    target.driverIvHead = finder.castView(view, R.id.driver_iv_head, "field 'driverIvHead'");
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
    // The call button gets no field, only a listener that passes it to onClick(View), where its id
    // selects the dialer branch.
    view = finder.findRequiredView(source, R.id.driver_iv_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvMenu = null;
    target.waitingMap = null;
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.waitingTvTip2 = null;
    target.driverIvHead = null;
    target.driverName = null;
    target.taxiInfo = null;
    target.ratingBar = null;
    target.driverScore = null;
    target.driverOrders = null;
  }
}
