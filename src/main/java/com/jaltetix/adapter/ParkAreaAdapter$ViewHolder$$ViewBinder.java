/*
 * Binds the single text view of a ParkAreaAdapter.ViewHolder from its row and clears it on unbind;
 * findRequiredView throws if park_gv_item_tv is missing from the row.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class ParkAreaAdapter$ViewHolder$$ViewBinder<T extends ParkAreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_gv_item_tv, "field 'park_gv_item_tv'");
    target.park_gv_item_tv = finder.castView(view, R.id.park_gv_item_tv, "field 'park_gv_item_tv'");
  }

  @Override public void unbind(T target) {
    target.park_gv_item_tv = null;
  }
}
