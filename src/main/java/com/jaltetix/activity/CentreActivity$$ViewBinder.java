/*
 * ButterKnife view binder for CentreActivity. bind stores six views from the source in target
 * fields and attaches a debounced listener that forwards back-button clicks to target.onClick.
 * unbind nulls those six fields, so the activity must not read them after unbinding.
 */
package com.jaltetix.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class CentreActivity$$ViewBinder<T extends com.jaltetix.activity.CentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout has no view with that
    // id.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.banner_txt, "field 'bannerTxt'");
    target.bannerTxt = finder.castView(view, R.id.banner_txt, "field 'bannerTxt'");
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.centre_action_bar, "field 'centreActionBar'");
    // centreActionBar is declared as a plain View, so it is assigned directly without a castView
    // step.
    target.centreActionBar = view;
    // The back button is looked up only to attach the listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.recycleView = null;
    target.banner = null;
    target.bannerTxt = null;
    target.bannerLayout = null;
    target.centreActionBar = null;
  }
}
