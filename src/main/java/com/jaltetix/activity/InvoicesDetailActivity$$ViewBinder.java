/*
 * Connects InvoicesDetailActivity's eleven view fields to their layout views when ButterKnife
 * binds it, and sets them back to null on unbind. Each lookup uses findRequiredView, so a missing
 * id fails the bind with a message naming the field. Three views get a debounced click listener
 * that forwards the clicked view to the activity's single onClick(View), which branches on the
 * view's id: the related-detail row, the submit button and the back button. The back button is
 * looked up only for its listener and has no field.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class InvoicesDetailActivity$$ViewBinder<T extends InvoicesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first nine lookups only fill fields and attach no listener.
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.co_title, "field 'coTitle'");
    target.coTitle = finder.castView(view, R.id.co_title, "field 'coTitle'");
    view = finder.findRequiredView(source, R.id.invoice_content, "field 'invoiceContent'");
    target.invoiceContent = finder.castView(view, R.id.invoice_content, "field 'invoiceContent'");
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
    view = finder.findRequiredView(source, R.id.receiver, "field 'receiver'");
    target.receiver = finder.castView(view, R.id.receiver, "field 'receiver'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.pre_address, "field 'preAddress'");
    target.preAddress = finder.castView(view, R.id.pre_address, "field 'preAddress'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
    target.detailAddress = finder.castView(view, R.id.detail_address, "field 'detailAddress'");
    view = finder.findRequiredView(source, R.id.postage_type, "field 'postageType'");
    target.postageType = finder.castView(view, R.id.postage_type, "field 'postageType'");
    // The message names both uses, so a missing view reports the field and the method together.
    view = finder.findRequiredView(source, R.id.related_detail, "field 'relatedDetail' and method 'onClick'");
    target.relatedDetail = finder.castView(view, R.id.related_detail, "field 'relatedDetail'");
    // p0 is the clicked view; onClick needs it to tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.billing_submit, "field 'billing_submit' and method 'onClick'");
    target.billing_submit = finder.castView(view, R.id.billing_submit, "field 'billing_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast here, since no field stores the back button.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all eleven fields; the three listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.actionBarTvTitle = null;
    target.coTitle = null;
    target.invoiceContent = null;
    target.cost = null;
    target.receiver = null;
    target.phoneNumber = null;
    target.preAddress = null;
    target.detailAddress = null;
    target.postageType = null;
    target.relatedDetail = null;
    target.billing_submit = null;
  }
}
