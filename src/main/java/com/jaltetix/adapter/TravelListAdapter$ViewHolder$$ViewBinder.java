/*
 * Connects each field of a TravelListAdapter.ViewHolder to a view in a row layout and later
 * releases those references. bind looks up every id in source through the ButterKnife finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * seventeen fields back to null. bind has to run before a holder's fields are read, and after
 * unbind the holder refers to no views.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

/**
 * The type bound lets one binder serve ViewHolder and any subclass of it. The fields it writes are
 * package-private in ViewHolder, which is why this class sits in the same package.
 */
public class TravelListAdapter$ViewHolder$$ViewBinder<T extends TravelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on target right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.order_iv_select, "field 'orderIvSelect'");
    target.orderIvSelect = finder.castView(view, R.id.order_iv_select, "field 'orderIvSelect'");
    view = finder.findRequiredView(source, R.id.order_layout_select, "field 'orderLayoutSelect'");
    target.orderLayoutSelect = finder.castView(view, R.id.order_layout_select, "field 'orderLayoutSelect'");
    view = finder.findRequiredView(source, R.id.orders_date, "field 'ordersDate'");
    target.ordersDate = finder.castView(view, R.id.orders_date, "field 'ordersDate'");
    view = finder.findRequiredView(source, R.id.orders_state, "field 'ordersState'");
    target.ordersState = finder.castView(view, R.id.orders_state, "field 'ordersState'");
    view = finder.findRequiredView(source, R.id.orders_plate_number, "field 'ordersPlateNumber'");
    target.ordersPlateNumber = finder.castView(view, R.id.orders_plate_number, "field 'ordersPlateNumber'");
    view = finder.findRequiredView(source, R.id.orders_driver_name, "field 'ordersDriverName'");
    target.ordersDriverName = finder.castView(view, R.id.orders_driver_name, "field 'ordersDriverName'");
    view = finder.findRequiredView(source, R.id.order_iv_connect_driver, "field 'orderIvConnectDriver'");
    target.orderIvConnectDriver = finder.castView(view, R.id.order_iv_connect_driver, "field 'orderIvConnectDriver'");
    view = finder.findRequiredView(source, R.id.order_tv_total, "field 'orderTvTotal'");
    target.orderTvTotal = finder.castView(view, R.id.order_tv_total, "field 'orderTvTotal'");
    view = finder.findRequiredView(source, R.id.order_tv_from, "field 'orderTvFrom'");
    target.orderTvFrom = finder.castView(view, R.id.order_tv_from, "field 'orderTvFrom'");
    view = finder.findRequiredView(source, R.id.order_tv_to, "field 'orderTvTo'");
    target.orderTvTo = finder.castView(view, R.id.order_tv_to, "field 'orderTvTo'");
    view = finder.findRequiredView(source, R.id.order_iv_cancel, "field 'orderIvCancel'");
    target.orderIvCancel = finder.castView(view, R.id.order_iv_cancel, "field 'orderIvCancel'");
    view = finder.findRequiredView(source, R.id.order_tv_rate, "field 'orderTvRate'");
    target.orderTvRate = finder.castView(view, R.id.order_tv_rate, "field 'orderTvRate'");
    view = finder.findRequiredView(source, R.id.order_tv_connect, "field 'orderTvConnect'");
    target.orderTvConnect = finder.castView(view, R.id.order_tv_connect, "field 'orderTvConnect'");
    view = finder.findRequiredView(source, R.id.order_layout_more, "field 'orderLayoutMore'");
    target.orderLayoutMore = finder.castView(view, R.id.order_layout_more, "field 'orderLayoutMore'");
    // separator4 is declared as an ImageView in ViewHolder, so the cast here yields an ImageView.
    view = finder.findRequiredView(source, R.id.separator4, "field 'separator4'");
    target.separator4 = finder.castView(view, R.id.separator4, "field 'separator4'");
    view = finder.findRequiredView(source, R.id.order_iv_rate, "field 'orderIvRate'");
    target.orderIvRate = finder.castView(view, R.id.order_iv_rate, "field 'orderIvRate'");
    view = finder.findRequiredView(source, R.id.order_iv_connect, "field 'orderIvConnect'");
    target.orderIvConnect = finder.castView(view, R.id.order_iv_connect, "field 'orderIvConnect'");
  }

  @Override
  public void unbind(T target) {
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
    target.orderIvRate = null;
    target.orderIvConnect = null;
  }
}
