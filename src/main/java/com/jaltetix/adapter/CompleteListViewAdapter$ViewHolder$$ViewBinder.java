/*
 * Binds the seven views of CompleteListViewAdapter's row holder by id for ButterKnife and nulls
 * them on unbind. Each lookup fails if its id is missing, and the cast fails if the view's type
 * does not match the holder field. The holder reads the two label texts just after this binding.
 */
package com.jaltetix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltetix.R;

public class CompleteListViewAdapter$ViewHolder$$ViewBinder<T extends CompleteListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout without one of these ids fails here rather than leaving a
   * null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complete_parkname, "field 'completeparkname'");
    target.completeparkname = finder.castView(view, R.id.complete_parkname, "field 'completeparkname'");
    view = finder.findRequiredView(source, R.id.complete_parkgoon, "field 'completeparkgoon'");
    target.completeparkgoon = finder.castView(view, R.id.complete_parkgoon, "field 'completeparkgoon'");
    view = finder.findRequiredView(source, R.id.complete_parkgoout, "field 'completeparkgoout'");
    target.completeparkgoout = finder.castView(view, R.id.complete_parkgoout, "field 'completeparkgoout'");
    view = finder.findRequiredView(source, R.id.complete_parkpay, "field 'completeparkpay'");
    target.completeparkpay = finder.castView(view, R.id.complete_parkpay, "field 'completeparkpay'");
    view = finder.findRequiredView(source, R.id.complete_textviewone, "field 'complete_textviewone'");
    target.complete_textviewone = finder.castView(view, R.id.complete_textviewone, "field 'complete_textviewone'");
    view = finder.findRequiredView(source, R.id.complete_textviewtwo, "field 'complete_textviewtwo'");
    target.complete_textviewtwo = finder.castView(view, R.id.complete_textviewtwo, "field 'complete_textviewtwo'");
    view = finder.findRequiredView(source, R.id.complete_list_item, "field 'completelistitem'");
    target.completelistitem = finder.castView(view, R.id.complete_list_item, "field 'completelistitem'");
  }

  /**
   * All seven bound fields are reset. The label copies kept in the holder are not touched.
   */
  @Override public void unbind(T target) {
    target.completeparkname = null;
    target.completeparkgoon = null;
    target.completeparkgoout = null;
    target.completeparkpay = null;
    target.complete_textviewone = null;
    target.complete_textviewtwo = null;
    target.completelistitem = null;
  }
}
