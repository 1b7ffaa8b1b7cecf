/*
 * Fills the seven view fields of a HistoryDriverAdapter row holder from an inflated row and clears
 * them again. bind looks up each id in the source and casts the found view to the type of the
 * field it goes into. unbind sets the same seven fields back to null, so the holder no longer
 * refers to that row's views.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class HistoryDriverAdapter$ViewHolder$$ViewBinder<T extends HistoryDriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description of its field so that a missing id can be reported by field
    // name. All seven lookups are required, so a layout without any one of these ids cannot be
    // bound.
    view = finder.findRequiredView(source, R.id.driver_head, "field 'driverHead'");
    target.driverHead = finder.castView(view, R.id.driver_head, "field 'driverHead'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.from_txt, "field 'fromTxt'");
    target.fromTxt = finder.castView(view, R.id.from_txt, "field 'fromTxt'");
    view = finder.findRequiredView(source, R.id.to_txt, "field 'toTxt'");
    target.toTxt = finder.castView(view, R.id.to_txt, "field 'toTxt'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.driver_frequency, "field 'driverFrequency'");
    target.driverFrequency = finder.castView(view, R.id.driver_frequency, "field 'driverFrequency'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order; it needs neither the finder nor
   * the source.
   */
  @Override public void unbind(T target) {
    target.driverHead = null;
    target.driverName = null;
    target.timeTxt = null;
    target.fromTxt = null;
    target.toTxt = null;
    target.img = null;
    target.driverFrequency = null;
  }
}
