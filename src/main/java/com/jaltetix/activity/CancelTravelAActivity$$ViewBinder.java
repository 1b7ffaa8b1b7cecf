/*
 * ButterKnife view binder for CancelTravelAActivity. bind looks up four views in the source by id
 * and stores each in the matching target field. Clicks on the three tappable ones (not the title)
 * are routed to target.onClick, and unbind clears all four fields. bind must run before the
 * activity reads those fields.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class CancelTravelAActivity$$ViewBinder<T extends com.jaltetix.activity.CancelTravelAActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.cancelTravel_tv_unCancel, "field 'cancelTravelTvUnCancel' and method 'onClick'");
    target.cancelTravelTvUnCancel = finder.castView(view, R.id.cancelTravel_tv_unCancel, "field 'cancelTravelTvUnCancel'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelTravel_tv_cancel, "field 'cancelTravelTvCancel' and method 'onClick'");
    target.cancelTravelTvCancel = finder.castView(view, R.id.cancelTravel_tv_cancel, "field 'cancelTravelTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.cancelTravelTvUnCancel = null;
    target.cancelTravelTvCancel = null;
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
  }
}
