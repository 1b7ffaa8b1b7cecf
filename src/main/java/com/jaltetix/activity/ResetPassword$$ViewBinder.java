/*
 * Connects a ResetPassword to its layout. The back image, both password fields and the next button
 * are stored on target, and the two clickable views forward debounced clicks to target.onClick.
 * unbind nulls the same four fields.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ResetPassword$$ViewBinder<T extends ResetPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view gets both a field and a listener, so its description names both. A missing id
    // throws here, before any later view is bound.
    view = finder.findRequiredView(source, R.id.resetPwd_iv_back, "field 'resetPwdIvBack' and method 'onClick'");
    target.resetPwdIvBack = finder.<ImageView>castView(view, R.id.resetPwd_iv_back, "field 'resetPwdIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resetPwd_et_newPwd, "field 'resetPwdEtNewPwd'");
    target.resetPwdEtNewPwd = finder.<EditText>castView(view, R.id.resetPwd_et_newPwd, "field 'resetPwdEtNewPwd'");
    view = finder.findRequiredView(source, R.id.resetPwd_et_verifyPwd, "field 'resetPwdEtVerifyPwd'");
    target.resetPwdEtVerifyPwd = finder.<EditText>castView(view, R.id.resetPwd_et_verifyPwd, "field 'resetPwdEtVerifyPwd'");
    view = finder.findRequiredView(source, R.id.resetPwd_btn_next, "field 'resetPwdBtnNext' and method 'onClick'");
    target.resetPwdBtnNext = finder.<Button>castView(view, R.id.resetPwd_btn_next, "field 'resetPwdBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields. The listeners stay on the back and next views.
   */
  @Override public void unbind(T target) {
    target.resetPwdIvBack = null;
    target.resetPwdEtNewPwd = null;
    target.resetPwdEtVerifyPwd = null;
    target.resetPwdBtnNext = null;
  }
}
