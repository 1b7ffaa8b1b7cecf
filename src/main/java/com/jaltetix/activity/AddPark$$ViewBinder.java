/*
 * Connects an AddPark activity to its layout. Each of the four views is looked up by resource id
 * as a required view and cast into the matching target field. Both buttons get a listener that
 * forwards the click to the target's single onClick, which tells them apart by id. unbind nulls
 * the same four fields so the activity stops holding the views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class AddPark$$ViewBinder<T extends com.jaltetix.activity.AddPark> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_lng, "field 'edtlng'");
    target.edtlng = finder.castView(view, R.id.edt_lng, "field 'edtlng'");
    view = finder.findRequiredView(source, R.id.edt_lat, "field 'edtlat'");
    target.edtlat = finder.castView(view, R.id.edt_lat, "field 'edtlat'");
    view = finder.findRequiredView(source, R.id.edt_ok, "field 'edt_ok' and method 'onClick'");
    target.edt_ok = finder.castView(view, R.id.edt_ok, "field 'edt_ok'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addpark_back, "field 'addpark_back' and method 'onClick'");
    target.addpark_back = finder.castView(view, R.id.addpark_back, "field 'addpark_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtlng = null;
    target.edtlat = null;
    target.edt_ok = null;
    target.addpark_back = null;
  }
}
