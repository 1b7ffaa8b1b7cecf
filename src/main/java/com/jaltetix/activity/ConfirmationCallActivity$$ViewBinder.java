/*
 * Wires the activity's layout views into its fields and routes their clicks to the activity's
 * single onClick handler. ButterKnife.bind(activity) finds this binder for
 * ConfirmationCallActivity and calls bind. For each id, bind resolves the view through the Finder
 * and casts it to the field's declared type. For clickable ids it also attaches a debouncing
 * listener. unbind only nulls the same fields again, so bind has to run after the content view is
 * set, and the fields read as null after unbind.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

/**
 * The type bound T lets the same binder fill any subclass of ConfirmationCallActivity; the fields
 * are assigned directly, so they have to stay non-private in the activity.
 */
public class ConfirmationCallActivity$$ViewBinder<T extends com.jaltetix.activity.ConfirmationCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; after each assignment it holds the view
    // just found, and that is the view the following listener, if any, is attached to.
    View view;
    // The description string only feeds error messages, and it names both the field and onClick
    // because this id is used for both bindings.
    view = finder.findRequiredView(source, R.id.confirmCall_iv_back, "field 'confirmCallIvBack' and method 'onClick'");
    // castView performs the cast to the field's type; a widget of a different class in the layout
    // makes it throw with this description instead of a bare ClassCastException.
    target.confirmCallIvBack = finder.castView(view, R.id.confirmCall_iv_back, "field 'confirmCallIvBack'");
    // DebouncingOnClickListener drops a click delivered before its posted re-enable has run, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards the view itself, so the activity's onClick has to tell
        // them apart by view.getId().
        target.onClick(p0);
      }
    });
    // The address texts follow the same three steps: look up, cast into the field, attach the
    // forwarder.
    view = finder.findRequiredView(source, R.id.confirmCall_tv_start, "field 'confirmCallTvStart' and method 'onClick'");
    target.confirmCallTvStart = finder.castView(view, R.id.confirmCall_tv_start, "field 'confirmCallTvStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmCall_tv_stop, "field 'confirmCallTvStop' and method 'onClick'");
    target.confirmCallTvStop = finder.castView(view, R.id.confirmCall_tv_stop, "field 'confirmCallTvStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three car-option layouts are clickable. The matching icons and on/off labels are bound
    // further down as plain fields, which onClick and init switch between.
    view = finder.findRequiredView(source, R.id.confirmCall_layout_comfortable, "field 'confirmCallLayoutComfortable' and method 'onClick'");
    target.confirmCallLayoutComfortable = finder.castView(view, R.id.confirmCall_layout_comfortable, "field 'confirmCallLayoutComfortable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmCall_layout_sevenSeats, "field 'confirmCallLayoutSevenSeats' and method 'onClick'");
    target.confirmCallLayoutSevenSeats = finder.castView(view, R.id.confirmCall_layout_sevenSeats, "field 'confirmCallLayoutSevenSeats'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmCall_layout_luxury, "field 'confirmCallLayoutLuxury' and method 'onClick'");
    target.confirmCallLayoutLuxury = finder.castView(view, R.id.confirmCall_layout_luxury, "field 'confirmCallLayoutLuxury'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The total text is bound without a listener: its description omits the method, and only the
    // field is assigned.
    view = finder.findRequiredView(source, R.id.confirmCall_tv_total, "field 'confirmCallTvTotal'");
    target.confirmCallTvTotal = finder.castView(view, R.id.confirmCall_tv_total, "field 'confirmCallTvTotal'");
    // The confirm button also goes to onClick, which starts the order submission.
    view = finder.findRequiredView(source, R.id.confirmCall_tv_confirm, "field 'confirmCallTvConfirm' and method 'onClick'");
    target.confirmCallTvConfirm = finder.castView(view, R.id.confirmCall_tv_confirm, "field 'confirmCallTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ here: confirmCallIvConfirmable holds the
    // confirmCall_iv_comfortable view. The description names the field, so that is what an error
    // would report.
    view = finder.findRequiredView(source, R.id.confirmCall_iv_comfortable, "field 'confirmCallIvConfirmable'");
    target.confirmCallIvConfirmable = finder.castView(view, R.id.confirmCall_iv_comfortable, "field 'confirmCallIvConfirmable'");
    view = finder.findRequiredView(source, R.id.confirmCall_iv_sevenSeats, "field 'confirmCallIvSevenSeats'");
    target.confirmCallIvSevenSeats = finder.castView(view, R.id.confirmCall_iv_sevenSeats, "field 'confirmCallIvSevenSeats'");
    view = finder.findRequiredView(source, R.id.confirmCall_iv_luxury, "field 'confirmCallIvLuxury'");
    target.confirmCallIvLuxury = finder.castView(view, R.id.confirmCall_iv_luxury, "field 'confirmCallIvLuxury'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_comfortable_on, "field 'confirmCallTvComfortableOn'");
    target.confirmCallTvComfortableOn = finder.castView(view, R.id.confirmCall_tv_comfortable_on, "field 'confirmCallTvComfortableOn'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_comfortable_off, "field 'confirmCallTvComfortableOff'");
    target.confirmCallTvComfortableOff = finder.castView(view, R.id.confirmCall_tv_comfortable_off, "field 'confirmCallTvComfortableOff'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_sevenSeats_on, "field 'confirmCallTvSevenSeatsOn'");
    target.confirmCallTvSevenSeatsOn = finder.castView(view, R.id.confirmCall_tv_sevenSeats_on, "field 'confirmCallTvSevenSeatsOn'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_sevenSeats_off, "field 'confirmCallTvSevenSeatsOff'");
    target.confirmCallTvSevenSeatsOff = finder.castView(view, R.id.confirmCall_tv_sevenSeats_off, "field 'confirmCallTvSevenSeatsOff'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_luxury_on, "field 'confirmCallTvLuxuryOn'");
    target.confirmCallTvLuxuryOn = finder.castView(view, R.id.confirmCall_tv_luxury_on, "field 'confirmCallTvLuxuryOn'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_luxury_off, "field 'confirmCallTvLuxuryOff'");
    target.confirmCallTvLuxuryOff = finder.castView(view, R.id.confirmCall_tv_luxury_off, "field 'confirmCallTvLuxuryOff'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_info_1, "field 'confirmCallTvInfo1'");
    target.confirmCallTvInfo1 = finder.castView(view, R.id.confirmCall_tv_info_1, "field 'confirmCallTvInfo1'");
    // Of the two info texts only the second is clickable; the first is display-only.
    view = finder.findRequiredView(source, R.id.confirmCall_tv_info_2, "field 'confirmCallTvInfo2' and method 'onClick'");
    target.confirmCallTvInfo2 = finder.castView(view, R.id.confirmCall_tv_info_2, "field 'confirmCallTvInfo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of bind every binding is field-only, with no click handling.
    view = finder.findRequiredView(source, R.id.confirmCall_tv_confirmCall, "field 'confirmCallTvConfirmCall'");
    target.confirmCallTvConfirmCall = finder.castView(view, R.id.confirmCall_tv_confirmCall, "field 'confirmCallTvConfirmCall'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_title, "field 'confirmCallLayoutTitle'");
    target.confirmCallLayoutTitle = finder.castView(view, R.id.confirmCall_layout_title, "field 'confirmCallLayoutTitle'");
    // These three ids lack the confirmCall prefix but are searched in the same source, so they
    // also have to exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.image_appoint_time, "field 'imageAppointTime'");
    target.imageAppointTime = finder.castView(view, R.id.image_appoint_time, "field 'imageAppointTime'");
    view = finder.findRequiredView(source, R.id.text_appoint_time, "field 'textAppointTime'");
    target.textAppointTime = finder.castView(view, R.id.text_appoint_time, "field 'textAppointTime'");
    view = finder.findRequiredView(source, R.id.relate_appoint_time, "field 'relateAppointTime'");
    target.relateAppointTime = finder.castView(view, R.id.relate_appoint_time, "field 'relateAppointTime'");
    view = finder.findRequiredView(source, R.id.confirmCall_iv_start, "field 'confirmCallIvStart'");
    target.confirmCallIvStart = finder.castView(view, R.id.confirmCall_iv_start, "field 'confirmCallIvStart'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_start, "field 'confirmCallLayoutStart'");
    target.confirmCallLayoutStart = finder.castView(view, R.id.confirmCall_layout_start, "field 'confirmCallLayoutStart'");
    view = finder.findRequiredView(source, R.id.confirmCall_iv_stop, "field 'confirmCallIvStop'");
    target.confirmCallIvStop = finder.castView(view, R.id.confirmCall_iv_stop, "field 'confirmCallIvStop'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_stop, "field 'confirmCallLayoutStop'");
    target.confirmCallLayoutStop = finder.castView(view, R.id.confirmCall_layout_stop, "field 'confirmCallLayoutStop'");
    view = finder.findRequiredView(source, R.id.confirmCall_iv_header, "field 'confirmCallIvHeader'");
    target.confirmCallIvHeader = finder.castView(view, R.id.confirmCall_iv_header, "field 'confirmCallIvHeader'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_info, "field 'confirmCallLayoutInfo'");
    target.confirmCallLayoutInfo = finder.castView(view, R.id.confirmCall_layout_info, "field 'confirmCallLayoutInfo'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_type, "field 'confirmCallLayoutType'");
    target.confirmCallLayoutType = finder.castView(view, R.id.confirmCall_layout_type, "field 'confirmCallLayoutType'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_about, "field 'confirmCallTvAbout'");
    target.confirmCallTvAbout = finder.castView(view, R.id.confirmCall_tv_about, "field 'confirmCallTvAbout'");
    view = finder.findRequiredView(source, R.id.confirmCall_tv_yuan, "field 'confirmCallTvYuan'");
    target.confirmCallTvYuan = finder.castView(view, R.id.confirmCall_tv_yuan, "field 'confirmCallTvYuan'");
    view = finder.findRequiredView(source, R.id.confirmCall_layout_money, "field 'confirmCallLayoutMoney'");
    target.confirmCallLayoutMoney = finder.castView(view, R.id.confirmCall_layout_money, "field 'confirmCallLayoutMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity no longer holds its views. The listeners
    // attached in bind stay on the views, because only the references are cleared here.
    target.confirmCallIvBack = null;
    target.confirmCallTvStart = null;
    target.confirmCallTvStop = null;
    target.confirmCallLayoutComfortable = null;
    target.confirmCallLayoutSevenSeats = null;
    target.confirmCallLayoutLuxury = null;
    target.confirmCallTvTotal = null;
    target.confirmCallTvConfirm = null;
    target.confirmCallIvConfirmable = null;
    target.confirmCallIvSevenSeats = null;
    target.confirmCallIvLuxury = null;
    target.confirmCallTvComfortableOn = null;
    target.confirmCallTvComfortableOff = null;
    target.confirmCallTvSevenSeatsOn = null;
    target.confirmCallTvSevenSeatsOff = null;
    target.confirmCallTvLuxuryOn = null;
    target.confirmCallTvLuxuryOff = null;
    target.confirmCallTvInfo1 = null;
    target.confirmCallTvInfo2 = null;
    target.confirmCallTvConfirmCall = null;
    target.confirmCallLayoutTitle = null;
    target.imageAppointTime = null;
    target.textAppointTime = null;
    target.relateAppointTime = null;
    target.confirmCallIvStart = null;
    target.confirmCallLayoutStart = null;
    target.confirmCallIvStop = null;
    target.confirmCallLayoutStop = null;
    target.confirmCallIvHeader = null;
    target.confirmCallLayoutInfo = null;
    target.confirmCallLayoutType = null;
    target.confirmCallTvAbout = null;
    target.confirmCallTvYuan = null;
    target.confirmCallLayoutMoney = null;
  }
}
