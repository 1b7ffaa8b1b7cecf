/*
 * Connects a RealNameOKActivity to its layout. bind finds each required view by id, casts it into
 * the activity's field, and attaches a debounced click listener to the back arrow that calls the
 * no-argument onClick. unbind clears the four fields again. A missing id makes bind fail with the
 * field named in the description, so the layout must be set first.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class RealNameOKActivity$$ViewBinder<T extends RealNameOKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realNameOk_iv_back, "field 'realNameOkIvBack' and method 'onClick'");
    target.realNameOkIvBack = finder.castView(view, R.id.realNameOk_iv_back, "field 'realNameOkIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the clicked view p0 is dropped here.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.realNameOk_realName_value, "field 'realNameOkRealNameValue'");
    target.realNameOkRealNameValue = finder.castView(view, R.id.realNameOk_realName_value, "field 'realNameOkRealNameValue'");
    view = finder.findRequiredView(source, R.id.realNameOk_IDNumber_value, "field 'realNameOkIDNumberValue'");
    target.realNameOkIDNumberValue = finder.castView(view, R.id.realNameOk_IDNumber_value, "field 'realNameOkIDNumberValue'");
    view = finder.findRequiredView(source, R.id.realNameOk_tv_verified, "field 'realNameOkTvVerified'");
    target.realNameOkTvVerified = finder.castView(view, R.id.realNameOk_tv_verified, "field 'realNameOkTvVerified'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the back listener stays on its view.
    target.realNameOkIvBack = null;
    target.realNameOkRealNameValue = null;
    target.realNameOkIDNumberValue = null;
    target.realNameOkTvVerified = null;
  }
}
