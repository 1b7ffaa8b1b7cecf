/*
 * Fills the six view fields of an InvoiceListAdapter row holder from an inflated row and clears
 * them again. bind requires each id to be present, reports a missing id by field name, and casts
 * each view to its field's type. unbind sets the same six fields back to null.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class InvoiceListAdapter$ViewHolder$$ViewBinder<T extends InvoiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_icon, "field 'chooseIcon'");
    target.chooseIcon = finder.castView(view, R.id.choose_icon, "field 'chooseIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.to, "field 'to'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = finder.castView(view, R.id.yuan, "field 'yuan'");
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
  }

  /**
   * Clears exactly the six fields that bind assigned, leaving the holder with no references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.chooseIcon = null;
    target.time = null;
    target.from = null;
    target.to = null;
    target.yuan = null;
    target.cost = null;
  }
}
