/*
 * Wires the views of BusAllShowActivity's layout into its fields and its one click handler. bind
 * looks up each id under the source through the Finder, casts the view to the field's type, and
 * sends clicks on three views (the change toggle, back and tishi) to the activity's onClick
 * through debouncing listeners. unbind sets the nine bound fields back to null. findRequiredView
 * fails when an id is missing, and its string argument names the field or method in that failure.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class BusAllShowActivity$$ViewBinder<T extends com.jaltetix.activity.BusAllShowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and each reassigns the shared local view; a listener set just
   * after a lookup attaches to the view that lookup found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bus_all_tingx, "field 'bus_all_tingx'");
    target.bus_all_tingx = finder.castView(view, R.id.bus_all_tingx, "field 'bus_all_tingx'");
    // One lookup serves both the field and the listener below, so the toggle keeps a field
    // reference and also reports its clicks.
    view = finder.findRequiredView(source, R.id.bus_all_change, "field 'bus_all_change' and method 'onClick'");
    target.bus_all_change = finder.castView(view, R.id.bus_all_change, "field 'bus_all_change'");
    // DebouncingOnClickListener ignores a further click until its reset has been posted back, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bus_all_luxian, "field 'bus_all_luxian'");
    target.bus_all_luxian = finder.castView(view, R.id.bus_all_luxian, "field 'bus_all_luxian'");
    view = finder.findRequiredView(source, R.id.bus_all_start, "field 'bus_all_start'");
    target.bus_all_start = finder.castView(view, R.id.bus_all_start, "field 'bus_all_start'");
    view = finder.findRequiredView(source, R.id.bus_all_end, "field 'bus_all_end'");
    target.bus_all_end = finder.castView(view, R.id.bus_all_end, "field 'bus_all_end'");
    view = finder.findRequiredView(source, R.id.bus_allhavebus, "field 'bus_allhavebus'");
    target.bus_allhavebus = finder.castView(view, R.id.bus_allhavebus, "field 'bus_allhavebus'");
    view = finder.findRequiredView(source, R.id.bus_allnonebus, "field 'bus_allnonebus'");
    target.bus_allnonebus = finder.castView(view, R.id.bus_allnonebus, "field 'bus_allnonebus'");
    view = finder.findRequiredView(source, R.id.bus_all_cheliang, "field 'bus_all_cheliang'");
    target.bus_all_cheliang = finder.castView(view, R.id.bus_all_cheliang, "field 'bus_all_cheliang'");
    view = finder.findRequiredView(source, R.id.bus_all_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bus_all_mapview, "field 'mMapView'");
    // The back and tishi views are looked up only to attach listeners, so they get no field and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bus_all_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bus_all_tishi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.bus_all_tingx = null;
    target.bus_all_change = null;
    target.bus_all_luxian = null;
    target.bus_all_start = null;
    target.bus_all_end = null;
    target.bus_allhavebus = null;
    target.bus_allnonebus = null;
    target.bus_all_cheliang = null;
    target.mMapView = null;
  }
}
