/*
 * Binds the views of ParkSearchActivity. bind() finds each id in the source, casts it to the
 * field's type and stores it on the target. It also attaches a debounced click listener that
 * forwards to target.onClick for the back icon, the city label, the input box and the search
 * button. unbind() sets all six fields back to null.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ParkSearchActivity$$ViewBinder<T extends ParkSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required. If activity_search lacks search_back, bind fails with this
    // description.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_city, "field 'searchCity' and method 'onClick'");
    target.searchCity = finder.castView(view, R.id.search_city, "field 'searchCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_suline, "field 'searchSuline'");
    // The field is declared as a plain View, so it is stored without a cast.
    target.searchSuline = view;
    // The input box gets a click listener as well as a field, so taps on it also reach the
    // activity's onClick.
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onClick'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
    target.searchBt = finder.castView(view, R.id.search_bt, "field 'searchBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind() is nulled here in the same order. Any new binding needs a
    // matching line.
    target.searchBack = null;
    target.searchCity = null;
    target.searchSuline = null;
    target.searchInput = null;
    target.searchBt = null;
    target.searchList = null;
  }
}
