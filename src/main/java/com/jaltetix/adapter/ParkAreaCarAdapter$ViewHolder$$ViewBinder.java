/*
 * Binds the single text view of a parking-space grid cell: bind looks up R.id.park_gv_item_tv in
 * the source, requires it to exist and casts it to the holder's field, and unbind clears that
 * field.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class ParkAreaCarAdapter$ViewHolder$$ViewBinder<T extends ParkAreaCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_gv_item_tv, "field 'park_gv_item_tv'");
    target.park_gv_item_tv = finder.castView(view, R.id.park_gv_item_tv, "field 'park_gv_item_tv'");
  }

  @Override public void unbind(T target) {
    target.park_gv_item_tv = null;
  }
}
