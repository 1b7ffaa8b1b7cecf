/*
 * Connects the password-recovery screen's layout views to the fields of a GetBackPassword instance
 * and sends taps on five of them to its onClick method. Each view is looked up by id through
 * ButterKnife's Finder and cast to the field's type. bind must run after the layout is inflated,
 * because findRequiredView throws when an id is absent, and the description string names the field
 * in that error. unbind clears the same ten fields so the activity stops holding the views.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class GetBackPassword$$ViewBinder<T extends GetBackPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.getPwd_iv_back, "field 'getPwdIvBack' and method 'onClick'");
    target.getPwdIvBack = finder.castView(view, R.id.getPwd_iv_back, "field 'getPwdIvBack'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and code inputs get the same listener, but onClick's switch has no case for their
    // ids, so those taps fall to default and do nothing.
    view = finder.findRequiredView(source, R.id.getPwd_et_phone_number, "field 'getPwdEtPhoneNumber' and method 'onClick'");
    target.getPwdEtPhoneNumber = finder.castView(view, R.id.getPwd_et_phone_number, "field 'getPwdEtPhoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getPwd_et_verification_number, "field 'getPwdEtVerificationNumber' and method 'onClick'");
    target.getPwdEtVerificationNumber = finder.castView(view, R.id.getPwd_et_verification_number, "field 'getPwdEtVerificationNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getPwd_btn_verification, "field 'getPwdBtnVerification' and method 'onClick'");
    target.getPwdBtnVerification = finder.castView(view, R.id.getPwd_btn_verification, "field 'getPwdBtnVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getPwd_btn_next, "field 'getPwdBtnNext' and method 'onClick'");
    target.getPwdBtnNext = finder.castView(view, R.id.getPwd_btn_next, "field 'getPwdBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last five views are bound as fields only, with no listener; the activity shows and hides
    // the image-code views at run time.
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
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.getPwdIvBack = null;
    target.getPwdEtPhoneNumber = null;
    target.getPwdEtVerificationNumber = null;
    target.getPwdBtnVerification = null;
    target.getPwdBtnNext = null;
    target.textTimer = null;
    target.registerImageVerify = null;
    target.registerRelateVerify = null;
    target.registerEtimageverify = null;
    target.textChangeVerify = null;
  }
}
