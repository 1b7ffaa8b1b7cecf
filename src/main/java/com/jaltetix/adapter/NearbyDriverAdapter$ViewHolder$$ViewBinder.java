/*
 * Fills the nine widget fields of NearbyDriverAdapter.ViewHolder from one inflated driver row and
 * nulls them in unbind. Each id is found with findRequiredView, which throws with the quoted field
 * description if the id is missing. castView then assigns the view as the field's declared type.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class NearbyDriverAdapter$ViewHolder$$ViewBinder<T extends NearbyDriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_driver_icon, "field 'imageDriverIcon'");
    target.imageDriverIcon = finder.castView(view, R.id.image_driver_icon, "field 'imageDriverIcon'");
    view = finder.findRequiredView(source, R.id.text_driver_name, "field 'textDriverName'");
    target.textDriverName = finder.castView(view, R.id.text_driver_name, "field 'textDriverName'");
    view = finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'");
    target.imageSex = finder.castView(view, R.id.image_sex, "field 'imageSex'");
    view = finder.findRequiredView(source, R.id.text_driver_car, "field 'textDriverCar'");
    target.textDriverCar = finder.castView(view, R.id.text_driver_car, "field 'textDriverCar'");
    view = finder.findRequiredView(source, R.id.text_from_time, "field 'textFromTime'");
    target.textFromTime = finder.castView(view, R.id.text_from_time, "field 'textFromTime'");
    view = finder.findRequiredView(source, R.id.text_seat_num, "field 'textSeatNum'");
    target.textSeatNum = finder.castView(view, R.id.text_seat_num, "field 'textSeatNum'");
    view = finder.findRequiredView(source, R.id.text_from, "field 'textFrom'");
    target.textFrom = finder.castView(view, R.id.text_from, "field 'textFrom'");
    view = finder.findRequiredView(source, R.id.text_to, "field 'textTo'");
    target.textTo = finder.castView(view, R.id.text_to, "field 'textTo'");
    // The id text_distce feeds the field named distance. Because the id and the field name differ,
    // a rename on either side has to be mirrored here.
    view = finder.findRequiredView(source, R.id.text_distce, "field 'distance'");
    target.distance = finder.castView(view, R.id.text_distce, "field 'distance'");
  }

  /**
   * Clears the same nine fields that bind assigned, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.imageDriverIcon = null;
    target.textDriverName = null;
    target.imageSex = null;
    target.textDriverCar = null;
    target.textFromTime = null;
    target.textSeatNum = null;
    target.textFrom = null;
    target.textTo = null;
    target.distance = null;
  }
}
