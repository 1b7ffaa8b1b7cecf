/*
 * Binds the payment screen's widgets to the fields of a PostagePayActivity and later releases
 * them. bind looks up each id in the given source through the finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same fifteen fields back to null. bind
 * must run before the activity touches any of these fields. Of all the bound views, only the back
 * arrow also gets a click handler.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class PostagePayActivity$$ViewBinder<T extends PostagePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If any id is absent from source, findRequiredView fails with the
   * quoted description naming the field, so the layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both a field and a click target, which is why its description names the
    // method as well as the field.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The debouncing listener drops taps that arrive while an earlier click is still pending. It
    // then calls the activity's no-argument onClick, which opens the dialog asking whether to
    // abandon the payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.postage_icon_weixin, "field 'postageIconWeixin'");
    target.postageIconWeixin = finder.castView(view, R.id.postage_icon_weixin, "field 'postageIconWeixin'");
    view = finder.findRequiredView(source, R.id.wechart_price, "field 'wechartPrice'");
    target.wechartPrice = finder.castView(view, R.id.wechart_price, "field 'wechartPrice'");
    view = finder.findRequiredView(source, R.id.paying_radio_weChart, "field 'payingRadioWeChart'");
    target.payingRadioWeChart = finder.castView(view, R.id.paying_radio_weChart, "field 'payingRadioWeChart'");
    view = finder.findRequiredView(source, R.id.postage_icon_ailpay, "field 'postageIconAilpay'");
    target.postageIconAilpay = finder.castView(view, R.id.postage_icon_ailpay, "field 'postageIconAilpay'");
    view = finder.findRequiredView(source, R.id.ailpay_price, "field 'ailpayPrice'");
    target.ailpayPrice = finder.castView(view, R.id.ailpay_price, "field 'ailpayPrice'");
    view = finder.findRequiredView(source, R.id.paying_radio_ailpay, "field 'payingRadioAilpay'");
    target.payingRadioAilpay = finder.castView(view, R.id.paying_radio_ailpay, "field 'payingRadioAilpay'");
    view = finder.findRequiredView(source, R.id.postage_icon_delivery, "field 'postageIconDelivery'");
    target.postageIconDelivery = finder.castView(view, R.id.postage_icon_delivery, "field 'postageIconDelivery'");
    view = finder.findRequiredView(source, R.id.delivery_price, "field 'deliveryPrice'");
    target.deliveryPrice = finder.castView(view, R.id.delivery_price, "field 'deliveryPrice'");
    view = finder.findRequiredView(source, R.id.paying_radio_delivery, "field 'payingRadioDelivery'");
    target.payingRadioDelivery = finder.castView(view, R.id.paying_radio_delivery, "field 'payingRadioDelivery'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = finder.castView(view, R.id.pay_status, "field 'payStatus'");
    view = finder.findRequiredView(source, R.id.billing_tips, "field 'billingTips'");
    target.billingTips = finder.castView(view, R.id.billing_tips, "field 'billingTips'");
    view = finder.findRequiredView(source, R.id.billing_submit, "field 'billingSubmit'");
    target.billingSubmit = finder.castView(view, R.id.billing_submit, "field 'billingSubmit'");
  }

  /**
   * Only the view references are dropped here. The click listener set on the back arrow in bind
   * stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.topTitle = null;
    target.postageIconWeixin = null;
    target.wechartPrice = null;
    target.payingRadioWeChart = null;
    target.postageIconAilpay = null;
    target.ailpayPrice = null;
    target.payingRadioAilpay = null;
    target.postageIconDelivery = null;
    target.deliveryPrice = null;
    target.payingRadioDelivery = null;
    target.payStatus = null;
    target.billingTips = null;
    target.billingSubmit = null;
  }
}
