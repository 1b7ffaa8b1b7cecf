/*
 * Binds WalletActivity's widgets and click handling to a layout for the ButterKnife library. bind
 * looks up each required view by id, stores it in the activity's package-visible field, and gives
 * the clickable ones a listener that forwards to the activity's single onClick. unbind clears
 * those fields afterwards. The field assignments in bind must run before any activity code reads
 * those fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string only feeds that failure's message.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2' and method 'onClick'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_balance_value, "field 'accountBalanceValue'");
    target.accountBalanceValue = finder.castView(view, R.id.account_balance_value, "field 'accountBalanceValue'");
    // This view only gets a click listener and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.account_balance_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six bound fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.line1 = null;
    target.integral = null;
    target.line2 = null;
    target.accountBalanceValue = null;
  }
}
