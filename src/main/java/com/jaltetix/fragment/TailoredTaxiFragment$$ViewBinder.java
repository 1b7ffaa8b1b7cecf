/*
 * Wires TailoredTaxiFragment's view fields and click handling to an inflated layout in
 * ButterKnife's generated-binder style. bind walks a fixed sequence of ids. For each one it asks
 * the Finder for the view inside source, casts it to the field's type and stores it in target. For
 * clickable ids it also attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind later nulls every field that bind assigned, in the same order, so bind must run before
 * the fragment touches these fields and unbind only after the views are gone.
 */
package com.jaltetix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

/**
 * The type parameter lets one binder serve TailoredTaxiFragment and any subclass of it, since
 * every field access goes through target typed as T.
 */
public class TailoredTaxiFragment$$ViewBinder<T extends TailoredTaxiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after its own
    // lookup, before view is overwritten by the next id.
    View view;
    // findRequiredView fails with an exception rather than returning null when the id is absent
    // from source, and the quoted description is what that error names. Because lookups run top to
    // bottom, a missing id stops binding at that point and leaves the fields before it already
    // set.
    view = finder.findRequiredView(source, R.id.main_menu, "field 'main_menu'");
    // castView converts the found View to the declared field type and fails, again naming the
    // field, if the layout's widget is of another class, so changing a widget type in the layout
    // means changing the field type too.
    target.main_menu = finder.castView(view, R.id.main_menu, "field 'main_menu'");
    view = finder.findRequiredView(source, R.id.main_window, "field 'main_window'");
    target.main_window = finder.castView(view, R.id.main_window, "field 'main_window'");
    view = finder.findRequiredView(source, R.id.bus_bottom, "field 'bus_bottom'");
    target.bus_bottom = finder.castView(view, R.id.bus_bottom, "field 'bus_bottom'");
    view = finder.findRequiredView(source, R.id.bus_top, "field 'bus_top'");
    target.bus_top = finder.castView(view, R.id.bus_top, "field 'bus_top'");
    view = finder.findRequiredView(source, R.id.bus_to_where, "field 'bus_to_where'");
    target.bus_to_where = finder.castView(view, R.id.bus_to_where, "field 'bus_to_where'");
    // Descriptions that mention both a field and method 'onClick' belong to ids that are stored in
    // a field and also given a click listener, so an error for this id reports both uses.
    view = finder.findRequiredView(source, R.id.busto_location, "field 'busto_location' and method 'onClick'");
    target.busto_location = finder.castView(view, R.id.busto_location, "field 'busto_location'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a fast double tap calls onClick once. That enabled state
    // is shared by all such listeners, so two different debounced views tapped in the same frame
    // also fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener calls the same target.onClick with the clicked view, so onClick has to
        // tell the sources apart by that view, for example by its id. Adding a clickable id here
        // means adding a matching case there.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_gridview, "field 'bus_gridview'");
    target.bus_gridview = finder.castView(view, R.id.bus_gridview, "field 'bus_gridview'");
    view = finder.findRequiredView(source, R.id.bus_start, "field 'bus_start'");
    target.bus_start = finder.castView(view, R.id.bus_start, "field 'bus_start'");
    view = finder.findRequiredView(source, R.id.bus_end, "field 'bus_end'");
    target.bus_end = finder.castView(view, R.id.bus_end, "field 'bus_end'");
    view = finder.findRequiredView(source, R.id.bus_havebus, "field 'bus_havebus'");
    target.bus_havebus = finder.castView(view, R.id.bus_havebus, "field 'bus_havebus'");
    view = finder.findRequiredView(source, R.id.bus_nonebus, "field 'bus_nonebus'");
    target.bus_nonebus = finder.castView(view, R.id.bus_nonebus, "field 'bus_nonebus'");
    view = finder.findRequiredView(source, R.id.bus_qiehuan, "field 'bus_qiehuan' and method 'onClick'");
    target.bus_qiehuan = finder.castView(view, R.id.bus_qiehuan, "field 'bus_qiehuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_none_bus, "field 'bus_none_bus'");
    target.bus_none_bus = finder.castView(view, R.id.bus_none_bus, "field 'bus_none_bus'");
    view = finder.findRequiredView(source, R.id.bus_have_bus, "field 'bus_have_bus'");
    target.bus_have_bus = finder.castView(view, R.id.bus_have_bus, "field 'bus_have_bus'");
    view = finder.findRequiredView(source, R.id.tailor_mapview, "field 'tailorMapview'");
    target.tailorMapview = finder.castView(view, R.id.tailor_mapview, "field 'tailorMapview'");
    // nowTaxi and appointmentTaxi each get their own listener, and each hands its own view to
    // onClick.
    view = finder.findRequiredView(source, R.id.now_taxi, "field 'nowTaxi' and method 'onClick'");
    target.nowTaxi = finder.castView(view, R.id.now_taxi, "field 'nowTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.appointment_taxi, "field 'appointmentTaxi' and method 'onClick'");
    target.appointmentTaxi = finder.castView(view, R.id.appointment_taxi, "field 'appointmentTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mainTaixRg is only stored. This binder attaches nothing but click listeners, so any
    // checked-change handling has to be set up by the fragment itself.
    view = finder.findRequiredView(source, R.id.main_taix_rg, "field 'mainTaixRg'");
    target.mainTaixRg = finder.castView(view, R.id.main_taix_rg, "field 'mainTaixRg'");
    view = finder.findRequiredView(source, R.id.main_start_tv, "field 'mainStartTv' and method 'onClick'");
    target.mainStartTv = finder.castView(view, R.id.main_start_tv, "field 'mainStartTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_end_et, "field 'mainEndEt' and method 'onClick'");
    target.mainEndEt = finder.castView(view, R.id.main_end_et, "field 'mainEndEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation' and method 'onClick'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relate_make_appoint, "field 'relateMakeAppoite' and method 'onClick'");
    target.relateMakeAppoite = finder.castView(view, R.id.relate_make_appoint, "field 'relateMakeAppoite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_make_appoint, "field 'imageMakeAppoint'");
    target.imageMakeAppoint = finder.castView(view, R.id.image_make_appoint, "field 'imageMakeAppoint'");
    view = finder.findRequiredView(source, R.id.text_make_appoint, "field 'textMakeAppoint'");
    target.textMakeAppoint = finder.castView(view, R.id.text_make_appoint, "field 'textMakeAppoint'");
    view = finder.findRequiredView(source, R.id.mian_start_img, "field 'mianStartImg'");
    target.mianStartImg = finder.castView(view, R.id.mian_start_img, "field 'mianStartImg'");
    view = finder.findRequiredView(source, R.id.draw_line, "field 'drawLine'");
    // drawLine is stored as the found View without castView, so no type check runs for this id and
    // the field takes any View.
    target.drawLine = view;
    view = finder.findRequiredView(source, R.id.mian_end_img, "field 'mianEndImg'");
    target.mianEndImg = finder.castView(view, R.id.mian_end_img, "field 'mianEndImg'");
    view = finder.findRequiredView(source, R.id.share_car, "field 'shareCar'");
    target.shareCar = finder.castView(view, R.id.share_car, "field 'shareCar'");
    view = finder.findRequiredView(source, R.id.text_line_y1, "field 'textLineY1'");
    target.textLineY1 = finder.castView(view, R.id.text_line_y1, "field 'textLineY1'");
    view = finder.findRequiredView(source, R.id.merge_car, "field 'mergeCar'");
    target.mergeCar = finder.castView(view, R.id.merge_car, "field 'mergeCar'");
    view = finder.findRequiredView(source, R.id.merge_car_img, "field 'mergeCarImg'");
    target.mergeCarImg = finder.castView(view, R.id.merge_car_img, "field 'mergeCarImg'");
    view = finder.findRequiredView(source, R.id.merge_car_txt, "field 'mergeCarTxt'");
    target.mergeCarTxt = finder.castView(view, R.id.merge_car_txt, "field 'mergeCarTxt'");
    view = finder.findRequiredView(source, R.id.merge_car_price, "field 'mergeCarPrice'");
    target.mergeCarPrice = finder.castView(view, R.id.merge_car_price, "field 'mergeCarPrice'");
    view = finder.findRequiredView(source, R.id.un_merge_car, "field 'unMergeCar'");
    target.unMergeCar = finder.castView(view, R.id.un_merge_car, "field 'unMergeCar'");
    view = finder.findRequiredView(source, R.id.un_merge_car_img, "field 'unMergeCarImg'");
    target.unMergeCarImg = finder.castView(view, R.id.un_merge_car_img, "field 'unMergeCarImg'");
    view = finder.findRequiredView(source, R.id.un_merge_car_txt, "field 'unMergeCarTxt'");
    target.unMergeCarTxt = finder.castView(view, R.id.un_merge_car_txt, "field 'unMergeCarTxt'");
    view = finder.findRequiredView(source, R.id.un_merge_car_price, "field 'unMergeCarPrice'");
    target.unMergeCarPrice = finder.castView(view, R.id.un_merge_car_price, "field 'unMergeCarPrice'");
    view = finder.findRequiredView(source, R.id.text_sure_takecar, "field 'textSureTakecar' and method 'onClick'");
    target.textSureTakecar = finder.castView(view, R.id.text_sure_takecar, "field 'textSureTakecar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relate_passenger_info, "field 'relatePassengerInfo'");
    target.relatePassengerInfo = finder.castView(view, R.id.relate_passenger_info, "field 'relatePassengerInfo'");
    view = finder.findRequiredView(source, R.id.text_system_driver, "field 'textSystemDriver' and method 'onClick'");
    target.textSystemDriver = finder.castView(view, R.id.text_system_driver, "field 'textSystemDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_history_driver, "field 'textHistoryDriver' and method 'onClick'");
    target.textHistoryDriver = finder.castView(view, R.id.text_history_driver, "field 'textHistoryDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_other_take_car, "field 'textOtherTakeCar' and method 'onClick'");
    target.textOtherTakeCar = finder.castView(view, R.id.text_other_take_car, "field 'textOtherTakeCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // text_myself_take_car is only stored, unlike text_other_take_car just above it. Clicks on it
    // reach no handler from this binder.
    view = finder.findRequiredView(source, R.id.text_myself_take_car, "field 'TextMyselfTakeCar'");
    target.TextMyselfTakeCar = finder.castView(view, R.id.text_myself_take_car, "field 'TextMyselfTakeCar'");
    view = finder.findRequiredView(source, R.id.relate_location, "field 'relateLocation'");
    target.relateLocation = finder.castView(view, R.id.relate_location, "field 'relateLocation'");
    view = finder.findRequiredView(source, R.id.image_maself, "field 'imageMaself'");
    target.imageMaself = finder.castView(view, R.id.image_maself, "field 'imageMaself'");
    // radioGroup is only stored. rbEconomy, rbBusiness and rbLuxury are bound further down as
    // separate fields, so the fragment can reach each of those views directly.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.price_progress, "field 'priceProgress'");
    target.priceProgress = finder.castView(view, R.id.price_progress, "field 'priceProgress'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.select_driver, "field 'selectDriver'");
    target.selectDriver = finder.castView(view, R.id.select_driver, "field 'selectDriver'");
    view = finder.findRequiredView(source, R.id.text_line_y2, "field 'textLineY2'");
    target.textLineY2 = finder.castView(view, R.id.text_line_y2, "field 'textLineY2'");
    view = finder.findRequiredView(source, R.id.text_line_y3, "field 'textLineY3'");
    target.textLineY3 = finder.castView(view, R.id.text_line_y3, "field 'textLineY3'");
    view = finder.findRequiredView(source, R.id.infowindtime, "field 'infowindtime'");
    target.infowindtime = finder.castView(view, R.id.infowindtime, "field 'infowindtime'");
    view = finder.findRequiredView(source, R.id.infowindText, "field 'infowindText'");
    target.infowindText = finder.castView(view, R.id.infowindText, "field 'infowindText'");
    // window and tip each get a debounced listener, while infowindtime, infowindText and tipTxt
    // next to them are display-only fields.
    view = finder.findRequiredView(source, R.id.window, "field 'window' and method 'onClick'");
    target.window = finder.castView(view, R.id.window, "field 'window'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tip, "field 'tip' and method 'onClick'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_txt, "field 'tipTxt'");
    target.tipTxt = finder.castView(view, R.id.tip_txt, "field 'tipTxt'");
    view = finder.findRequiredView(source, R.id.rb_economy, "field 'rbEconomy'");
    target.rbEconomy = finder.castView(view, R.id.rb_economy, "field 'rbEconomy'");
    view = finder.findRequiredView(source, R.id.rb_business, "field 'rbBusiness'");
    target.rbBusiness = finder.castView(view, R.id.rb_business, "field 'rbBusiness'");
    view = finder.findRequiredView(source, R.id.rb_luxury, "field 'rbLuxury'");
    target.rbLuxury = finder.castView(view, R.id.rb_luxury, "field 'rbLuxury'");
    // The last three ids get a click listener but no field. The fragment reacts to their clicks
    // yet holds no reference to them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bus_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_all_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // bus_bottom_lin is a different id from the bus_bottom field bound near the top, and the
    // listener goes on this id's view only.
    view = finder.findRequiredView(source, R.id.bus_bottom_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * unbind only nulls references. The listeners set in bind stay attached to their views and still
   * hold target, so they are released only when the views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the order bind set them, one line per field. A field added to bind
    // needs a matching line here, or the fragment keeps a stale view after teardown.
    target.main_menu = null;
    target.main_window = null;
    target.bus_bottom = null;
    target.bus_top = null;
    target.bus_to_where = null;
    target.busto_location = null;
    target.bus_gridview = null;
    target.bus_start = null;
    target.bus_end = null;
    target.bus_havebus = null;
    target.bus_nonebus = null;
    target.bus_qiehuan = null;
    target.bus_none_bus = null;
    target.bus_have_bus = null;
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
    target.shareCar = null;
    target.textLineY1 = null;
    target.mergeCar = null;
    target.mergeCarImg = null;
    target.mergeCarTxt = null;
    target.mergeCarPrice = null;
    target.unMergeCar = null;
    target.unMergeCarImg = null;
    target.unMergeCarTxt = null;
    target.unMergeCarPrice = null;
    target.textSureTakecar = null;
    target.relatePassengerInfo = null;
    target.textSystemDriver = null;
    target.textHistoryDriver = null;
    target.textOtherTakeCar = null;
    target.TextMyselfTakeCar = null;
    target.relateLocation = null;
    target.imageMaself = null;
    target.radioGroup = null;
    target.priceProgress = null;
    target.priceText = null;
    target.share = null;
    target.selectDriver = null;
    target.textLineY2 = null;
    target.textLineY3 = null;
    target.infowindtime = null;
    target.infowindText = null;
    target.window = null;
    target.tip = null;
    target.tipTxt = null;
    target.rbEconomy = null;
    target.rbBusiness = null;
    target.rbLuxury = null;
  }
}
