/*
 * Connects ModifyPasswordActivity to its layout through ButterKnife. bind finds six required views
 * by id and casts each into its field on the target. The back button and the confirm button each
 * get a debouncing click listener, and both listeners call onClick with the clicked view so the
 * activity can switch on its id. unbind nulls the six fields, while both listeners stay on their
 * views.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view serves as both field and click source, so its listener is attached right after
        // the cast and before view is reused for the next lookup.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
        target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
        target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
        view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
        view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
        target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
        // The description names both uses so that a missing confirm button is reported as needed
        // by the field and by the click handler.
        view = finder.findRequiredView(source, R.id.confirm_modify_password, "field 'confirmModifyPassword' and method 'onClick'");
        target.confirmModifyPassword = finder.castView(view, R.id.confirm_modify_password, "field 'confirmModifyPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.actionBarIvBack = null;
        target.actionBarTvTitle = null;
        target.oldPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.confirmModifyPassword = null;
    }
}
