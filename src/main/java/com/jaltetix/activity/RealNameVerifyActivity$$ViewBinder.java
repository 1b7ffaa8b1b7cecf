/*
 * Binds RealNameVerifyActivity's four view fields to the views with the matching resource ids, and
 * sends clicks on the back icon and the submit text to the activity's single onClick method.
 * unbind clears the same fields. Each lookup uses findRequiredView, so a layout that lacks any of
 * these ids fails inside bind instead of leaving a null field behind.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class RealNameVerifyActivity$$ViewBinder<T extends com.jaltetix.activity.RealNameVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realNameVerify_iv_back, "field 'realNameVerifyIvBack' and method 'onClick'");
    target.realNameVerifyIvBack = finder.castView(view, R.id.realNameVerify_iv_back, "field 'realNameVerifyIvBack'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap on back or
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no listener, because their text is read only when submit is
    // clicked.
    view = finder.findRequiredView(source, R.id.realNameVerify_et_reanName, "field 'realNameVerifyEtReanName'");
    target.realNameVerifyEtReanName = finder.castView(view, R.id.realNameVerify_et_reanName, "field 'realNameVerifyEtReanName'");
    view = finder.findRequiredView(source, R.id.realNameVerify_et_IDNumber, "field 'realNameVerifyEtIDNumber'");
    target.realNameVerifyEtIDNumber = finder.castView(view, R.id.realNameVerify_et_IDNumber, "field 'realNameVerifyEtIDNumber'");
    view = finder.findRequiredView(source, R.id.realNameVerify_tv_submmit, "field 'realNameVerifyTvSubmmit' and method 'onClick'");
    target.realNameVerifyTvSubmmit = finder.castView(view, R.id.realNameVerify_tv_submmit, "field 'realNameVerifyTvSubmmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.realNameVerifyIvBack = null;
    target.realNameVerifyEtReanName = null;
    target.realNameVerifyEtIDNumber = null;
    target.realNameVerifyTvSubmmit = null;
  }
}
