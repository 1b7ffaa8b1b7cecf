/*
 * Looks up LoginActivity's account and password inputs and its three clickable text views in the
 * source by id, and stores them in the target's fields. The login button, reset-password link and
 * register link each get a debounced listener that passes the tapped view to target.onClick(View).
 * That method tells the three apart by id. unbind nulls all five fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_et_account, "field 'loginEtAccount'");
    target.loginEtAccount = finder.castView(view, R.id.login_et_account, "field 'loginEtAccount'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
    // The same kind of listener is attached three times, each time to the view just looked up, so
    // the id of p0 is what selects the action in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_resetPwd, "field 'loginTvResetPwd' and method 'onClick'");
    target.loginTvResetPwd = finder.castView(view, R.id.login_tv_resetPwd, "field 'loginTvResetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_registe, "field 'loginTvRegiste' and method 'onClick'");
    target.loginTvRegiste = finder.castView(view, R.id.login_tv_registe, "field 'loginTvRegiste'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The two inputs are cleared along with the three clickable views, leaving no view references
    // on the activity.
    target.loginEtAccount = null;
    target.loginEtPassword = null;
    target.loginBtnLogin = null;
    target.loginTvResetPwd = null;
    target.loginTvRegiste = null;
  }
}
