/*
 * Binds three views of SetPwdOK into its fields. The back icon and the go-home button also get
 * debounced click listeners that forward to the activity's onClick. unbind nulls the three fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class SetPwdOK$$ViewBinder<T extends com.jaltetix.activity.SetPwdOK> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is stored in a field and also receives a listener, so the one found view
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.setPwdOk_iv_back, "field 'setPwdOkIvBack' and method 'onClick'");
    target.setPwdOkIvBack = finder.castView(view, R.id.setPwdOk_iv_back, "field 'setPwdOkIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The tip text has no listener; it is only stored so the countdown can write into it.
    view = finder.findRequiredView(source, R.id.setPwdOk_tv_tip2, "field 'setPwdOkTvTip2'");
    target.setPwdOkTvTip2 = finder.castView(view, R.id.setPwdOk_tv_tip2, "field 'setPwdOkTvTip2'");
    view = finder.findRequiredView(source, R.id.setPwdOk_btn_To_Home, "field 'setPwdOkBtnToHome' and method 'onClick'");
    target.setPwdOkBtnToHome = finder.castView(view, R.id.setPwdOk_btn_To_Home, "field 'setPwdOkBtnToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.setPwdOkIvBack = null;
    target.setPwdOkTvTip2 = null;
    target.setPwdOkBtnToHome = null;
  }
}
