/*
 * Binds NearbyDriverActivity's layout views to its eight fields for ButterKnife. It sends clicks
 * on the back arrow, the travel-type label and relate_publish_travel to the activity's single
 * onClick. bind runs from ButterKnife.bind in onCreate, before initView reads the fields. unbind
 * clears the same eight fields it set.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

/**
 * <p>
 * 附近的车主
 */

public class NearbyDriverActivity$$ViewBinder<T extends NearbyDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view reports both
    // in the error from findRequiredView.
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
    // textTravelType gets both a field and a listener; in the activity its clicks open the sort
    // popup below textLine.
    view = finder.findRequiredView(source, R.id.text_travel_type, "field 'textTravelType' and method 'onClick'");
    target.textTravelType = finder.castView(view, R.id.text_travel_type, "field 'textTravelType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // textLine serves the activity as the anchor the sort popup drops down from.
    view = finder.findRequiredView(source, R.id.text_line, "field 'textLine'");
    target.textLine = finder.castView(view, R.id.text_line, "field 'textLine'");
    // castView converts to the field's type, XRefreshView; a different view class under this id
    // fails here with an error naming the field.
    view = finder.findRequiredView(source, R.id.travel_refresh_view, "field 'travelRefreshView'");
    target.travelRefreshView = finder.castView(view, R.id.travel_refresh_view, "field 'travelRefreshView'");
    view = finder.findRequiredView(source, R.id.quick_publish_travel, "field 'quickPublishTravel'");
    target.quickPublishTravel = finder.castView(view, R.id.quick_publish_travel, "field 'quickPublishTravel'");
    view = finder.findRequiredView(source, R.id.quick_publish_travel_tip, "field 'quickPublishTravelTip'");
    target.quickPublishTravelTip = finder.castView(view, R.id.quick_publish_travel_tip, "field 'quickPublishTravelTip'");
    // relate_publish_travel has no field, only a listener, which leads the activity to start
    // PublishTravelActivity.
    view = finder.findRequiredView(source, R.id.relate_publish_travel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The three click listeners remain on their views after unbind; only field references are
    // dropped.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.textTravelType = null;
    target.list = null;
    target.textLine = null;
    target.travelRefreshView = null;
    target.quickPublishTravel = null;
    target.quickPublishTravelTip = null;
  }
}
