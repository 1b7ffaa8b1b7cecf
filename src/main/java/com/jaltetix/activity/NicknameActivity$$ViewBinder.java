/*
 * Connects NicknameActivity's layout to its fields. bind looks up the back icon, nickname input
 * and save label by id and stores each in the matching target field. Clicks on the back icon and
 * save label reach target.onClick through debouncing listeners.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class NicknameActivity$$ViewBinder<T extends NicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names this lookup in the failure message if the id is missing from
    // the layout, so the result is never null.
    view = finder.findRequiredView(source, R.id.Nickname_iv_back, "field 'NicknameIvBack' and method 'onClick'");
    target.NicknameIvBack = finder.castView(view, R.id.Nickname_iv_back, "field 'NicknameIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Nickname_et_nickname, "field 'NicknameEtNickname'");
    target.NicknameEtNickname = finder.castView(view, R.id.Nickname_et_nickname, "field 'NicknameEtNickname'");
    view = finder.findRequiredView(source, R.id.Nickname_tv_save, "field 'NicknameTvSave' and method 'onClick'");
    target.NicknameTvSave = finder.castView(view, R.id.Nickname_tv_save, "field 'NicknameTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.NicknameIvBack = null;
    target.NicknameEtNickname = null;
    target.NicknameTvSave = null;
  }
}
