/*
 * Connects SchedParkSpaceActivity's annotated fields and click handler to its inflated layout
 * through ButterKnife's ViewBinder contract. bind looks up each view by id in source, casts it to
 * the field's type and stores it on the target. The back and submit-order views also get listeners
 * that call target.onClick. unbind clears the six view fields but leaves the listeners in place,
 * so bind must run before any of those fields is read.
 */
package com.jaltetix.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;
import com.jaltetix.view.NoScrollViewPager;

public class SchedParkSpaceActivity$$ViewBinder<T extends com.jaltetix.activity.SchedParkSpaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from the layout, so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.sched_gridview_one, "field 'schedgridview'");
    target.schedgridview = finder.<GridView>castView(view, R.id.sched_gridview_one, "field 'schedgridview'");
    view = finder.findRequiredView(source, R.id.sched_parkname, "field 'schedname'");
    target.schedname = finder.<TextView>castView(view, R.id.sched_parkname, "field 'schedname'");
    view = finder.findRequiredView(source, R.id.sched_parktime, "field 'schedtime'");
    target.schedtime = finder.<TextView>castView(view, R.id.sched_parktime, "field 'schedtime'");
    view = finder.findRequiredView(source, R.id.sched_address, "field 'schedaddress'");
    target.schedaddress = finder.<TextView>castView(view, R.id.sched_address, "field 'schedaddress'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.<NoScrollViewPager>castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.sched_back, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the reset it posts after the
    // previous click has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Uses the same dispatch as the back button; onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners keep a reference to target for as long as the
   * views themselves live.
   */
  @Override public void unbind(T target) {
    target.schedgridview = null;
    target.schedname = null;
    target.schedtime = null;
    target.schedaddress = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
