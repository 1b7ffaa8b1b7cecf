/*
 * Binds, for ButterKnife, every view field of a PayingActivity and the click handlers it needs.
 * bind looks up each resource id in the source through the Finder, casts the found view to the
 * field's type and stores it on the target. Four of those views also get a
 * DebouncingOnClickListener that forwards to the target's single onClick method. unbind clears the
 * stored fields again. bind can only succeed once the layout holding these ids is in place, which
 * is why the activity calls it right after setContentView.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.R;
import com.jaltetix.utils.CircleImageView;

/**
 * The type parameter is bounded by PayingActivity, so the same binder also serves subclasses of
 * the activity.
 */
public class PayingActivity$$ViewBinder<T extends com.jaltetix.activity.PayingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * instead of leaving a null field. Source is the object searched for views; here that is the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to build the error message when the id is absent.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    // castView takes its target type from the field being assigned, so a layout whose view has a
    // different class fails here instead of later.
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    // The listener goes on the same view that was just stored in the field. The debouncing base
    // class drops a second click that arrives before it has re-enabled itself, which blocks double
    // taps on this view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four click bindings forward to the one onClick, which picks its action by
          // switching on the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view = finder.findRequiredView(source, R.id.paying_totalPaying, "field 'payingTotalPaying'");
    target.payingTotalPaying = finder.castView(view, R.id.paying_totalPaying, "field 'payingTotalPaying'");
    // This text view both holds the fare-detail toggle state in the activity and receives clicks,
    // so it is stored and wired like the menu item.
    view = finder.findRequiredView(source, R.id.paying_moreDetail, "field 'payingMoreDetail' and method 'onClick'");
    target.payingMoreDetail = finder.castView(view, R.id.paying_moreDetail, "field 'payingMoreDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paying_tv_basePrice, "field 'payingTvBasePrice'");
    target.payingTvBasePrice = finder.castView(view, R.id.paying_tv_basePrice, "field 'payingTvBasePrice'");
    view = finder.findRequiredView(source, R.id.paying_tv_basePriceValue, "field 'payingTvBasePriceValue'");
    target.payingTvBasePriceValue = finder.castView(view, R.id.paying_tv_basePriceValue, "field 'payingTvBasePriceValue'");
    view = finder.findRequiredView(source, R.id.paying_tv_distance, "field 'payingTvDistance'");
    target.payingTvDistance = finder.castView(view, R.id.paying_tv_distance, "field 'payingTvDistance'");
    view = finder.findRequiredView(source, R.id.paying_tv_distanceValue, "field 'payingTvDistanceValue'");
    target.payingTvDistanceValue = finder.castView(view, R.id.paying_tv_distanceValue, "field 'payingTvDistanceValue'");
    view = finder.findRequiredView(source, R.id.paying_tv_waitTime, "field 'payingTvWaitTime'");
    target.payingTvWaitTime = finder.castView(view, R.id.paying_tv_waitTime, "field 'payingTvWaitTime'");
    view = finder.findRequiredView(source, R.id.paying_tv_waitTimeValue, "field 'payingTvWaitTimeValue'");
    target.payingTvWaitTimeValue = finder.castView(view, R.id.paying_tv_waitTimeValue, "field 'payingTvWaitTimeValue'");
    view = finder.findRequiredView(source, R.id.paying_layout_fareDetail, "field 'payingLayoutFareDetail'");
    target.payingLayoutFareDetail = finder.castView(view, R.id.paying_layout_fareDetail, "field 'payingLayoutFareDetail'");
    // The group and its two buttons are bound separately; the activity reads the two buttons'
    // checked state directly, not the group's.
    view = finder.findRequiredView(source, R.id.paying_radio_type, "field 'payingRadioType'");
    target.payingRadioType = finder.castView(view, R.id.paying_radio_type, "field 'payingRadioType'");
    view = finder.findRequiredView(source, R.id.paying_radio_weChart, "field 'payingRadioWeChart'");
    target.payingRadioWeChart = finder.castView(view, R.id.paying_radio_weChart, "field 'payingRadioWeChart'");
    view = finder.findRequiredView(source, R.id.paying_radio_Alipay, "field 'payingRadioAlipay'");
    target.payingRadioAlipay = finder.castView(view, R.id.paying_radio_Alipay, "field 'payingRadioAlipay'");
    // The confirm button starts the payment request; the activity disables it on click and
    // re-enables it when the response or failure comes back.
    view = finder.findRequiredView(source, R.id.confirm_tv_paying, "field 'confirmTvPaying' and method 'onClick'");
    target.confirmTvPaying = finder.castView(view, R.id.confirm_tv_paying, "field 'confirmTvPaying'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paying_tv_multiple, "field 'payingTvMultiple'");
    target.payingTvMultiple = finder.castView(view, R.id.paying_tv_multiple, "field 'payingTvMultiple'");
    view = finder.findRequiredView(source, R.id.paying_tv_multipleValue, "field 'payingTvMultipleValue'");
    target.payingTvMultipleValue = finder.castView(view, R.id.paying_tv_multipleValue, "field 'payingTvMultipleValue'");
    view = finder.findRequiredView(source, R.id.paying_tv_nightService, "field 'payingTvNightService'");
    target.payingTvNightService = finder.castView(view, R.id.paying_tv_nightService, "field 'payingTvNightService'");
    view = finder.findRequiredView(source, R.id.paying_tv_nightServiceValue, "field 'payingTvNightServiceValue'");
    target.payingTvNightServiceValue = finder.castView(view, R.id.paying_tv_nightServiceValue, "field 'payingTvNightServiceValue'");
    // CircleImageView is the project's own image view, so the cast targets that class and not a
    // plain ImageView.
    view = finder.findRequiredView(source, R.id.driver_iv_head, "field 'driverIvHead'");
    target.driverIvHead = finder.castView(view, R.id.driver_iv_head, "field 'driverIvHead'");
    view = finder.findRequiredView(source, R.id.driver_tv_driverInfo, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_tv_driverInfo, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_tv_taxiInfo, "field 'taxiInfo'");
    target.taxiInfo = finder.castView(view, R.id.driver_tv_taxiInfo, "field 'taxiInfo'");
    // RatingBar here is the hedgehog library widget, not the platform one, matching the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.driver_tv_score, "field 'driverScore'");
    target.driverScore = finder.castView(view, R.id.driver_tv_score, "field 'driverScore'");
    view = finder.findRequiredView(source, R.id.driver_tv_orders, "field 'driverOrders'");
    target.driverOrders = finder.castView(view, R.id.driver_tv_orders, "field 'driverOrders'");
    view = finder.findRequiredView(source, R.id.paying_tips, "field 'payingTips'");
    target.payingTips = finder.castView(view, R.id.paying_tips, "field 'payingTips'");
    view = finder.findRequiredView(source, R.id.paying_tips_value, "field 'payingTipsValue'");
    target.payingTipsValue = finder.castView(view, R.id.paying_tips_value, "field 'payingTipsValue'");
    // The field name is kept exactly as declared on the activity, underscores included, because
    // the binder assigns it by name.
    view = finder.findRequiredView(source, R.id.paying_tv_test, "field 'paying_tv_test'");
    target.paying_tv_test = finder.castView(view, R.id.paying_tv_test, "field 'paying_tv_test'");
    view = finder.findRequiredView(source, R.id.paying_back, "field 'payingBack'");
    target.payingBack = finder.castView(view, R.id.paying_back, "field 'payingBack'");
    view = finder.findRequiredView(source, R.id.paying_back_value, "field 'payingBackValue'");
    target.payingBackValue = finder.castView(view, R.id.paying_back_value, "field 'payingBackValue'");
    // This view is looked up only for its click handler. No field is assigned, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.driver_iv_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click reaches the same onClick, which opens the dialer for the driver's number.
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind nulls every field that bind assigned, in the same order, so the activity keeps no
   * references to its views. The click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.actionBarIvBack = null;
    target.payingTotalPaying = null;
    target.payingMoreDetail = null;
    target.payingTvBasePrice = null;
    target.payingTvBasePriceValue = null;
    target.payingTvDistance = null;
    target.payingTvDistanceValue = null;
    target.payingTvWaitTime = null;
    target.payingTvWaitTimeValue = null;
    target.payingLayoutFareDetail = null;
    target.payingRadioType = null;
    target.payingRadioWeChart = null;
    target.payingRadioAlipay = null;
    target.confirmTvPaying = null;
    target.payingTvMultiple = null;
    target.payingTvMultipleValue = null;
    target.payingTvNightService = null;
    target.payingTvNightServiceValue = null;
    target.driverIvHead = null;
    target.driverName = null;
    target.taxiInfo = null;
    target.ratingBar = null;
    target.driverScore = null;
    target.driverOrders = null;
    target.payingTips = null;
    target.payingTipsValue = null;
    target.paying_tv_test = null;
    target.payingBack = null;
    // This is the last field assigned in bind; driver_iv_call has no field and is therefore absent
    // from this list.
    target.payingBackValue = null;
  }
}
