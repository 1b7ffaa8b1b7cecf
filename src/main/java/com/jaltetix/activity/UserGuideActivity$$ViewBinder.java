/*
 * Connects UserGuideActivity to its inflated views. bind looks up each id in source through the
 * Finder and stores four of the views in the activity's fields. It gives five views a click
 * listener that passes the tapped view to target.onClick, where the view's id picks the action.
 * unbind undoes only the field half, nulling the four fields, while the listeners stay on the
 * views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error ButterKnife raises when the id is absent from
    // source, so a layout missing this view fails at bind time rather than later.
    view = (View) finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The debouncing listener lets taps that arrive together reach doClick once, and doClick hands
    // the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.special_layout, "field 'specialLayout' and method 'onClick'");
    target.specialLayout = finder.castView(view, R.id.special_layout, "field 'specialLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.taxi_layout, "field 'taxiLayout' and method 'onClick'");
    target.taxiLayout = finder.castView(view, R.id.taxi_layout, "field 'taxiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lift_layout and drive_layout have no field in the activity, so they are looked up only to
    // attach listeners, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.lift_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.drive_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.specialLayout = null;
    target.taxiLayout = null;
  }
}
