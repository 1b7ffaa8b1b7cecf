/*
 * Connects AppliedInvoicesActivity to its layout: six views are looked up as required views by
 * resource id and cast into the activity's fields. Every view except the title text also gets a
 * debouncing listener that forwards the click to the activity's one onClick, which routes on the
 * view id. unbind nulls the same six fields so the activity no longer keeps the view tree after
 * teardown.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class AppliedInvoicesActivity$$ViewBinder<T extends com.jaltetix.activity.AppliedInvoicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title text is only stored, with no click listener, because its id is absent from the
    // activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    // The history row and the three category rows below share the same forwarding pattern: each
    // gets a separate listener instance, and all of them call the same target.onClick.
    view = finder.findRequiredView(source, R.id.invoice_history, "field 'invoiceHistory' and method 'onClick'");
    target.invoiceHistory = finder.castView(view, R.id.invoice_history, "field 'invoiceHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lift_invoices, "field 'liftInvoices' and method 'onClick'");
    target.liftInvoices = finder.castView(view, R.id.lift_invoices, "field 'liftInvoices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driving_invoices, "field 'drivingInvoices' and method 'onClick'");
    target.drivingInvoices = finder.castView(view, R.id.driving_invoices, "field 'drivingInvoices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tail_invoices, "field 'tailInvoices' and method 'onClick'");
    target.tailInvoices = finder.castView(view, R.id.tail_invoices, "field 'tailInvoices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any field added to bind has to be cleared here too, otherwise the activity keeps a reference
   * to a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.invoiceHistory = null;
    target.liftInvoices = null;
    target.drivingInvoices = null;
    target.tailInvoices = null;
  }
}
