/*
 * Connects ParkBillingActivity's layout to its five bill text fields. Clicks on the back control
 * reach target.onClick through a debouncing listener. Each lookup fails with its quoted
 * description if the id is missing from the layout.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ParkBillingActivity$$ViewBinder<T extends ParkBillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parkbill_one, "field 'parkbill_one'");
    target.parkbill_one = finder.castView(view, R.id.parkbill_one, "field 'parkbill_one'");
    view = finder.findRequiredView(source, R.id.parkbill_two, "field 'parkbill_two'");
    target.parkbill_two = finder.castView(view, R.id.parkbill_two, "field 'parkbill_two'");
    view = finder.findRequiredView(source, R.id.parkbill_three, "field 'parkbill_three'");
    target.parkbill_three = finder.castView(view, R.id.parkbill_three, "field 'parkbill_three'");
    view = finder.findRequiredView(source, R.id.parkbill_four, "field 'parkbill_four'");
    target.parkbill_four = finder.castView(view, R.id.parkbill_four, "field 'parkbill_four'");
    view = finder.findRequiredView(source, R.id.parkbill_five, "field 'parkbill_five'");
    target.parkbill_five = finder.castView(view, R.id.parkbill_five, "field 'parkbill_five'");
    // The back control is looked up only to attach its listener. It has no field on the target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.parkbill_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the listener set in bind
    // stays on the back view.
    target.parkbill_one = null;
    target.parkbill_two = null;
    target.parkbill_three = null;
    target.parkbill_four = null;
    target.parkbill_five = null;
  }
}
