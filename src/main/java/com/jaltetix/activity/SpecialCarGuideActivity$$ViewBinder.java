/*
 * Attaches SpecialCarGuideActivity's four required views (back button, title, web view and error
 * text) to its fields by id, failing if any view is missing or of the wrong type. unbind clears
 * those fields again.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class SpecialCarGuideActivity$$ViewBinder<T extends SpecialCarGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Only the back button gets a click listener. It calls the no-argument onClick, so the
      // tapped view is not passed on.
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

  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.webContent = null;
    target.webErrPage = null;
  }
}
