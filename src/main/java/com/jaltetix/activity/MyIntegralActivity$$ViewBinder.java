/*
 * Binds MyIntegralActivity's views to its fields and routes its clicks for ButterKnife. bind looks
 * up each required view in source, casts it into the matching field and attaches debounced click
 * listeners to the back arrow and to integral_rules. unbind clears the fields again.
 * ButterKnife.bind in the activity's onCreate reaches bind, so the fields are set before initView
 * reads them.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

/**
 * <p>
 * 我的积分
 */

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and this description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not reach the
    // activity's onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    view = finder.findRequiredView(source, R.id.separator_txt, "field 'separatorTxt'");
    target.separatorTxt = finder.castView(view, R.id.separator_txt, "field 'separatorTxt'");
    view = finder.findRequiredView(source, R.id.integral_detail_list, "field 'integralDetailList'");
    target.integralDetailList = finder.castView(view, R.id.integral_detail_list, "field 'integralDetailList'");
    view = finder.findRequiredView(source, R.id.advertisement, "field 'advertisment'");
    target.advertisment = finder.castView(view, R.id.advertisement, "field 'advertisment'");
    // integral_rules has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.integral_rules, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay on their views.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.integral = null;
    target.separatorTxt = null;
    target.integralDetailList = null;
    target.advertisment = null;
  }
}
