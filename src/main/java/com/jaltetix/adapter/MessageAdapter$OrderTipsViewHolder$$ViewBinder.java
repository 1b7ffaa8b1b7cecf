/*
 * Fills the eight widget fields of MessageAdapter.OrderTipsViewHolder from one inflated order-tips
 * row and clears them on unbind. Each id is looked up with findRequiredView and then cast to the
 * field's type. A layout that lacks any of these ids therefore makes bind throw before the holder
 * is complete.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class MessageAdapter$OrderTipsViewHolder$$ViewBinder<T extends MessageAdapter.OrderTipsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = finder.castView(view, R.id.msg_time, "field 'msgTime'");
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = finder.castView(view, R.id.msg_title, "field 'msgTitle'");
    view = finder.findRequiredView(source, R.id.pay_type_icon, "field 'payTypeIcon'");
    target.payTypeIcon = finder.castView(view, R.id.pay_type_icon, "field 'payTypeIcon'");
    view = finder.findRequiredView(source, R.id.order_driver, "field 'orderDriver'");
    target.orderDriver = finder.castView(view, R.id.order_driver, "field 'orderDriver'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.msg_more, "field 'msgMore'");
    target.msgMore = finder.castView(view, R.id.msg_more, "field 'msgMore'");
    // separator is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = view;
  }

  /**
   * unbind nulls the same eight fields that bind sets, so a field added to one method needs a
   * matching line in the other.
   */
  @Override public void unbind(T target) {
    target.msgTime = null;
    target.msgTitle = null;
    target.payTypeIcon = null;
    target.orderDriver = null;
    target.orderType = null;
    target.orderTime = null;
    target.msgMore = null;
    target.separator = null;
  }
}
