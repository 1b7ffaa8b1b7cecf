/*
 * Binds the three text views of CustomRouteAdapter's row holder (time, from, to) by id for
 * ButterKnife and clears them on unbind. Each required lookup fails if its id is absent from the
 * row layout.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class CustomRouteAdapter$ViewHolder$$ViewBinder<T extends CustomRouteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_time, "field 'routeTime'");
    target.routeTime = finder.castView(view, R.id.route_time, "field 'routeTime'");
    view = finder.findRequiredView(source, R.id.route_from, "field 'routeFrom'");
    target.routeFrom = finder.castView(view, R.id.route_from, "field 'routeFrom'");
    view = finder.findRequiredView(source, R.id.route_to, "field 'routeTo'");
    target.routeTo = finder.castView(view, R.id.route_to, "field 'routeTo'");
  }

  /**
   * Nulls the three fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.routeTime = null;
    target.routeFrom = null;
    target.routeTo = null;
  }

}
