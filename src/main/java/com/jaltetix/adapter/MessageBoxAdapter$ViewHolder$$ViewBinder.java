/*
 * Connects a message row's five views to the fields of MessageBoxAdapter.ViewHolder; bind fills
 * them from the row view passed as source, and unbind sets them back to null.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class MessageBoxAdapter$ViewHolder$$ViewBinder<T extends MessageBoxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id or a view of another type fails with an error naming the
   * quoted field, so message_item must keep all five ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_iv_type, "field 'messageIvType'");
    target.messageIvType = finder.<ImageView>castView(view, R.id.message_iv_type, "field 'messageIvType'");
    view = finder.findRequiredView(source, R.id.message_tv_title, "field 'messageTvTitle'");
    target.messageTvTitle = finder.<TextView>castView(view, R.id.message_tv_title, "field 'messageTvTitle'");
    view = finder.findRequiredView(source, R.id.new_message, "field 'newMessage'");
    target.newMessage = finder.<ImageView>castView(view, R.id.new_message, "field 'newMessage'");
    view = finder.findRequiredView(source, R.id.message_tv_tips, "field 'messageTvTips'");
    target.messageTvTips = finder.<TextView>castView(view, R.id.message_tv_tips, "field 'messageTvTips'");
    view = finder.findRequiredView(source, R.id.message_tv_date, "field 'messageTvDate'");
    target.messageTvDate = finder.<TextView>castView(view, R.id.message_tv_date, "field 'messageTvDate'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.messageIvType = null;
    target.messageTvTitle = null;
    target.newMessage = null;
    target.messageTvTips = null;
    target.messageTvDate = null;
  }
}
