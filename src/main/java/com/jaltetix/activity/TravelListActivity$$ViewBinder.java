/*
 * Connects the trip list screen's views to TravelListActivity's fields and routes six views'
 * clicks to its onClick. bind casts each required view into its field and, for the clickable ones,
 * installs a debouncing listener that forwards to target.onClick. The back button and the delete
 * button get a listener but no field, because the activity names them only in @OnClick. unbind
 * nulls the ten fields and leaves the listeners in place.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class TravelListActivity$$ViewBinder<T extends com.jaltetix.activity.TravelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so the layout must contain all twelve ids, including the
    // two listener-only ones, or bind fails on the first one that is missing.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    // Tapping the menu text toggles edit mode in the activity, and the debounce keeps one fast
    // double tap from entering edit mode and immediately leaving it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.un_finish, "field 'unFinish' and method 'onClick'");
    target.unFinish = finder.castView(view, R.id.un_finish, "field 'unFinish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list, the refresh view, the select-all bar, the empty-state text and the outer layout
    // are bound without listeners; the activity drives them from its own code and from the
    // XRefreshView listener it sets.
    view = finder.findRequiredView(source, R.id.travel_list, "field 'travelList'");
    target.travelList = finder.castView(view, R.id.travel_list, "field 'travelList'");
    view = finder.findRequiredView(source, R.id.travel_refresh_view, "field 'travelRefreshView'");
    target.travelRefreshView = finder.castView(view, R.id.travel_refresh_view, "field 'travelRefreshView'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all_and_delete, "field 'selectAllAndDelete'");
    target.selectAllAndDelete = finder.castView(view, R.id.select_all_and_delete, "field 'selectAllAndDelete'");
    view = finder.findRequiredView(source, R.id.no_order, "field 'noOrder'");
    target.noOrder = finder.castView(view, R.id.no_order, "field 'noOrder'");
    view = finder.findRequiredView(source, R.id.list, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.list, "field 'listLayout'");
    // Listener-only binding: the found view is not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.unFinish = null;
    target.finish = null;
    target.travelList = null;
    target.travelRefreshView = null;
    target.selectAll = null;
    target.selectAllAndDelete = null;
    target.noOrder = null;
    target.listLayout = null;
  }
}
