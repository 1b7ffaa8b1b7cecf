/*
 * Connects the six views of a parking-lot list row to their holder fields. bind looks each one up
 * by its id in the source and casts it to the field's type: a Button for item_going and text views
 * for the rest. unbind clears all six.
 */
package com.jaltetix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class ParkListViewAdapter$ViewHolder$$ViewBinder<T extends ParkListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks any of these ids, so the row layout must contain
   * all six; the quoted names only label the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_parkinfoname, "field 'itemparkinfoname'");
    target.itemparkinfoname = finder.castView(view, R.id.item_parkinfoname, "field 'itemparkinfoname'");
    view = finder.findRequiredView(source, R.id.item_emptyspace, "field 'itememptyspace'");
    target.itememptyspace = finder.castView(view, R.id.item_emptyspace, "field 'itememptyspace'");
    view = finder.findRequiredView(source, R.id.item_billing, "field 'itembilling'");
    target.itembilling = finder.castView(view, R.id.item_billing, "field 'itembilling'");
    view = finder.findRequiredView(source, R.id.item_juli, "field 'itemjuli'");
    target.itemjuli = finder.castView(view, R.id.item_juli, "field 'itemjuli'");
    view = finder.findRequiredView(source, R.id.item_spaces, "field 'itemspaces'");
    target.itemspaces = finder.castView(view, R.id.item_spaces, "field 'itemspaces'");
    view = finder.findRequiredView(source, R.id.item_going, "field 'item_going'");
    target.item_going = finder.castView(view, R.id.item_going, "field 'item_going'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.itemparkinfoname = null;
    target.itememptyspace = null;
    target.itembilling = null;
    target.itemjuli = null;
    target.itemspaces = null;
    target.item_going = null;
  }
}
