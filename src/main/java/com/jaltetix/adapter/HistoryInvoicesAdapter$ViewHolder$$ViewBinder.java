/*
 * Fills the five view fields of a HistoryInvoicesAdapter row holder from an inflated row and
 * clears them again. bind finds each id in the source, names the field in the report if the id is
 * missing, and casts the view to the field's type. unbind sets the same five fields back to null.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class HistoryInvoicesAdapter$ViewHolder$$ViewBinder<T extends HistoryInvoicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_value, "field 'titleValue'");
    target.titleValue = finder.castView(view, R.id.title_value, "field 'titleValue'");
    view = finder.findRequiredView(source, R.id.content_value, "field 'contentValue'");
    target.contentValue = finder.castView(view, R.id.content_value, "field 'contentValue'");
    view = finder.findRequiredView(source, R.id.cost_value, "field 'costValue'");
    target.costValue = finder.castView(view, R.id.cost_value, "field 'costValue'");
    view = finder.findRequiredView(source, R.id.billing_submit, "field 'billing_submit'");
    target.billing_submit = finder.castView(view, R.id.billing_submit, "field 'billing_submit'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'pay_status'");
    target.pay_status = finder.castView(view, R.id.pay_status, "field 'pay_status'");
  }

  /**
   * Nulls only the fields that bind assigned, so a released holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.titleValue = null;
    target.contentValue = null;
    target.costValue = null;
    target.billing_submit = null;
    target.pay_status = null;
  }
}
