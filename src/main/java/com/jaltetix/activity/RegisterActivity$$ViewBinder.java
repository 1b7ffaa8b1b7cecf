/*
 * Connects a RegisterActivity to its inflated views. bind looks up each of thirteen ids in the
 * source, casts the view to the field's type and stores it on the target. For the four clickable
 * ids it also attaches a listener that routes clicks to the target's single onClick method. unbind
 * clears the same thirteen fields, so the target holds no view afterwards. bind must run after the
 * layout exists, because every lookup is required and fails when its id is missing.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class RegisterActivity$$ViewBinder<T extends com.jaltetix.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where views are searched, and source is the container passed to
   * ButterKnife.bind. The quoted description only serves the error raised when a required id
   * cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // its own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.register_et_account, "field 'registerEtAccount'");
    target.registerEtAccount = finder.castView(view, R.id.register_et_account, "field 'registerEtAccount'");
    view = finder.findRequiredView(source, R.id.register_et_verifyNumber, "field 'registerEtVerifyNumber'");
    target.registerEtVerifyNumber = finder.castView(view, R.id.register_et_verifyNumber, "field 'registerEtVerifyNumber'");
    view = finder.findRequiredView(source, R.id.register_btn_verification, "field 'registerBtnVerification' and method 'onClick'");
    target.registerBtnVerification = finder.castView(view, R.id.register_btn_verification, "field 'registerBtnVerification'");
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // previous one, so a quick double tap fires the action once. Each listener passes the clicked
    // view, and RegisterActivity.onClick switches on that view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onClick'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_tv_agreementTip2, "field 'registerTvAgreementTip2' and method 'onClick'");
    target.registerTvAgreementTip2 = finder.castView(view, R.id.register_tv_agreementTip2, "field 'registerTvAgreementTip2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_tv_backLogin, "field 'registerTvBackLogin' and method 'onClick'");
    target.registerTvBackLogin = finder.castView(view, R.id.register_tv_backLogin, "field 'registerTvBackLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views are only bound as fields. The image-code refresh link gets its
    // listener later, at runtime in the activity, not here.
    view = finder.findRequiredView(source, R.id.text_timer, "field 'textTimer'");
    target.textTimer = finder.castView(view, R.id.text_timer, "field 'textTimer'");
    view = finder.findRequiredView(source, R.id.register_image_verify, "field 'registerImageVerify'");
    target.registerImageVerify = finder.castView(view, R.id.register_image_verify, "field 'registerImageVerify'");
    view = finder.findRequiredView(source, R.id.register_relate_verify, "field 'registerRelateVerify'");
    target.registerRelateVerify = finder.castView(view, R.id.register_relate_verify, "field 'registerRelateVerify'");
    view = finder.findRequiredView(source, R.id.register_et_imageverify, "field 'registerEtimageverify'");
    target.registerEtimageverify = finder.castView(view, R.id.register_et_imageverify, "field 'registerEtimageverify'");
    view = finder.findRequiredView(source, R.id.text_change_verify, "field 'textChangeVerify'");
    target.textChangeVerify = finder.castView(view, R.id.text_change_verify, "field 'textChangeVerify'");
    view = finder.findRequiredView(source, R.id.user_argument_toggle, "field 'userArgumentToggle'");
    target.userArgumentToggle = finder.castView(view, R.id.user_argument_toggle, "field 'userArgumentToggle'");
  }

  /**
   * Nulling every field drops the references to the views, and any later access from the activity
   * would then throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.registerEtAccount = null;
    target.registerEtVerifyNumber = null;
    target.registerBtnVerification = null;
    target.registerEtPassword = null;
    target.registerBtnRegister = null;
    target.registerTvAgreementTip2 = null;
    target.registerTvBackLogin = null;
    target.textTimer = null;
    target.registerImageVerify = null;
    target.registerRelateVerify = null;
    target.registerEtimageverify = null;
    target.textChangeVerify = null;
    target.userArgumentToggle = null;
  }
}
