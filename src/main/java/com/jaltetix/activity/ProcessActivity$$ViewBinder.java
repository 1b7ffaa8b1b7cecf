/*
 * Wires ProcessActivity's views and buttons to the layout. bind looks up each id in source, casts
 * the view to the field's declared type and stores it on target, then attaches click listeners
 * that forward to target.onClick. unbind clears the same thirteen view fields, so the activity no
 * longer holds them, while the two click listeners stay on their views. bind must run after the
 * layout is set, since every lookup is required.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ProcessActivity$$ViewBinder<T extends com.jaltetix.activity.ProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; only the field assignments keep the results.
    View view;
    // findRequiredView throws when source has no view with this id, using the quoted text to name
    // the missing field; castView reports a type mismatch with the same text.
    view = finder.findRequiredView(source, R.id.complete_name, "field 'complete_name'");
    target.complete_name = finder.castView(view, R.id.complete_name, "field 'complete_name'");
    view = finder.findRequiredView(source, R.id.complete_area, "field 'complete_area'");
    target.complete_area = finder.castView(view, R.id.complete_area, "field 'complete_area'");
    view = finder.findRequiredView(source, R.id.complete_numb, "field 'complete_numb'");
    target.complete_numb = finder.castView(view, R.id.complete_numb, "field 'complete_numb'");
    view = finder.findRequiredView(source, R.id.complete_address, "field 'complete_address'");
    target.complete_address = finder.castView(view, R.id.complete_address, "field 'complete_address'");
    view = finder.findRequiredView(source, R.id.complete_time, "field 'complete_time'");
    target.complete_time = finder.castView(view, R.id.complete_time, "field 'complete_time'");
    view = finder.findRequiredView(source, R.id.complete_money, "field 'complete_money'");
    target.complete_money = finder.castView(view, R.id.complete_money, "field 'complete_money'");
    view = finder.findRequiredView(source, R.id.complete_strus, "field 'complete_strus'");
    target.complete_strus = finder.castView(view, R.id.complete_strus, "field 'complete_strus'");
    view = finder.findRequiredView(source, R.id.complete_ordernum, "field 'complete_ordernum'");
    target.complete_ordernum = finder.castView(view, R.id.complete_ordernum, "field 'complete_ordernum'");
    view = finder.findRequiredView(source, R.id.complete_carnum, "field 'complete_carnum'");
    target.complete_carnum = finder.castView(view, R.id.complete_carnum, "field 'complete_carnum'");
    view = finder.findRequiredView(source, R.id.complete_oldtime, "field 'complete_oldtime'");
    target.complete_oldtime = finder.castView(view, R.id.complete_oldtime, "field 'complete_oldtime'");
    view = finder.findRequiredView(source, R.id.complete_pay, "field 'complete_pay'");
    target.complete_pay = finder.castView(view, R.id.complete_pay, "field 'complete_pay'");
    // These two LinearLayout containers hold the in-progress and no-order displays that
    // ProcessActivity.success toggles between.
    view = finder.findRequiredView(source, R.id.process_haveorder, "field 'process_haveorder'");
    target.process_haveorder = finder.castView(view, R.id.process_haveorder, "field 'process_haveorder'");
    view = finder.findRequiredView(source, R.id.process_noneorder, "field 'process_noneorder'");
    target.process_noneorder = finder.castView(view, R.id.process_noneorder, "field 'process_noneorder'");
    // The back and reserve buttons get no field; only their listeners refer to them.
    view = finder.findRequiredView(source, R.id.process_back, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat taps, and doClick then forwards the tapped
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.process_toreserve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the bound fields and not the click listeners, so a tap after unbind still reaches
   * target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.complete_name = null;
    target.complete_area = null;
    target.complete_numb = null;
    target.complete_address = null;
    target.complete_time = null;
    target.complete_money = null;
    target.complete_strus = null;
    target.complete_ordernum = null;
    target.complete_carnum = null;
    target.complete_oldtime = null;
    target.complete_pay = null;
    target.process_haveorder = null;
    target.process_noneorder = null;
  }
}
