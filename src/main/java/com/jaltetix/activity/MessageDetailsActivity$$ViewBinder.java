/*
 * Binds the message details screen's title, time, image and content views into
 * MessageDetailsActivity fields, and sends taps on the back and share buttons to its onClick. Each
 * lookup is required, so binding fails with the quoted field or method description if the layout
 * lacks that id.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class MessageDetailsActivity$$ViewBinder<T extends com.jaltetix.activity.MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.message_img, "field 'messageImg'");
    target.messageImg = finder.castView(view, R.id.message_img, "field 'messageImg'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    // Each tap passes through a debouncing listener, so a rapid second tap is ignored until the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.action_iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clearing these fields drops the activity's references to its views; the click listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.messageTitle = null;
    target.messageTime = null;
    target.messageImg = null;
    target.messageContent = null;
  }
}
