/*
 * Wires ComplaintOkActivity's content text, title and back text view into its fields, and sends
 * clicks on the back view to its no-argument onClick. unbind clears the three fields.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ComplaintOkActivity$$ViewBinder<T extends ComplaintOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    // One lookup serves both the actionBarTvBack field and a debounced click listener on the same
    // view.
    view = finder.findRequiredView(source, R.id.action_bar_tv_back, "field 'actionBarTvBack' and method 'onClick'");
    target.actionBarTvBack = finder.castView(view, R.id.action_bar_tv_back, "field 'actionBarTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.actionBarTvTitle = null;
    target.actionBarTvBack = null;
  }
}
