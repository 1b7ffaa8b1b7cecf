/*
 * Binds PublishedTravelActivity's title text, list, refresh view and empty-state label from source
 * by id, casting each view to its field type, and routes taps on the back icon to target.onClick.
 * unbind clears the four fields but leaves the listener in place.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.R;

public class PublishedTravelActivity$$ViewBinder<T extends com.jaltetix.activity.PublishedTravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or its view type
    // differs.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.travel_refresh_view, "field 'travelRefreshView'");
    target.travelRefreshView = finder.castView(view, R.id.travel_refresh_view, "field 'travelRefreshView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    // Debounced against rapid repeat taps before the view is forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.list = null;
    target.travelRefreshView = null;
    target.noData = null;
  }
}
