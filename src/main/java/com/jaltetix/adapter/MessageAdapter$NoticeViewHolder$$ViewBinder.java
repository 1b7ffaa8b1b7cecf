/*
 * Copies the four row widgets of a notice message from an inflated view into a
 * MessageAdapter.NoticeViewHolder, and nulls them again on unbind. bind looks up each id with
 * findRequiredView, which throws when the id is missing. castView then assigns the view to the
 * field with the field's declared type.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class MessageAdapter$NoticeViewHolder$$ViewBinder<T extends MessageAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the exception text if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = finder.castView(view, R.id.msg_time, "field 'msgTime'");
    view = finder.findRequiredView(source, R.id.msg_img, "field 'msgImg'");
    target.msgImg = finder.castView(view, R.id.msg_img, "field 'msgImg'");
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = finder.castView(view, R.id.msg_title, "field 'msgTitle'");
    view = finder.findRequiredView(source, R.id.msg_content, "field 'msgContent'");
    target.msgContent = finder.castView(view, R.id.msg_content, "field 'msgContent'");
  }

  @Override public void unbind(T target) {
    target.msgTime = null;
    target.msgImg = null;
    target.msgTitle = null;
    target.msgContent = null;
  }
}
