/*
 * Binds MainActivity's layout views to its fields and routes their clicks to its single onClick
 * method, then clears those fields again on unbind. bind looks up each id in source through the
 * Finder, casts the view to the field's declared type and stores it on target. For ids that also
 * handle clicks, it attaches a DebouncingOnClickListener that forwards the view to target.onClick.
 * unbind nulls the same twenty fields that bind assigns. people_wallet has no field and is only
 * wired for clicks.
 */
package com.jaltetix.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;
import com.jaltetix.utils.CircleImageView;

/**
 * Generic in T so any subclass of MainActivity can be bound. It writes the target's fields
 * directly, so those fields must be visible from this package and not private.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only needs to live long enough to cast the view and
    // attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.main_left, "field 'mainLeft'");
    target.mainLeft = (RelativeLayout) finder.castView(view, R.id.main_left, "field 'mainLeft'");
    view = finder.findRequiredView(source, R.id.main_drawer, "field 'mainDrawer'");
    target.mainDrawer = (DrawerLayout) finder.castView(view, R.id.main_drawer, "field 'mainDrawer'");
    view = finder.findRequiredView(source, R.id.main_home_menu, "field 'mainHomeMenu'");
    target.mainHomeMenu = (ImageView) finder.castView(view, R.id.main_home_menu, "field 'mainHomeMenu'");
    view = finder.findRequiredView(source, R.id.main_home_mesg, "field 'mainHomeMesg'");
    target.mainHomeMesg = (ImageView) finder.castView(view, R.id.main_home_mesg, "field 'mainHomeMesg'");
    // The description names both the field and the method, so a missing user_layout is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = (RelativeLayout) finder.castView(view, R.id.user_layout, "field 'userLayout'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap does not start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every click listener in bind forwards to the same target.onClick, which tells the
          // views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onClick'");
    target.msgLayout = (RelativeLayout) finder.castView(view, R.id.msg_layout, "field 'msgLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Container that MainActivity swaps its fragments in and out of.
    view = finder.findRequiredView(source, R.id.mian_viewpage, "field 'mianViewpage'");
    target.mianViewpage = (FrameLayout) finder.castView(view, R.id.mian_viewpage, "field 'mianViewpage'");
    view = finder.findRequiredView(source, R.id.people_photo, "field 'peoplePhoto' and method 'onClick'");
    target.peoplePhoto = (CircleImageView) finder.castView(view, R.id.people_photo, "field 'peoplePhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.people_phone, "field 'peoplePhone'");
    target.peoplePhone = (TextView) finder.castView(view, R.id.people_phone, "field 'peoplePhone'");
    view = finder.findRequiredView(source, R.id.people_Trip, "field 'peopleTrip' and method 'onClick'");
    target.peopleTrip = (RelativeLayout) finder.castView(view, R.id.people_Trip, "field 'peopleTrip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.people_msg, "field 'peopleMsg' and method 'onClick'");
    target.peopleMsg = (RelativeLayout) finder.castView(view, R.id.people_msg, "field 'peopleMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.people_customerservice, "field 'peopleCustomerservice' and method 'onClick'");
    target.peopleCustomerservice = (RelativeLayout) finder.castView(view, R.id.people_customerservice, "field 'peopleCustomerservice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.people_setting, "field 'peopleSetting' and method 'onClick'");
    target.peopleSetting = (RelativeLayout) finder.castView(view, R.id.people_setting, "field 'peopleSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The six service radio buttons get no listener of their own. Their selection is handled by
    // the listener MainActivity sets on serviceType.
    view = finder.findRequiredView(source, R.id.tail_car, "field 'tailCar'");
    target.tailCar = (RadioButton) finder.castView(view, R.id.tail_car, "field 'tailCar'");
    view = finder.findRequiredView(source, R.id.taxi_car, "field 'taxiCar'");
    target.taxiCar = (RadioButton) finder.castView(view, R.id.taxi_car, "field 'taxiCar'");
    view = finder.findRequiredView(source, R.id.lift_car, "field 'liftCar'");
    target.liftCar = (RadioButton) finder.castView(view, R.id.lift_car, "field 'liftCar'");
    view = finder.findRequiredView(source, R.id.driving, "field 'driving'");
    target.driving = (RadioButton) finder.castView(view, R.id.driving, "field 'driving'");
    view = finder.findRequiredView(source, R.id.parking, "field 'parking'");
    target.parking = (RadioButton) finder.castView(view, R.id.parking, "field 'parking'");
    view = finder.findRequiredView(source, R.id.busing, "field 'busing'");
    target.busing = (RadioButton) finder.castView(view, R.id.busing, "field 'busing'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = (RadioGroup) finder.castView(view, R.id.service_type, "field 'serviceType'");
    // The wallet row is looked up only to attach the click handler, so a missing id still fails
    // here even though no field is set.
    view = finder.findRequiredView(source, R.id.people_wallet, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mainLeft = null;
    target.mainDrawer = null;
    target.mainHomeMenu = null;
    target.mainHomeMesg = null;
    target.userLayout = null;
    target.msgLayout = null;
    target.mianViewpage = null;
    target.peoplePhoto = null;
    target.peoplePhone = null;
    target.peopleTrip = null;
    target.peopleMsg = null;
    target.peopleCustomerservice = null;
    target.peopleSetting = null;
    target.tailCar = null;
    target.taxiCar = null;
    target.liftCar = null;
    target.driving = null;
    target.parking = null;
    target.busing = null;
    target.serviceType = null;
  }
}
