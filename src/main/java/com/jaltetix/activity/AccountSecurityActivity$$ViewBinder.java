/*
 * Connects AccountSecurityActivity's bound fields and click handler to its views. bind finds each
 * view by id in the source and casts it into the matching target field. Clicks on the back button
 * and the modify-password row go to target.onClick. unbind clears all three fields, so it must be
 * called only after the activity is done with its views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so
        // the field and the layout id must stay in step.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
        target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
        // The debouncing listener ignores further clicks until the main thread has handled this
        // one, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        // Setting a listener on this row is what makes it clickable; the title above gets no
        // listener.
        view = finder.findRequiredView(source, R.id.modify_passward, "field 'modifyPassward' and method 'onClick'");
        target.modifyPassward = finder.castView(view, R.id.modify_passward, "field 'modifyPassward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be garbage collected while the activity object itself
        // is still alive.
        target.actionBarIvBack = null;
        target.actionBarTvTitle = null;
        target.modifyPassward = null;
    }
}
