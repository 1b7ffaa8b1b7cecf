/*
 * Connects the thirteen views of a published-trip row to their holder fields. bind finds each view
 * by id in the source, requires it to exist and casts it to the field's type, and unbind sets
 * every field back to null. The field types decide each cast, so in the layout style1, style2 and
 * other must be RelativeLayouts, cancel an ImageView, paySeat a LinearLayout and the rest
 * TextViews.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class PublishedTravelListAdapter$ViewHolder$$ViewBinder<T extends PublishedTravelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first missing id, whose quoted name ends up in the
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.from_txt, "field 'fromTxt'");
    target.fromTxt = finder.castView(view, R.id.from_txt, "field 'fromTxt'");
    view = finder.findRequiredView(source, R.id.to_txt, "field 'toTxt'");
    target.toTxt = finder.castView(view, R.id.to_txt, "field 'toTxt'");
    view = finder.findRequiredView(source, R.id.seat, "field 'seat'");
    target.seat = finder.castView(view, R.id.seat, "field 'seat'");
    view = finder.findRequiredView(source, R.id.style1, "field 'style1'");
    target.style1 = finder.castView(view, R.id.style1, "field 'style1'");
    view = finder.findRequiredView(source, R.id.driver_info, "field 'driverInfo'");
    target.driverInfo = finder.castView(view, R.id.driver_info, "field 'driverInfo'");
    view = finder.findRequiredView(source, R.id.style2, "field 'style2'");
    target.style2 = finder.castView(view, R.id.style2, "field 'style2'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // connect_driver and pay_seat are looked up the same way as the others; castView returns
    // whatever type the target field declares.
    view = finder.findRequiredView(source, R.id.connect_driver, "field 'connectDriver'");
    target.connectDriver = finder.castView(view, R.id.connect_driver, "field 'connectDriver'");
    view = finder.findRequiredView(source, R.id.pay_seat, "field 'paySeat'");
    target.paySeat = finder.castView(view, R.id.pay_seat, "field 'paySeat'");
    view = finder.findRequiredView(source, R.id.pay_state, "field 'payState'");
    target.payState = finder.castView(view, R.id.pay_state, "field 'payState'");
  }

  /**
   * After this the holder no longer refers to the row views, so any use of its fields before
   * binding again hits null.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.state = null;
    target.fromTxt = null;
    target.toTxt = null;
    target.seat = null;
    target.style1 = null;
    target.driverInfo = null;
    target.style2 = null;
    target.other = null;
    target.cancel = null;
    target.connectDriver = null;
    target.paySeat = null;
    target.payState = null;
  }
}
