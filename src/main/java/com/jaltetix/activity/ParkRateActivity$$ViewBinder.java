/*
 * Binds the views of ParkRateActivity. bind() looks up each id in the source through the finder,
 * casts it to the field's declared type and stores it on the target. It also attaches a debounced
 * click listener to the back icon, the menu text and the commit button, and each of these forwards
 * the click to target.onClick. unbind() clears the same eleven fields so the target no longer
 * holds its views. Each id in bind() must exist in the inflated layout, because every lookup is a
 * required one.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.R;

public class ParkRateActivity$$ViewBinder<T extends ParkRateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent. That is why
    // activity_park_rate must contain every id used here.
    view = finder.findRequiredView(source, R.id.action_bar_iv_back, "field 'actionBarIvBack' and method 'onClick'");
    target.actionBarIvBack = finder.castView(view, R.id.action_bar_iv_back, "field 'actionBarIvBack'");
    // The listener goes on the same view just stored in actionBarIvBack. The activity's onClick
    // tells the views apart by getId(), so every listener can share that single method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    target.actionBarTvTitle = finder.castView(view, R.id.action_bar_tv_title, "field 'actionBarTvTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_tv_menu, "field 'actionBarTvMenu' and method 'onClick'");
    target.actionBarTvMenu = finder.castView(view, R.id.action_bar_tv_menu, "field 'actionBarTvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no listener. The activity reads and writes them
    // directly.
    view = finder.findRequiredView(source, R.id.parkrate_total, "field 'parkrate_total'");
    target.parkrate_total = finder.castView(view, R.id.parkrate_total, "field 'parkrate_total'");
    view = finder.findRequiredView(source, R.id.parkrate_idea, "field 'parkrate_idea'");
    target.parkrate_idea = finder.castView(view, R.id.parkrate_idea, "field 'parkrate_idea'");
    view = finder.findRequiredView(source, R.id.parkrate_name, "field 'parkrate_name'");
    target.parkrate_name = finder.castView(view, R.id.parkrate_name, "field 'parkrate_name'");
    view = finder.findRequiredView(source, R.id.parkrate_area, "field 'parkrate_area'");
    target.parkrate_area = finder.castView(view, R.id.parkrate_area, "field 'parkrate_area'");
    view = finder.findRequiredView(source, R.id.parkrate_numb, "field 'parkrate_numb'");
    target.parkrate_numb = finder.castView(view, R.id.parkrate_numb, "field 'parkrate_numb'");
    view = finder.findRequiredView(source, R.id.parkrate_rating_bar, "field 'parkrate_rating_bar'");
    target.parkrate_rating_bar = finder.castView(view, R.id.parkrate_rating_bar, "field 'parkrate_rating_bar'");
    view = finder.findRequiredView(source, R.id.parkrate_score, "field 'parkrate_score'");
    target.parkrate_score = finder.castView(view, R.id.parkrate_score, "field 'parkrate_score'");
    view = finder.findRequiredView(source, R.id.rate_bar, "field 'rateBar'");
    target.rateBar = finder.castView(view, R.id.rate_bar, "field 'rateBar'");
    // The commit button gets a click listener but no field. Nothing in the activity keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.parkrate_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Every field set in bind() is cleared here. A new field added to bind() needs a matching null
    // line in unbind().
    target.actionBarIvBack = null;
    target.actionBarTvTitle = null;
    target.actionBarTvMenu = null;
    target.parkrate_total = null;
    target.parkrate_idea = null;
    target.parkrate_name = null;
    target.parkrate_area = null;
    target.parkrate_numb = null;
    target.parkrate_rating_bar = null;
    target.parkrate_score = null;
    target.rateBar = null;
  }
}
