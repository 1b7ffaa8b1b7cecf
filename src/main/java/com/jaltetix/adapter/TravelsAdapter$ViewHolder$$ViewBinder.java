/*
 * Connects the twelve annotated fields of TravelsAdapter.ViewHolder to views inside a travel row.
 * bind finds each view by resource id under source, casts it to the field's declared type and
 * assigns it. unbind sets the same twelve fields back to null. ButterKnife.bind(this, view) in the
 * holder's constructor reaches this class through ButterKnife's class-naming convention.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class TravelsAdapter$ViewHolder$$ViewBinder<T extends TravelsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that uses the quoted field description when the id is
    // absent, so every one of these ids must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.driver_info, "field 'driverInfo'");
    target.driverInfo = finder.castView(view, R.id.driver_info, "field 'driverInfo'");
    view = finder.findRequiredView(source, R.id.orders_state, "field 'ordersState'");
    target.ordersState = finder.castView(view, R.id.orders_state, "field 'ordersState'");
    view = finder.findRequiredView(source, R.id.pay_state, "field 'payState'");
    target.payState = finder.castView(view, R.id.pay_state, "field 'payState'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.to, "field 'to'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view = finder.findRequiredView(source, R.id.user_feedback, "field 'userFeedback'");
    target.userFeedback = finder.castView(view, R.id.user_feedback, "field 'userFeedback'");
    view = finder.findRequiredView(source, R.id.rate_driver, "field 'rateDriver'");
    target.rateDriver = finder.castView(view, R.id.rate_driver, "field 'rateDriver'");
    view = finder.findRequiredView(source, R.id.call_driver, "field 'callDriver'");
    target.callDriver = finder.castView(view, R.id.call_driver, "field 'callDriver'");
    view = finder.findRequiredView(source, R.id.quick_call_driver, "field 'quickCallDriver'");
    target.quickCallDriver = finder.castView(view, R.id.quick_call_driver, "field 'quickCallDriver'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  /**
   * Clearing the fields lets the holder drop its view references; after unbind, any code that
   * touches these fields gets null.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.driverInfo = null;
    target.ordersState = null;
    target.payState = null;
    target.select = null;
    target.from = null;
    target.to = null;
    target.userFeedback = null;
    target.rateDriver = null;
    target.callDriver = null;
    target.quickCallDriver = null;
    target.cancel = null;
  }
}
