/*
 * Connects MessageListActivity to its layout through ButterKnife. bind looks up four required
 * views by resource id and casts each into the matching field of the target. It also gives the
 * back button a debouncing click listener that calls the activity's no-argument onClick. unbind
 * clears the same four fields; the back button's listener stays on its view.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
        target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
        view = finder.findRequiredView(source, R.id.message_refresh_view, "field 'messageRefreshView'");
        target.messageRefreshView = finder.castView(view, R.id.message_refresh_view, "field 'messageRefreshView'");
        view = finder.findRequiredView(source, R.id.no_msg, "field 'noMsg'");
        target.noMsg = finder.castView(view, R.id.no_msg, "field 'noMsg'");
        // The back button is looked up only for its click handler and no field receives it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.actionBarTvTitle = null;
        target.messageList = null;
        target.messageRefreshView = null;
        target.noMsg = null;
    }
}
