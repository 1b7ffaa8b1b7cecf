/*
 * Wires the complaint screen's views into a ComplaintAcitivity and routes its two buttons to the
 * activity's onClick. bind finds each required view in the source, casts it and stores it in the
 * matching target field. unbind clears those same five fields, so the activity no longer holds the
 * views.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;
import com.jaltetix.view.MyGridView;

public class ComplaintAcitivity$$ViewBinder<T extends ComplaintAcitivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a view missing from the layout or of the wrong type stops binding
   * here. The quoted text names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.complaint_driver, "field 'complaintDriver'");
    target.complaintDriver = finder.castView(view, R.id.complaint_driver, "field 'complaintDriver'");
    view = finder.findRequiredView(source, R.id.complaint_license_plate, "field 'complaintLicensePlate'");
    target.complaintLicensePlate = finder.castView(view, R.id.complaint_license_plate, "field 'complaintLicensePlate'");
    view = finder.findRequiredView(source, R.id.complaint_value, "field 'complaintValue'");
    target.complaintValue = finder.castView(view, R.id.complaint_value, "field 'complaintValue'");
    view = finder.findRequiredView(source, R.id.photoGridView, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.photoGridView, "field 'photoGridView'");
    // The back icon and the commit button are kept in no field. They only get debounced listeners
    // that pass the clicked view on, so onClick can tell them apart by id.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complaint_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five field-backed views are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.complaintDriver = null;
    target.complaintLicensePlate = null;
    target.complaintValue = null;
    target.photoGridView = null;
  }
}
