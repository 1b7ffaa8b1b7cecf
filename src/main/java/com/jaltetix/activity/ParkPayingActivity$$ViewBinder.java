/*
 * Connects the views of a ParkPayingActivity layout to its fields and sends the clicks of three
 * views to its single onClick method. ButterKnife.bind(this) in the activity's onCreate runs bind
 * once against the inflated layout. bind finds each id through the finder, casts the view to the
 * field's type and assigns it. unbind later clears the same fields. setContentView comes before
 * that bind call, so every id below must already be in the inflated layout when bind runs.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.R;

/**
 * T is bounded by ParkPayingActivity so the binder can assign the activity's package-private
 * fields directly.
 */
public class ParkPayingActivity$$ViewBinder<T extends com.jaltetix.activity.ParkPayingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent from source. A layout change that drops any of these ids therefore breaks binding at
   * startup rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    // The menu text both fills a field and gets a click listener; the shared view variable still
    // holds this view when the listener is attached.
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. doClick then forwards to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view = finder.findRequiredView(source, R.id.driver_tv_driverInfo, "field 'driver_tv_driverInfo'");
    target.driver_tv_driverInfo = finder.castView(view, R.id.driver_tv_driverInfo, "field 'driver_tv_driverInfo'");
    view = finder.findRequiredView(source, R.id.driver_tv_area, "field 'driver_tv_area'");
    target.driver_tv_area = finder.castView(view, R.id.driver_tv_area, "field 'driver_tv_area'");
    view = finder.findRequiredView(source, R.id.driver_tv_numb, "field 'driver_tv_numb'");
    target.driver_tv_numb = finder.castView(view, R.id.driver_tv_numb, "field 'driver_tv_numb'");
    view = finder.findRequiredView(source, R.id.parkpay_totalPaying, "field 'parkpay_totalPaying'");
    target.parkpay_totalPaying = finder.castView(view, R.id.parkpay_totalPaying, "field 'parkpay_totalPaying'");
    view = finder.findRequiredView(source, R.id.parkpay_layout_fareDetail, "field 'parkpayLayoutFareDetail'");
    target.parkpayLayoutFareDetail = finder.castView(view, R.id.parkpay_layout_fareDetail, "field 'parkpayLayoutFareDetail'");
    view = finder.findRequiredView(source, R.id.parkpay_tv_basePriceValue, "field 'parkpay_tv_basePriceValue'");
    target.parkpay_tv_basePriceValue = finder.castView(view, R.id.parkpay_tv_basePriceValue, "field 'parkpay_tv_basePriceValue'");
    view = finder.findRequiredView(source, R.id.parkpay_tv_distanceValue, "field 'parkpay_tv_distanceValue'");
    target.parkpay_tv_distanceValue = finder.castView(view, R.id.parkpay_tv_distanceValue, "field 'parkpay_tv_distanceValue'");
    view = finder.findRequiredView(source, R.id.parkpay_tv_waitTimeValue, "field 'parkpay_tv_waitTimeValue'");
    target.parkpay_tv_waitTimeValue = finder.castView(view, R.id.parkpay_tv_waitTimeValue, "field 'parkpay_tv_waitTimeValue'");
    view = finder.findRequiredView(source, R.id.parkpay_tv_multipleValue, "field 'parkpay_tv_multipleValue'");
    target.parkpay_tv_multipleValue = finder.castView(view, R.id.parkpay_tv_multipleValue, "field 'parkpay_tv_multipleValue'");
    // The confirm button is wired the same way, and the activity also disables it while a pay
    // request is in flight, so repeated taps send one request until a response arrives.
    view = finder.findRequiredView(source, R.id.confirm_tv_paying, "field 'confirm_tv_paying' and method 'onClick'");
    target.confirm_tv_paying = finder.castView(view, R.id.confirm_tv_paying, "field 'confirm_tv_paying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parkrating_bar, "field 'parkrating_bar'");
    target.parkrating_bar = finder.castView(view, R.id.parkrating_bar, "field 'parkrating_bar'");
    view = finder.findRequiredView(source, R.id.parkdriver_tv_score, "field 'parkdriver_tv_score'");
    target.parkdriver_tv_score = finder.castView(view, R.id.parkdriver_tv_score, "field 'parkdriver_tv_score'");
    // These two radio buttons decide, in the activity, which payment request is sent and how its
    // response is cast.
    view = finder.findRequiredView(source, R.id.parkpay_radio_weChart, "field 'parkpayRadioWeChart'");
    target.parkpayRadioWeChart = finder.castView(view, R.id.parkpay_radio_weChart, "field 'parkpayRadioWeChart'");
    view = finder.findRequiredView(source, R.id.parkpay_radio_Alipay, "field 'parkpayRadioAlipay'");
    target.parkpayRadioAlipay = finder.castView(view, R.id.parkpay_radio_Alipay, "field 'parkpayRadioAlipay'");
    // This is the text view where the activity writes the fetched account balance.
    view = finder.findRequiredView(source, R.id.parkpay_tv_test, "field 'parkpay_tv_test'");
    target.parkpay_tv_test = finder.castView(view, R.id.parkpay_tv_test, "field 'parkpay_tv_test'");
    // parkpay_moreDetail has no field; only its click is routed, and in onClick it toggles the
    // fare detail layout.
    view = finder.findRequiredView(source, R.id.parkpay_moreDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 18 fields that bind assigned, so the activity holds no view references afterwards;
   * the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.actionBarIvBack = null;
    target.driver_tv_driverInfo = null;
    target.driver_tv_area = null;
    target.driver_tv_numb = null;
    target.parkpay_totalPaying = null;
    target.parkpayLayoutFareDetail = null;
    target.parkpay_tv_basePriceValue = null;
    target.parkpay_tv_distanceValue = null;
    target.parkpay_tv_waitTimeValue = null;
    target.parkpay_tv_multipleValue = null;
    target.confirm_tv_paying = null;
    target.parkrating_bar = null;
    target.parkdriver_tv_score = null;
    target.parkpayRadioWeChart = null;
    target.parkpayRadioAlipay = null;
    target.parkpay_tv_test = null;
  }
}
