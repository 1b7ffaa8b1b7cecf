/*
 * Binds HistoryInvoiceActivity's title, invoice list, refresh container and empty-state text to
 * their layout views by id, failing if any is missing, and nulls those four fields on unbind. The
 * back button has no field: it is looked up only to attach a debounced listener that calls the
 * activity's onClick.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class HistoryInvoiceActivity$$ViewBinder<T extends HistoryInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.history_invoices_list, "field 'historyInvoicesList'");
    target.historyInvoicesList = finder.castView(view, R.id.history_invoices_list, "field 'historyInvoicesList'");
    view = finder.findRequiredView(source, R.id.invoices_refresh_view, "field 'invoicesRefreshView'");
    target.invoicesRefreshView = finder.castView(view, R.id.invoices_refresh_view, "field 'invoicesRefreshView'");
    view = finder.findRequiredView(source, R.id.no_bill, "field 'noBill'");
    target.noBill = finder.castView(view, R.id.no_bill, "field 'noBill'");
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The back button's listener is left in place, since no field holds that view.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.historyInvoicesList = null;
    target.invoicesRefreshView = null;
    target.noBill = null;
  }
}
