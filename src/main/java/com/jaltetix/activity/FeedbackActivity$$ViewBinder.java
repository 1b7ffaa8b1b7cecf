/*
 * Binds the feedback screen's six views onto a FeedbackActivity and clears them again. bind looks
 * up each view by id in source, casts it to the field's type and stores it on target. The back
 * button and the commit button also get click listeners that forward to target.onClick. unbind
 * nulls the same six fields, so it pairs with an earlier bind.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in source, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double-tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.feedback_value, "field 'feedbackValue'");
    target.feedbackValue = finder.castView(view, R.id.feedback_value, "field 'feedbackValue'");
    view = finder.findRequiredView(source, R.id.feedback_phone, "field 'feedbackPhone'");
    target.feedbackPhone = finder.castView(view, R.id.feedback_phone, "field 'feedbackPhone'");
    view = finder.findRequiredView(source, R.id.feedback_commit, "field 'feedbackCommit' and method 'onClick'");
    target.feedbackCommit = finder.castView(view, R.id.feedback_commit, "field 'feedbackCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoGridView, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.photoGridView, "field 'photoGridView'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.feedbackValue = null;
    target.feedbackPhone = null;
    target.feedbackCommit = null;
    target.photoGridView = null;
  }
}
