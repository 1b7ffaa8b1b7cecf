/*
 * Connects CompleteInfoActivity to its layout. bind finds thirteen required text views, casts each
 * to its field type and stores it, and gives the com_info_back view a debounced listener that
 * calls the activity's onClick. unbind later sets those same thirteen fields to null. Binding must
 * run before the activity fills the views, because every field is null until then.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a view absent from the layout or not castable to its field type
   * stops binding. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.com_info_name, "field 'cominfoname'");
    target.cominfoname = finder.castView(view, R.id.com_info_name, "field 'cominfoname'");
    view = finder.findRequiredView(source, R.id.com_info_address, "field 'cominfoaddress'");
    target.cominfoaddress = finder.castView(view, R.id.com_info_address, "field 'cominfoaddress'");
    view = finder.findRequiredView(source, R.id.com_info_area, "field 'cominfoarea'");
    target.cominfoarea = finder.castView(view, R.id.com_info_area, "field 'cominfoarea'");
    view = finder.findRequiredView(source, R.id.com_info_pnum, "field 'cominfopnum'");
    target.cominfopnum = finder.castView(view, R.id.com_info_pnum, "field 'cominfopnum'");
    view = finder.findRequiredView(source, R.id.com_info_pgoon, "field 'cominfopgoon'");
    target.cominfopgoon = finder.castView(view, R.id.com_info_pgoon, "field 'cominfopgoon'");
    view = finder.findRequiredView(source, R.id.com_info_pgoout, "field 'cominfopgoout'");
    target.cominfopgoout = finder.castView(view, R.id.com_info_pgoout, "field 'cominfopgoout'");
    view = finder.findRequiredView(source, R.id.com_info_ptime, "field 'cominfoptime'");
    target.cominfoptime = finder.castView(view, R.id.com_info_ptime, "field 'cominfoptime'");
    // The view id com_info_ppay fills the field cominfopppay. The names differ, so a rename must
    // keep both in step.
    view = finder.findRequiredView(source, R.id.com_info_ppay, "field 'cominfopppay'");
    target.cominfopppay = finder.castView(view, R.id.com_info_ppay, "field 'cominfopppay'");
    view = finder.findRequiredView(source, R.id.com_info_pbooked, "field 'com_info_pbooked'");
    target.com_info_pbooked = finder.castView(view, R.id.com_info_pbooked, "field 'com_info_pbooked'");
    view = finder.findRequiredView(source, R.id.complete_sttt, "field 'complete_sttt'");
    target.complete_sttt = finder.castView(view, R.id.complete_sttt, "field 'complete_sttt'");
    view = finder.findRequiredView(source, R.id.complete_sopay, "field 'complete_sopay'");
    target.complete_sopay = finder.castView(view, R.id.complete_sopay, "field 'complete_sopay'");
    // Likewise, the id com_info_textviewo fills the field com_info_textviewone.
    view = finder.findRequiredView(source, R.id.com_info_textviewo, "field 'com_info_textviewone'");
    target.com_info_textviewone = finder.castView(view, R.id.com_info_textviewo, "field 'com_info_textviewone'");
    view = finder.findRequiredView(source, R.id.com_info_textviewtwo, "field 'com_info_textviewtwo'");
    target.com_info_textviewtwo = finder.castView(view, R.id.com_info_textviewtwo, "field 'com_info_textviewtwo'");
    // The back view is looked up only for its click listener and kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.com_info_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener on the back view stays.
   */
  @Override public void unbind(T target) {
    target.cominfoname = null;
    target.cominfoaddress = null;
    target.cominfoarea = null;
    target.cominfopnum = null;
    target.cominfopgoon = null;
    target.cominfopgoout = null;
    target.cominfoptime = null;
    target.cominfopppay = null;
    target.com_info_pbooked = null;
    target.complete_sttt = null;
    target.complete_sopay = null;
    target.com_info_textviewone = null;
    target.com_info_textviewtwo = null;
  }
}
