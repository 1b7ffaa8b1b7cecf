/*
 * Binds a JuHePayActivity's radio buttons and confirm text to its fields, and forwards confirm
 * taps to its onClick. Each view is found by id as required and cast to the field's type. This
 * layout binds no back view, so the confirm text is the only one with a listener.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

//Generated code from Butter Knife. Do not modify!
public class JuHePayActivity$$ViewBinder<T extends JuHePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_radio_juje, "field 'pay_radio_juje'");
    target.pay_radio_juje = finder.castView(view, R.id.pay_radio_juje, "field 'pay_radio_juje'");
    view = finder.findRequiredView(source, R.id.pay_radio_Alipay, "field 'pay_radio_Alipay'");
    target.pay_radio_Alipay = finder.castView(view, R.id.pay_radio_Alipay, "field 'pay_radio_Alipay'");
    view = finder.findRequiredView(source, R.id.pay_radio_wechart, "field 'pay_radio_wechart'");
    target.pay_radio_wechart = finder.castView(view, R.id.pay_radio_wechart, "field 'pay_radio_wechart'");
    view = finder.findRequiredView(source, R.id.confirm_tv_pay, "field 'confirm_tv_pay' and method 'onClick'");
    target.confirm_tv_pay = finder.castView(view, R.id.confirm_tv_pay, "field 'confirm_tv_pay'");
    // Butter Knife's debouncing listener drops repeat clicks arriving before the previous one is
    // handled, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four bound fields; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.pay_radio_juje = null;
    target.pay_radio_Alipay = null;
    target.pay_radio_wechart = null;
    target.confirm_tv_pay = null;
  }
}
