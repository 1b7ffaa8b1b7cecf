/*
 * Binds the four views of the ride-driver list screen to GoWithActivity's fields by id, and routes
 * taps on the back icon to onClick through a debouncing listener. bind throws if any id is missing
 * from the inflated layout, and unbind nulls the same four fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class GoWithActivity$$ViewBinder<T extends GoWithActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    // The list and the refresh view get no listener here; the activity attaches the refresh
    // listener itself in loadAndRefresh.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.travel_refresh_view, "field 'travelRefreshView'");
    target.travelRefreshView = finder.castView(view, R.id.travel_refresh_view, "field 'travelRefreshView'");
  }

  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.list = null;
    target.travelRefreshView = null;
  }
}
