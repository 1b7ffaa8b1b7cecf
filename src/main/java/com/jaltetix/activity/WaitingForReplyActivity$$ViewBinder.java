/*
 * Binds WaitingForReplyActivity's ten view fields by looking each id up in source through the
 * Finder and casting it to the field's type. Only cancle_bt gets a click listener, which calls the
 * no-argument target.onClick and discards the tapped view. unbind nulls all ten fields in the same
 * order, while the listener stays attached to the view.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.jaltetix.R;

public class WaitingForReplyActivity$$ViewBinder<T extends WaitingForReplyActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing, so every
    // one of these views, including the map and the four wave images, must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.waiting_for_map, "field 'waitingForMap'");
    target.waitingForMap = finder.castView(view, R.id.waiting_for_map, "field 'waitingForMap'");
    view = (View) finder.findRequiredView(source, R.id.waiting_car_number, "field 'waitingCarNumber'");
    target.waitingCarNumber = finder.castView(view, R.id.waiting_car_number, "field 'waitingCarNumber'");
    view = (View) finder.findRequiredView(source, R.id.waiting_for_notice, "field 'waitingForNotice'");
    target.waitingForNotice = finder.castView(view, R.id.waiting_for_notice, "field 'waitingForNotice'");
    view = (View) finder.findRequiredView(source, R.id.wave1, "field 'wave1'");
    target.wave1 = finder.castView(view, R.id.wave1, "field 'wave1'");
    view = (View) finder.findRequiredView(source, R.id.wave2, "field 'wave2'");
    target.wave2 = finder.castView(view, R.id.wave2, "field 'wave2'");
    view = (View) finder.findRequiredView(source, R.id.wave3, "field 'wave3'");
    target.wave3 = finder.castView(view, R.id.wave3, "field 'wave3'");
    view = (View) finder.findRequiredView(source, R.id.wave4, "field 'wave4'");
    target.wave4 = finder.castView(view, R.id.wave4, "field 'wave4'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.cancle_bt, "field 'cancleBt' and method 'onClick'");
    target.cancleBt = finder.castView(view, R.id.cancle_bt, "field 'cancleBt'");
    // The debouncing listener lets taps that arrive together reach doClick once, so one quick
    // double tap does not stack two cancel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.waiting_amin_re, "field 'waitingAminRe'");
    target.waitingAminRe = finder.castView(view, R.id.waiting_amin_re, "field 'waitingAminRe'");
  }

  /**
   * All ten fields are cleared here, including the MapView and the wave images, since every one
   * was bound as a field.
   */
  public void unbind(T target) {
    target.waitingForMap = null;
    target.waitingCarNumber = null;
    target.waitingForNotice = null;
    target.wave1 = null;
    target.wave2 = null;
    target.wave3 = null;
    target.wave4 = null;
    target.title = null;
    target.cancleBt = null;
    target.waitingAminRe = null;
  }
}
