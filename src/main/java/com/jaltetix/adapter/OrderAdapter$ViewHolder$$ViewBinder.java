/*
 * Connects the fifteen views of an order row to the fields of OrderAdapter.ViewHolder. bind
 * resolves each view by id within the row view given as source, casts it to the field's type and
 * stores it, while unbind sets every field back to null. Nothing here sets listeners or
 * visibility; OrderAdapter does that on each getView.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an id absent from the row layout, or a view of a different type,
   * fails with an error quoting the field name, so renaming an id or changing a widget type in the
   * layout must be matched here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The checkbox and the layout holding it form the selection column that OrderAdapter shows or
    // hides as a whole.
    view = finder.findRequiredView(source, R.id.order_iv_select, "field 'orderIvSelect'");
    target.orderIvSelect = finder.<CheckBox>castView(view, R.id.order_iv_select, "field 'orderIvSelect'");
    view = finder.findRequiredView(source, R.id.order_layout_select, "field 'orderLayoutSelect'");
    target.orderLayoutSelect = finder.<RelativeLayout>castView(view, R.id.order_layout_select, "field 'orderLayoutSelect'");
    view = finder.findRequiredView(source, R.id.orders_date, "field 'ordersDate'");
    target.ordersDate = finder.<TextView>castView(view, R.id.orders_date, "field 'ordersDate'");
    view = finder.findRequiredView(source, R.id.orders_state, "field 'ordersState'");
    target.ordersState = finder.<TextView>castView(view, R.id.orders_state, "field 'ordersState'");
    view = finder.findRequiredView(source, R.id.orders_plate_number, "field 'ordersPlateNumber'");
    target.ordersPlateNumber = finder.<TextView>castView(view, R.id.orders_plate_number, "field 'ordersPlateNumber'");
    view = finder.findRequiredView(source, R.id.orders_driver_name, "field 'ordersDriverName'");
    target.ordersDriverName = finder.<TextView>castView(view, R.id.orders_driver_name, "field 'ordersDriverName'");
    // The connect-driver and cancel image views are optional controls that OrderAdapter hides by
    // default and reveals according to order status.
    view = finder.findRequiredView(source, R.id.order_iv_connect_driver, "field 'orderIvConnectDriver'");
    target.orderIvConnectDriver = finder.<ImageView>castView(view, R.id.order_iv_connect_driver, "field 'orderIvConnectDriver'");
    view = finder.findRequiredView(source, R.id.order_tv_total, "field 'orderTvTotal'");
    target.orderTvTotal = finder.<TextView>castView(view, R.id.order_tv_total, "field 'orderTvTotal'");
    view = finder.findRequiredView(source, R.id.order_tv_from, "field 'orderTvFrom'");
    target.orderTvFrom = finder.<TextView>castView(view, R.id.order_tv_from, "field 'orderTvFrom'");
    view = finder.findRequiredView(source, R.id.order_tv_to, "field 'orderTvTo'");
    target.orderTvTo = finder.<TextView>castView(view, R.id.order_tv_to, "field 'orderTvTo'");
    view = finder.findRequiredView(source, R.id.order_iv_cancel, "field 'orderIvCancel'");
    target.orderIvCancel = finder.<ImageView>castView(view, R.id.order_iv_cancel, "field 'orderIvCancel'");
    // orderTvRate opens the rating screen when tapped, through the listener that OrderAdapter
    // attaches.
    view = finder.findRequiredView(source, R.id.order_tv_rate, "field 'orderTvRate'");
    target.orderTvRate = finder.<TextView>castView(view, R.id.order_tv_rate, "field 'orderTvRate'");
    view = finder.findRequiredView(source, R.id.order_tv_connect, "field 'orderTvConnect'");
    target.orderTvConnect = finder.<TextView>castView(view, R.id.order_tv_connect, "field 'orderTvConnect'");
    // OrderAdapter shows the more-details layout and separator4 together, and only for completed
    // orders.
    view = finder.findRequiredView(source, R.id.order_layout_more, "field 'orderLayoutMore'");
    target.orderLayoutMore = finder.<RelativeLayout>castView(view, R.id.order_layout_more, "field 'orderLayoutMore'");
    view = finder.findRequiredView(source, R.id.separator4, "field 'separator4'");
    target.separator4 = finder.<ImageView>castView(view, R.id.separator4, "field 'separator4'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views; listeners the adapter
   * attached stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.orderIvSelect = null;
    target.orderLayoutSelect = null;
    target.ordersDate = null;
    target.ordersState = null;
    target.ordersPlateNumber = null;
    target.ordersDriverName = null;
    target.orderIvConnectDriver = null;
    target.orderTvTotal = null;
    target.orderTvFrom = null;
    target.orderTvTo = null;
    target.orderIvCancel = null;
    target.orderTvRate = null;
    target.orderTvConnect = null;
    target.orderLayoutMore = null;
    target.separator4 = null;
  }
}
