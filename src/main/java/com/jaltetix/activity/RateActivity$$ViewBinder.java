/*
 * Wires a RateActivity instance to its inflated layout. bind looks up each required view by id
 * through the ButterKnife finder and casts it into the matching activity field. For the back
 * arrow, the menu text, the commit button and the call icon, it also attaches a click listener
 * that forwards to the activity's single onClick(View). unbind clears every field that bind set.
 * bind must run after the layout is set as content, because each lookup is required and fails,
 * naming the field in its description, when the id is absent.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.R;
import com.jaltetix.utils.CircleImageView;

/**
 * The type parameter lets subclasses of RateActivity reuse this binder, since every assignment
 * goes through fields declared on RateActivity.
 */
public class RateActivity$$ViewBinder<T extends RateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached right after its
    // lookup, before view is reassigned, so it lands on the intended widget.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rate_total, "field 'rateTotal'");
    target.rateTotal = finder.castView(view, R.id.rate_total, "field 'rateTotal'");
    view = finder.findRequiredView(source, R.id.rate_et_idea, "field 'rateEtIdea'");
    target.rateEtIdea = finder.castView(view, R.id.rate_et_idea, "field 'rateEtIdea'");
    view = finder.findRequiredView(source, R.id.rate_btn_commit, "field 'rateBtnCommit' and method 'onClick'");
    target.rateBtnCommit = finder.castView(view, R.id.rate_btn_commit, "field 'rateBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rate_bar, "field 'rateBar'");
    target.rateBar = finder.castView(view, R.id.rate_bar, "field 'rateBar'");
    // The call icon is looked up only to attach its listener, and the activity keeps no field for
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.driver_iv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped here; the click listeners set in bind stay on
    // their views.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.rateTotal = null;
    target.rateEtIdea = null;
    target.rateBtnCommit = null;
    target.driverIvHead = null;
    target.driverName = null;
    target.taxiInfo = null;
    target.ratingBar = null;
    target.driverScore = null;
    target.driverOrders = null;
    target.rateBar = null;
  }
}
