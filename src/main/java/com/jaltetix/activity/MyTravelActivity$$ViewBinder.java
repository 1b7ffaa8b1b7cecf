/*
 * Connects MyTravelActivity to its inflated layout: bind looks up each of thirteen required views
 * by id, casts it to the declared field type and stores it on the target. For the back button, the
 * title-bar menu, the four tab labels and the delete text, it also attaches a click listener that
 * forwards the tapped view to target.onClick. unbind nulls the same thirteen fields.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class MyTravelActivity$$ViewBinder<T extends MyTravelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final so that each anonymous listener can capture it. The source is the object
   * searched for the ids, which here is the activity, because ButterKnife.bind(this) is called
   * from its onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // absent from the layout, so a layout missing any of these ids stops bind at that view.
    // castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being dispatched, so a rapid double tap reaches onClick once. p0 is the tapped view,
    // and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound for its text only and gets no listener.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv_unComplete_off, "field 'orderTvUnCompleteOff' and method 'onClick'");
    target.orderTvUnCompleteOff = finder.castView(view, R.id.order_tv_unComplete_off, "field 'orderTvUnCompleteOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv_unComplete_on, "field 'orderTvUnCompleteOn' and method 'onClick'");
    target.orderTvUnCompleteOn = finder.castView(view, R.id.order_tv_unComplete_on, "field 'orderTvUnCompleteOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv_complete_off, "field 'orderTvCompleteOff' and method 'onClick'");
    target.orderTvCompleteOff = finder.castView(view, R.id.order_tv_complete_off, "field 'orderTvCompleteOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv_complete_on, "field 'orderTvCompleteOn' and method 'onClick'");
    target.orderTvCompleteOn = finder.castView(view, R.id.order_tv_complete_on, "field 'orderTvCompleteOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, refresh view, select-all box, delete bar and empty-data text are bound as fields
    // only. The select-all box receives its checked listener from the activity itself when edit
    // mode starts.
    view = finder.findRequiredView(source, R.id.order_list_orders, "field 'orderListOrders'");
    target.orderListOrders = finder.castView(view, R.id.order_list_orders, "field 'orderListOrders'");
    view = finder.findRequiredView(source, R.id.order_refresh_view, "field 'orderRefreshView'");
    target.orderRefreshView = finder.castView(view, R.id.order_refresh_view, "field 'orderRefreshView'");
    view = finder.findRequiredView(source, R.id.order_select_all, "field 'orderSelectAll'");
    target.orderSelectAll = finder.castView(view, R.id.order_select_all, "field 'orderSelectAll'");
    view = finder.findRequiredView(source, R.id.order_tv_delete, "field 'orderTvDelete' and method 'onClick'");
    target.orderTvDelete = finder.castView(view, R.id.order_tv_delete, "field 'orderTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_layout_delete, "field 'orderLayoutDelete'");
    target.orderLayoutDelete = finder.castView(view, R.id.order_layout_delete, "field 'orderLayoutDelete'");
    view = finder.findRequiredView(source, R.id.order_tv_noData, "field 'orderTvNoData'");
    target.orderTvNoData = finder.castView(view, R.id.order_tv_noData, "field 'orderTvNoData'");
  }

  /**
   * Nulls each bound field in the same order bind set them. The listeners already attached to the
   * views stay on those views.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.orderTvUnCompleteOff = null;
    target.orderTvUnCompleteOn = null;
    target.orderTvCompleteOff = null;
    target.orderTvCompleteOn = null;
    target.orderListOrders = null;
    target.orderRefreshView = null;
    target.orderSelectAll = null;
    target.orderTvDelete = null;
    target.orderLayoutDelete = null;
    target.orderTvNoData = null;
  }
}
