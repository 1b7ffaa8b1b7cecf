/*
 * Connects the activity's layout to its fields. bind looks up eleven views by id in the given
 * source and casts each into the matching field of the target. It gives eight of those views a
 * debouncing click listener that passes every click to the target's single onClick handler, which
 * then dispatches on the view id. unbind clears the same eleven fields so the target no longer
 * holds the views. bind has to run before the target reads any bound field.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jaltetix.R;

public class PublishTravelActivity$$ViewBinder<T extends com.jaltetix.activity.PublishTravelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from the source, and the quoted text
   * names the field and method in that error. The same local view variable is reused, so each
   * listener is attached right after its lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open two screens or post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, the cost text and the spinner get no listener; only their fields are set.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from, "field 'from' and method 'onClick'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to, "field 'to' and method 'onClick'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_route, "field 'customRoute' and method 'onClick'");
    target.customRoute = finder.castView(view, R.id.custom_route, "field 'customRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_rules, "field 'priceRules' and method 'onClick'");
    target.priceRules = finder.castView(view, R.id.price_rules, "field 'priceRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.passenger_number, "field 'passengerNumber' and method 'onClick'");
    target.passengerNumber = finder.castView(view, R.id.passenger_number, "field 'passengerNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pre_cost, "field 'preCost'");
    target.preCost = finder.castView(view, R.id.pre_cost, "field 'preCost'");
    view = finder.findRequiredView(source, R.id.price_progress, "field 'priceProgress'");
    target.priceProgress = finder.castView(view, R.id.price_progress, "field 'priceProgress'");
  }

  @Override public void unbind(T target) {
    // Every field bound above is set back to null here, so a field added to bind must be cleared
    // here as well.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.time = null;
    target.from = null;
    target.to = null;
    target.customRoute = null;
    target.priceRules = null;
    target.publish = null;
    target.passengerNumber = null;
    target.preCost = null;
    target.priceProgress = null;
  }
}
