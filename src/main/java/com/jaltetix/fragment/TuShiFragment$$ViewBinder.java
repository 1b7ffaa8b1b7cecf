/*
 * Looks up TuShiFragment's zoomable image view and its fallback layout by id and stores them in
 * its fields. unbind clears both, so the fragment holds no views after teardown.
 */
package com.jaltetix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class TuShiFragment$$ViewBinder<T extends TuShiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tushi_image, "field 'tushiimage'");
    target.tushiimage = finder.castView(view, R.id.tushi_image, "field 'tushiimage'");
    view = finder.findRequiredView(source, R.id.tushi_none, "field 'tushi_none'");
    target.tushi_none = finder.castView(view, R.id.tushi_none, "field 'tushi_none'");
  }

  @Override
  public void unbind(T target) {
    target.tushiimage = null;
    target.tushi_none = null;
  }
}
