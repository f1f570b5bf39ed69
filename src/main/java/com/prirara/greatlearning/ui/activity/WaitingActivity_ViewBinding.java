/*
 * Connects WaitingActivity's fields and click handler to views found under a root view. The
 * constructor looks up each required view by id and assigns it to the activity's public field. It
 * also gives the contact and cancel views debouncing click listeners that forward to
 * target.onClick. unbind clears the fields and listeners and can run only once.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;

public class WaitingActivity_ViewBinding implements Unbinder {
  public WaitingActivity target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  public View viewContactTv;

  public View viewCancelTv;

  @UiThread
  public WaitingActivity_ViewBinding(WaitingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingActivity_ViewBinding(final WaitingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ShapedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.graduationNumTv = Utils.findRequiredViewAsType(source, R.id.graduation_num_tv, "field 'graduationNumTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.memberNumTv = Utils.findRequiredViewAsType(source, R.id.member_num_tv, "field 'memberNumTv'", TextView.class);
    // Both clickable views forward to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onClick'");
    viewContactTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.introTv = null;
    target.graduationNumTv = null;
    target.scoreTv = null;
    target.memberNumTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewContactTv.setOnClickListener(null);
    viewContactTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
