/*
 * Binds the fragment's layout views into its fields, wires their clicks, and clears the fields
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. For six of those views it also installs a listener that forwards every
 * click to the target's single onClick(View), which branches on the view id. unbind nulls all
 * thirteen fields so the fragment keeps no view references once its view is gone. The fragment
 * calls bind through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in
 * onDestroyView.
 */
package com.jaltetix.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.jaltetix.R;

/**
 * The type parameter lets one binder serve the fragment or a subclass of it. The binder writes the
 * fields directly, so they must stay visible to this package.
 */
public class TaxiFragment$$ViewBinder<T extends com.jaltetix.fragment.TaxiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every id bound
    // here must exist in that layout. The description string is used only in that failure message.
    view = finder.findRequiredView(source, R.id.tailor_mapview, "field 'tailorMapview'");
    target.tailorMapview = finder.castView(view, R.id.tailor_mapview, "field 'tailorMapview'");
    view = finder.findRequiredView(source, R.id.now_taxi, "field 'nowTaxi' and method 'onClick'");
    target.nowTaxi = finder.castView(view, R.id.now_taxi, "field 'nowTaxi'");
    // The debouncing listener lets one tap through and drops taps that follow too closely. Rapid
    // repeat taps on these views therefore produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appointment_taxi, "field 'appointmentTaxi' and method 'onClick'");
    target.appointmentTaxi = finder.castView(view, R.id.appointment_taxi, "field 'appointmentTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_taix_rg, "field 'mainTaixRg'");
    target.mainTaixRg = finder.castView(view, R.id.main_taix_rg, "field 'mainTaixRg'");
    view = finder.findRequiredView(source, R.id.main_start_tv, "field 'mainStartTv' and method 'onClick'");
    target.mainStartTv = finder.castView(view, R.id.main_start_tv, "field 'mainStartTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_end_et, "field 'mainEndEt' and method 'onClick'");
    target.mainEndEt = finder.castView(view, R.id.main_end_et, "field 'mainEndEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation' and method 'onClick'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relate_make_appoint, "field 'relateMakeAppoite' and method 'onClick'");
    target.relateMakeAppoite = finder.castView(view, R.id.relate_make_appoint, "field 'relateMakeAppoite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_make_appoint, "field 'imageMakeAppoint'");
    target.imageMakeAppoint = finder.castView(view, R.id.image_make_appoint, "field 'imageMakeAppoint'");
    view = finder.findRequiredView(source, R.id.text_make_appoint, "field 'textMakeAppoint'");
    target.textMakeAppoint = finder.castView(view, R.id.text_make_appoint, "field 'textMakeAppoint'");
    view = finder.findRequiredView(source, R.id.mian_start_img, "field 'mianStartImg'");
    target.mianStartImg = finder.castView(view, R.id.mian_start_img, "field 'mianStartImg'");
    view = finder.findRequiredView(source, R.id.draw_line, "field 'drawLine'");
    // drawLine is declared as a plain View, so the found view is stored without a cast.
    target.drawLine = view;
    view = finder.findRequiredView(source, R.id.mian_end_img, "field 'mianEndImg'");
    target.mianEndImg = finder.castView(view, R.id.mian_end_img, "field 'mianEndImg'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear every field that bind sets. A field set in bind but left out here keeps
    // its view reachable after the fragment's view is destroyed.
    target.tailorMapview = null;
    target.nowTaxi = null;
    target.appointmentTaxi = null;
    target.mainTaixRg = null;
    target.mainStartTv = null;
    target.mainEndEt = null;
    target.toLocation = null;
    target.relateMakeAppoite = null;
    target.imageMakeAppoint = null;
    target.textMakeAppoint = null;
    target.mianStartImg = null;
    target.drawLine = null;
    target.mianEndImg = null;
  }
}
