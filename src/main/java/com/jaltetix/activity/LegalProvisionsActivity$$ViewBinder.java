/*
 * Looks up the four views LegalProvisionsActivity needs in the source by resource id, casts them
 * and stores them in the target's fields, and sends debounced taps on the back image to the
 * target's no-argument onClick; unbind clears those same fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class LegalProvisionsActivity$$ViewBinder<T extends LegalProvisionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The listener goes on the view just stored as actionBarIvBack, before the local view is
    // reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views, so later use of a
    // field after unbind sees null.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.webContent = null;
    target.webErrPage = null;
  }
}
