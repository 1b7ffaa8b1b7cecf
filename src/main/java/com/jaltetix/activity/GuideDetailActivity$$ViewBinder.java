/*
 * Wires GuideDetailActivity's back button, title, web view and error text to their layout views
 * when ButterKnife binds the activity, and clears those fields again on unbind. bind looks up each
 * view by id, fails if one is missing, and casts it into the matching field. The back button also
 * gets a debounced click listener that calls the activity's onClick.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class GuideDetailActivity$$ViewBinder<T extends GuideDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.web_content, "field 'webContent'");
    view = finder.findRequiredView(source, R.id.web_errPage, "field 'webErrPage'");
    target.webErrPage = finder.castView(view, R.id.web_errPage, "field 'webErrPage'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the back button view.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.webContent = null;
    target.webErrPage = null;
  }
}
