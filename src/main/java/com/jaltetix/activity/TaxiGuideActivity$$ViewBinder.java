/*
 * Wires the views of TaxiGuideActivity's layout into its fields and hooks the back arrow to the
 * activity's onClick method; bind fills the four fields from the given source and unbind clears
 * them.
 */
package com.jaltetix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class TaxiGuideActivity$$ViewBinder<T extends TaxiGuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if the id is missing from source or
   * its view has another type, so the layout must keep all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.<ImageView>castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The listener is debounced, so quick repeated taps on the back arrow do not each call
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.<TextView>castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.<WebView>castView(view, R.id.web_content, "field 'webContent'");
    view = finder.findRequiredView(source, R.id.web_errPage, "field 'webErrPage'");
    target.webErrPage = finder.<TextView>castView(view, R.id.web_errPage, "field 'webErrPage'");
  }

  /**
   * Nulling the fields stops the activity holding its views after unbinding; the back-arrow
   * listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.webContent = null;
    target.webErrPage = null;
  }
}
