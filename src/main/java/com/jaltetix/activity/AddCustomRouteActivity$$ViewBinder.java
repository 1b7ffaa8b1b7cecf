/*
 * Connects AddCustomRouteActivity's annotated view fields to its inflated layout. bind looks up
 * each id in source through the Finder, casts the view into the matching field on target, and for
 * seven of the nine views attaches a click listener that forwards to target.onClick. unbind clears
 * the same nine fields, so the activity keeps no view references after it runs. bind has to run
 * after the layout is set, because every lookup is a required one.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class AddCustomRouteActivity$$ViewBinder<T extends AddCustomRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the exception message that findRequiredView throws
    // when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick,
    // so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets a field but no listener; the activity only sets its text.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from, "field 'from' and method 'onClick'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to, "field 'to' and method 'onClick'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field has no click handler; its text is read when the save button is handled.
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.psg_number, "field 'psgNumber' and method 'onClick'");
    target.psgNumber = finder.castView(view, R.id.psg_number, "field 'psgNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field here lets the views be released; the activity must not touch them
    // after unbind.
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.time = null;
    target.from = null;
    target.to = null;
    target.remark = null;
    target.save = null;
    target.psgNumber = null;
  }
}
