/*
 * Connects a CustomRouteListActivity to its layout. bind looks up the back button, title and route
 * list in source, casts each into the target's fields, and routes back-button clicks to
 * target.onClick through a listener that ignores rapid repeats. unbind clears the same three
 * fields so the activity no longer holds those views.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class CustomRouteListActivity$$ViewBinder<T extends CustomRouteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the view is
    // absent from the layout.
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
    view = finder.findRequiredView(source, R.id.route_list, "field 'routeList'");
    target.routeList = finder.castView(view, R.id.route_list, "field 'routeList'");
  }

  @Override
  public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.routeList = null;
  }
}
