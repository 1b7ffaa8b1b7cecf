/*
 * Binds the one TextView of BusFourAdapter's row holder by id and clears it on unbind. The lookup
 * fails if the id is absent.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class BusFourAdapter$ViewHolder$$ViewBinder<T extends BusFourAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gview_text, "field 'gview_text'");
    target.gview_text = finder.castView(view, R.id.gview_text, "field 'gview_text'");
  }

  @Override public void unbind(T target) {
    target.gview_text = null;
  }
}
