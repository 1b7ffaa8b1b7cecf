/*
 * Connects BillingActivity's layout to the activity. bind looks up each view by its resource id,
 * stores it in the matching field of the target, and sends clicks on four views to the target's
 * single onClick. unbind later clears those fields. bind must run before any field is used, and
 * the target reads view.getId() to tell the four clicks apart.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

/**
 * The type parameter lets a subclass of BillingActivity use this binder, since every field it
 * writes is declared on BillingActivity.
 */
public class BillingActivity$$ViewBinder<T extends BillingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step pairs findRequiredView, which fails with the quoted description when the id is
     * absent under source, with castView, which casts the view to the field's declared type.
     * source is the activity or view whose hierarchy is searched.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        target.actionBarTvTitle = (TextView) finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
        view = finder.findRequiredView(source, R.id.co_title, "field 'coTitle'");
        target.coTitle = (EditText) finder.castView(view, R.id.co_title, "field 'coTitle'");
        view = finder.findRequiredView(source, R.id.bill_content, "field 'billContent'");
        target.billContent = (EditText) finder.castView(view, R.id.bill_content, "field 'billContent'");
        view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
        target.cost = (TextView) finder.castView(view, R.id.cost, "field 'cost'");
        view = finder.findRequiredView(source, R.id.receiver, "field 'receiver'");
        target.receiver = (EditText) finder.castView(view, R.id.receiver, "field 'receiver'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = (EditText) finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        // The address row is both stored in a field and given a click listener, so its lookup
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.pre_address_row, "field 'preAddressRow' and method 'onClick'");
        target.preAddressRow = (TableRow) finder.castView(view, R.id.pre_address_row, "field 'preAddressRow'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
        target.detailAddress = (EditText) finder.castView(view, R.id.detail_address, "field 'detailAddress'");
        view = finder.findRequiredView(source, R.id.pre_address, "field 'preAddress'");
        target.preAddress = (TextView) finder.castView(view, R.id.pre_address, "field 'preAddress'");
        view = finder.findRequiredView(source, R.id.weChart_pay, "field 'weChartPay'");
        target.weChartPay = (TableRow) finder.castView(view, R.id.weChart_pay, "field 'weChartPay'");
        view = finder.findRequiredView(source, R.id.weChart_fee, "field 'weChartFee'");
        target.weChartFee = (TextView) finder.castView(view, R.id.weChart_fee, "field 'weChartFee'");
        view = finder.findRequiredView(source, R.id.ali_pay, "field 'aliPay'");
        target.aliPay = (TableRow) finder.castView(view, R.id.ali_pay, "field 'aliPay'");
        view = finder.findRequiredView(source, R.id.ali_fee, "field 'aliFee'");
        target.aliFee = (TextView) finder.castView(view, R.id.ali_fee, "field 'aliFee'");
        view = finder.findRequiredView(source, R.id.cash_on_delivery, "field 'cashOnDelivery'");
        target.cashOnDelivery = (TableRow) finder.castView(view, R.id.cash_on_delivery, "field 'cashOnDelivery'");
        view = finder.findRequiredView(source, R.id.cod_fee, "field 'codFee'");
        target.codFee = (TextView) finder.castView(view, R.id.cod_fee, "field 'codFee'");
        view = finder.findRequiredView(source, R.id.pay_type, "field 'payTypeLayout'");
        target.payTypeLayout = (TableLayout) finder.castView(view, R.id.pay_type, "field 'payTypeLayout'");
        // The back button, tips row and submit button are wired only for clicks. No field keeps
        // them, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.billing_tips, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.billing_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Sets each of the sixteen bound fields to null so the activity no longer holds its views. The
   * click listeners set in bind stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.coTitle = null;
    target.billContent = null;
    target.cost = null;
    target.receiver = null;
    target.phoneNumber = null;
    target.preAddressRow = null;
    target.detailAddress = null;
    target.preAddress = null;
    target.weChartPay = null;
    target.weChartFee = null;
    target.aliPay = null;
    target.aliFee = null;
    target.cashOnDelivery = null;
    target.codFee = null;
    target.payTypeLayout = null;
    }
}
