/*
 * Finds the view with id liebiao_gridview_two as a required view and stores it in the target's
 * gridviewtwo field when binding, then sets that field back to null when unbinding.
 */
package com.jaltetix.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class LieBiaoFragment$$ViewBinder<T extends LieBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liebiao_gridview_two, "field 'gridviewtwo'");
    target.gridviewtwo = finder.castView(view, R.id.liebiao_gridview_two, "field 'gridviewtwo'");
  }

  @Override public void unbind(T target) {
    target.gridviewtwo = null;
  }
}
