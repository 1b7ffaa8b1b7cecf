/*
 * Binds SearchActivity's view fields and its click handler through ButterKnife's ViewBinder
 * contract. bind finds each view by id in source, casts it to the field type and assigns it. Four
 * of those views also get debounced listeners that forward to target.onClick. unbind nulls all six
 * fields and leaves the listeners attached.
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

public class SearchActivity$$ViewBinder<T extends com.jaltetix.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which is why the combined description is
    // the one reported if the id is missing.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
    target.searchBack = finder.<ImageView>castView(view, R.id.search_back, "field 'searchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_city, "field 'searchCity' and method 'onClick'");
    target.searchCity = finder.<TextView>castView(view, R.id.search_city, "field 'searchCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_suline, "field 'searchSuline'");
    // No cast is needed because searchSuline is declared as a plain View.
    target.searchSuline = view;
    // Taps on search_input are forwarded to onClick as well, but onClick has no case for that id,
    // so the forwarded tap does nothing there.
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onClick'");
    target.searchInput = finder.<EditText>castView(view, R.id.search_input, "field 'searchInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
    target.searchBt = finder.<TextView>castView(view, R.id.search_bt, "field 'searchBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list gets no click listener here; SearchActivity installs its item listener itself in
    // initView.
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.<ListView>castView(view, R.id.search_list, "field 'searchList'");
  }

  @Override public void unbind(T target) {
    target.searchBack = null;
    target.searchCity = null;
    target.searchSuline = null;
    target.searchInput = null;
    target.searchBt = null;
    target.searchList = null;
  }
}
