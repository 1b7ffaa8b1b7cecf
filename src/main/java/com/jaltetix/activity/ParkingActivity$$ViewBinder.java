/*
 * Connects the parking screen's views to ParkingActivity. bind looks up each view by id in the
 * given source and stores six of them in the activity's fields. It also attaches click listeners
 * to nine views, and every one forwards to the single onClick, which branches on the view id.
 * unbind clears only the six fields, and the listeners stay on their views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ParkingActivity$$ViewBinder<T extends ParkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description text when the id is not in
    // the layout, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.park_listview, "field 'parklistview'");
    // castView checks the view's type and reports a mismatch with the same description, for
    // example if park_listview were not a ListView.
    target.parklistview = (ListView) finder.castView(view, R.id.park_listview, "field 'parklistview'");
    view = finder.findRequiredView(source, R.id.park_liebiao, "field 'parkliebiao' and method 'onClick'");
    target.parkliebiao = (TextView) finder.castView(view, R.id.park_liebiao, "field 'parkliebiao'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.park_to_where, "field 'parktowhere'");
    target.parktowhere = (TextView) finder.castView(view, R.id.park_to_where, "field 'parktowhere'");
    view = finder.findRequiredView(source, R.id.park_tolocation, "field 'parktolocation' and method 'onClick'");
    target.parktolocation = (ImageView) finder.castView(view, R.id.park_tolocation, "field 'parktolocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.park_has_view, "field 'park_has_view'");
    target.park_has_view = (ImageView) finder.castView(view, R.id.park_has_view, "field 'park_has_view'");
    view = finder.findRequiredView(source, R.id.park_proce_view, "field 'park_proce_view'");
    target.park_proce_view = (ImageView) finder.castView(view, R.id.park_proce_view, "field 'park_proce_view'");
    // This id and the six after it are bound only for clicks, and no field keeps their views.
    view = finder.findRequiredView(source, R.id.park_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.park_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserved, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.process, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.completed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners set in bind remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.parklistview = null;
    target.parkliebiao = null;
    target.parktowhere = null;
    target.parktolocation = null;
    target.park_has_view = null;
    target.park_proce_view = null;
  }
}
