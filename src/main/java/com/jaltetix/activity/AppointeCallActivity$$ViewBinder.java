/*
 * Binds AppointeCallActivity's single appointment text view on bind and clears it on unbind; no
 * click listeners are attached, since the activity declares no @OnClick method.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class AppointeCallActivity$$ViewBinder<T extends com.jaltetix.activity.AppointeCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_appoint_time, "field 'textAppointTime'");
    target.textAppointTime = finder.castView(view, R.id.text_appoint_time, "field 'textAppointTime'");
  }

  @Override public void unbind(T target) {
    target.textAppointTime = null;
  }
}
