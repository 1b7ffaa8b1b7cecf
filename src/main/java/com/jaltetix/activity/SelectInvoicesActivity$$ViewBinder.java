/*
 * Wires a SelectInvoicesActivity to its layout. bind looks up seven views by resource id and
 * stores each in the matching activity field. It also gives four more views click listeners that
 * all forward to the activity's single onClick, which tells them apart by view id. unbind clears
 * the seven fields afterward.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class SelectInvoicesActivity$$ViewBinder<T extends com.jaltetix.activity.SelectInvoicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, quoting the field description;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.no_bill, "field 'noBill'");
    target.noBill = finder.castView(view, R.id.no_bill, "field 'noBill'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.invoices_refresh_view, "field 'invoicesRefreshView'");
    target.invoicesRefreshView = finder.castView(view, R.id.invoices_refresh_view, "field 'invoicesRefreshView'");
    view = finder.findRequiredView(source, R.id.bill_content, "field 'billContent'");
    target.billContent = finder.castView(view, R.id.bill_content, "field 'billContent'");
    view = finder.findRequiredView(source, R.id.choose_icon, "field 'chooseIcon'");
    target.chooseIcon = finder.castView(view, R.id.choose_icon, "field 'chooseIcon'");
    view = finder.findRequiredView(source, R.id.month_value, "field 'monthValue'");
    target.monthValue = finder.castView(view, R.id.month_value, "field 'monthValue'");
    // These four views get no field. Each listener only forwards the clicked view, and
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_invoices, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.noBill = null;
    target.list = null;
    target.invoicesRefreshView = null;
    target.billContent = null;
    target.chooseIcon = null;
    target.monthValue = null;
  }
}
