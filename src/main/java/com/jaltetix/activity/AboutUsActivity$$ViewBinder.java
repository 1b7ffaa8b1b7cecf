/*
 * Connects AboutUsActivity's bound fields and click handler to its views. bind finds each view by
 * id in the source, casts it into the matching target field, and sends clicks on the back button
 * and the WeChart row to target.onClick. unbind sets all three fields to null so the activity no
 * longer holds its views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so
        // the layout and the field must stay in step.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
        target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is bound as a field only and gets no click listener.
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        view = finder.findRequiredView(source, R.id.WeChart, "field 'WeChart' and method 'onClick'");
        target.WeChart = finder.castView(view, R.id.WeChart, "field 'WeChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.actionBarIvBack = null;
        target.actionBarTvTitle = null;
        target.WeChart = null;
    }
}
