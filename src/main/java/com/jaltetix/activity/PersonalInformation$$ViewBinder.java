/*
 * Binds the PersonalInformation screen's views to the activity's fields and routes their clicks,
 * as the ButterKnife ViewBinder for that class. bind looks up each view by resource id in the
 * given source through the Finder and casts it into the matching target field. For the back button
 * and the five row layouts it also attaches a listener that forwards to target.onClick. unbind
 * clears the same eleven fields. The activity may touch these fields only after bind has run,
 * which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.jaltetix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class PersonalInformation$$ViewBinder<T extends com.jaltetix.activity.PersonalInformation> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup. findRequiredView fails, quoting the given
   * description, when the source has no view with that id, so one missing id in the layout stops
   * binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personalInformation_iv_back, "field 'personalInformationIvBack' and method 'onClick'");
    target.personalInformationIvBack = finder.castView(view, R.id.personalInformation_iv_back, "field 'personalInformationIvBack'");
    // DebouncingOnClickListener drops a click that comes too soon after another and otherwise
    // calls doClick. Every handler here funnels into the same target.onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo and the four text views get no listener: taps on a row are caught by its enclosing
    // layout.
    view = finder.findRequiredView(source, R.id.personalInformation_iv_photo, "field 'personalInformationIvPhoto'");
    target.personalInformationIvPhoto = finder.castView(view, R.id.personalInformation_iv_photo, "field 'personalInformationIvPhoto'");
    view = finder.findRequiredView(source, R.id.personalInformation_tv_defaultNick, "field 'personalInformationTvDefaultNick'");
    target.personalInformationTvDefaultNick = finder.castView(view, R.id.personalInformation_tv_defaultNick, "field 'personalInformationTvDefaultNick'");
    view = finder.findRequiredView(source, R.id.personalInformation_tv_defaultSex, "field 'personalInformationTvDefaultSex'");
    target.personalInformationTvDefaultSex = finder.castView(view, R.id.personalInformation_tv_defaultSex, "field 'personalInformationTvDefaultSex'");
    view = finder.findRequiredView(source, R.id.personalInformation_tv_defaultAge, "field 'personalInformationTvDefaultAge'");
    target.personalInformationTvDefaultAge = finder.castView(view, R.id.personalInformation_tv_defaultAge, "field 'personalInformationTvDefaultAge'");
    view = finder.findRequiredView(source, R.id.personalInformation_tv_defaultNameVerified, "field 'personalInformationTvDefaultNameVerified'");
    target.personalInformationTvDefaultNameVerified = finder.castView(view, R.id.personalInformation_tv_defaultNameVerified, "field 'personalInformationTvDefaultNameVerified'");
    // Each of these five row layouts is bound to its field and also given the shared click
    // forwarder, like the back button.
    view = finder.findRequiredView(source, R.id.personalInformation_layout_photo, "field 'personalInformationLayoutPhoto' and method 'onClick'");
    target.personalInformationLayoutPhoto = finder.castView(view, R.id.personalInformation_layout_photo, "field 'personalInformationLayoutPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personalInformation_layout_nick, "field 'personalInformationLayoutNick' and method 'onClick'");
    target.personalInformationLayoutNick = finder.castView(view, R.id.personalInformation_layout_nick, "field 'personalInformationLayoutNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personalInformation_layout_sex, "field 'personalInformationLayoutSex' and method 'onClick'");
    target.personalInformationLayoutSex = finder.castView(view, R.id.personalInformation_layout_sex, "field 'personalInformationLayoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personalInformation_layout_age, "field 'personalInformationLayoutAge' and method 'onClick'");
    target.personalInformationLayoutAge = finder.castView(view, R.id.personalInformation_layout_age, "field 'personalInformationLayoutAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personalInformation_layout_nameVerified, "field 'personalInformationLayoutNameVerified' and method 'onClick'");
    target.personalInformationLayoutNameVerified = finder.castView(view, R.id.personalInformation_layout_nameVerified, "field 'personalInformationLayoutNameVerified'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields set in bind. The click listeners stay attached to the views
   * themselves, since nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.personalInformationIvBack = null;
    target.personalInformationIvPhoto = null;
    target.personalInformationTvDefaultNick = null;
    target.personalInformationTvDefaultSex = null;
    target.personalInformationTvDefaultAge = null;
    target.personalInformationTvDefaultNameVerified = null;
    target.personalInformationLayoutPhoto = null;
    target.personalInformationLayoutNick = null;
    target.personalInformationLayoutSex = null;
    target.personalInformationLayoutAge = null;
    target.personalInformationLayoutNameVerified = null;
  }
}
