/*
 * Connects the settings screen's views to SettingActivity's fields and sends their clicks to its
 * one onClick method. bind looks up each view by resource id through the ButterKnife finder and
 * casts it into the matching field. For the eight views in the activity's @OnClick list, it also
 * attaches a listener that forwards the clicked view to target.onClick, which then switches on the
 * view's id. unbind sets the same ten fields back to null, so bind must have run on a layout that
 * contains every id used here.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class SettingActivity$$ViewBinder<T extends com.jaltetix.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView does the same if the view is not the field's declared type. A renamed id or a
    // changed widget type therefore shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // DebouncingOnClickListener ignores any click that arrives before the re-enable it posts after
    // a handled click has run, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title gets a field but no listener, as does settingCurrentVersion further down, because
    // neither id is in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.setting_account_security, "field 'settingAccountSecurity' and method 'onClick'");
    target.settingAccountSecurity = finder.castView(view, R.id.setting_account_security, "field 'settingAccountSecurity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_feedback, "field 'settingFeedback' and method 'onClick'");
    target.settingFeedback = finder.castView(view, R.id.setting_feedback, "field 'settingFeedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_users_guide, "field 'settingUsersGuide' and method 'onClick'");
    target.settingUsersGuide = finder.castView(view, R.id.setting_users_guide, "field 'settingUsersGuide'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_legal_provisions, "field 'settingLegalProvisions' and method 'onClick'");
    target.settingLegalProvisions = finder.castView(view, R.id.setting_legal_provisions, "field 'settingLegalProvisions'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_current_version, "field 'settingCurrentVersion'");
    target.settingCurrentVersion = finder.castView(view, R.id.setting_current_version, "field 'settingCurrentVersion'");
    view = finder.findRequiredView(source, R.id.setting_refresh_version, "field 'settingRefreshVersion' and method 'onClick'");
    target.settingRefreshVersion = finder.castView(view, R.id.setting_refresh_version, "field 'settingRefreshVersion'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onClick'");
    target.settingAboutUs = finder.castView(view, R.id.setting_about_us, "field 'settingAboutUs'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onClick'");
    target.settingLogout = finder.castView(view, R.id.setting_logout, "field 'settingLogout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still reach the target
   * through the captured reference.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.settingAccountSecurity = null;
    target.settingFeedback = null;
    target.settingUsersGuide = null;
    target.settingLegalProvisions = null;
    target.settingCurrentVersion = null;
    target.settingRefreshVersion = null;
    target.settingAboutUs = null;
    target.settingLogout = null;
  }
}
