/*
 * Connects a ReservedActivity to its layout. bind looks up each required view by id in source,
 * casts it to the field's declared type and stores it on target. It then gives five clickable
 * views debounced listeners that all forward to target.onClick, which tells them apart by view id.
 * unbind nulls the nineteen view fields that bind set. Each lookup passes a description string
 * that the finder puts into the error it raises when the view is missing or has the wrong type.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;
import com.jaltetix.utils.Countdown.CountdownView;
import com.jaltetix.view.CircleBar;

/**
 * The type bound T lets the same binder fill a ReservedActivity or any subclass of it, writing
 * straight into its package-visible fields.
 */
public class ReservedActivity$$ViewBinder<T extends ReservedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order below. If any required id is missing, the finder throws at that step,
   * so the fields and listeners after it are never set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; only the cast result is kept on target.
    View view;
    // The two countdown views are bound separately. The activity drives one as a countdown and the
    // other as a count-up, depending on whether the free window has passed.
    view = finder.findRequiredView(source, R.id.reserved_counrdown, "field 'reserved_counrdown'");
    target.reserved_counrdown = finder.<CountdownView>castView(view, R.id.reserved_counrdown, "field 'reserved_counrdown'");
    view = finder.findRequiredView(source, R.id.reserved_counrdowntop, "field 'reserved_counrdowntop'");
    target.reserved_counrdowntop = finder.<CountdownView>castView(view, R.id.reserved_counrdowntop, "field 'reserved_counrdowntop'");
    // The progress-ring container and the over-time panel below are a pair whose visibility the
    // activity swaps.
    view = finder.findRequiredView(source, R.id.park_roundjindut, "field 'park_roundjindut'");
    target.park_roundjindut = finder.<FrameLayout>castView(view, R.id.park_roundjindut, "field 'park_roundjindut'");
    view = finder.findRequiredView(source, R.id.circle_bar, "field 'circle_bar'");
    target.circle_bar = finder.<CircleBar>castView(view, R.id.circle_bar, "field 'circle_bar'");
    view = finder.findRequiredView(source, R.id.park_roundimage, "field 'park_roundimage'");
    target.park_roundimage = finder.<LinearLayout>castView(view, R.id.park_roundimage, "field 'park_roundimage'");
    view = finder.findRequiredView(source, R.id.reserved_name, "field 'reserved_name'");
    target.reserved_name = finder.<TextView>castView(view, R.id.reserved_name, "field 'reserved_name'");
    view = finder.findRequiredView(source, R.id.reserved_numb, "field 'reserved_numb'");
    target.reserved_numb = finder.<TextView>castView(view, R.id.reserved_numb, "field 'reserved_numb'");
    view = finder.findRequiredView(source, R.id.reserved_area, "field 'reserved_area'");
    target.reserved_area = finder.<TextView>castView(view, R.id.reserved_area, "field 'reserved_area'");
    view = finder.findRequiredView(source, R.id.reserved_address, "field 'reserved_address'");
    target.reserved_address = finder.<TextView>castView(view, R.id.reserved_address, "field 'reserved_address'");
    view = finder.findRequiredView(source, R.id.reserved_time, "field 'reserved_time'");
    target.reserved_time = finder.<TextView>castView(view, R.id.reserved_time, "field 'reserved_time'");
    view = finder.findRequiredView(source, R.id.reserved_money, "field 'reserved_money'");
    target.reserved_money = finder.<TextView>castView(view, R.id.reserved_money, "field 'reserved_money'");
    view = finder.findRequiredView(source, R.id.reserved_sturse, "field 'reserved_sturse'");
    target.reserved_sturse = finder.<TextView>castView(view, R.id.reserved_sturse, "field 'reserved_sturse'");
    view = finder.findRequiredView(source, R.id.reserved_juli, "field 'reserved_juli'");
    target.reserved_juli = finder.<TextView>castView(view, R.id.reserved_juli, "field 'reserved_juli'");
    view = finder.findRequiredView(source, R.id.reserved_ordernum, "field 'reserved_ordernum'");
    target.reserved_ordernum = finder.<TextView>castView(view, R.id.reserved_ordernum, "field 'reserved_ordernum'");
    view = finder.findRequiredView(source, R.id.reserved_carnum, "field 'reserved_carnum'");
    target.reserved_carnum = finder.<TextView>castView(view, R.id.reserved_carnum, "field 'reserved_carnum'");
    view = finder.findRequiredView(source, R.id.reserved_resetime, "field 'reserved_resetime'");
    target.reserved_resetime = finder.<TextView>castView(view, R.id.reserved_resetime, "field 'reserved_resetime'");
    // These two containers hold the has-order and no-order layouts; the activity shows one and
    // hides the other.
    view = finder.findRequiredView(source, R.id.reserved_haveorder, "field 'reserved_haveorder'");
    target.reserved_haveorder = finder.<LinearLayout>castView(view, R.id.reserved_haveorder, "field 'reserved_haveorder'");
    view = finder.findRequiredView(source, R.id.reserved_noneorder, "field 'reserved_noneorder'");
    target.reserved_noneorder = finder.<LinearLayout>castView(view, R.id.reserved_noneorder, "field 'reserved_noneorder'");
    view = finder.findRequiredView(source, R.id.old_pice, "field 'old_pice'");
    target.old_pice = finder.<TextView>castView(view, R.id.old_pice, "field 'old_pice'");
    // From here on the views get only a click listener and no field. The description therefore
    // names just the method, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.reserve_back, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on, for example, the cancel button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onClick's switch on view.getId() picks
        // the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_reserve_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserved_toreserve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserved_xiangqing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserved_daohang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields assigned in bind, so the activity stops holding its views. The
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.reserved_counrdown = null;
    target.reserved_counrdowntop = null;
    target.park_roundjindut = null;
    target.circle_bar = null;
    target.park_roundimage = null;
    target.reserved_name = null;
    target.reserved_numb = null;
    target.reserved_area = null;
    target.reserved_address = null;
    target.reserved_time = null;
    target.reserved_money = null;
    target.reserved_sturse = null;
    target.reserved_juli = null;
    target.reserved_ordernum = null;
    target.reserved_carnum = null;
    target.reserved_resetime = null;
    target.reserved_haveorder = null;
    target.reserved_noneorder = null;
    target.old_pice = null;
  }
}
