/*
 * Connects a MineFragment to its layout. The constructor fetches each required view by id into the
 * fragment's fields and attaches debouncing click listeners to nine views. All nine forward to the
 * fragment's onClick(View), which switches on the view id. The clicked views are also kept in this
 * object so unbind() can remove their listeners. unbind() releases the fragment's view fields and
 * listeners once; a second call throws IllegalStateException.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;

public class MineFragment_ViewBinding implements Unbinder {
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.messageConsultationHintTv = Utils.findRequiredViewAsType(source, R.id.message_consultation_hintTv, "field 'messageConsultationHintTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ShapedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ivselectTv = Utils.findRequiredViewAsType(source, R.id.ivselect_tv, "field 'ivselectTv'", TextView.class);
    target.characterTv = Utils.findRequiredViewAsType(source, R.id.character_tv, "field 'characterTv'", TextView.class);
    target.characterPrTv = Utils.findRequiredViewAsType(source, R.id.character_pr_tv, "field 'characterPrTv'", TextView.class);
    // service_tv and privacy_tv are both fields and click targets, so one View is cast into the
    // fragment field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'serviceTv' and method 'onClick'");
    target.serviceTv = Utils.castView(view, R.id.service_tv, "field 'serviceTv'", TextView.class);
    serviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacyTv' and method 'onClick'");
    target.privacyTv = Utils.castView(view, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining seven ids are bound only for clicks. The fragment has no fields for them, so
    // their only references are held in this object.
    view = Utils.findRequiredView(source, R.id.message_cl, "method 'onClick'");
    messageClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_cl, "method 'onClick'");
    selfClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ll, "method 'onClick'");
    collectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_ll, "method 'onClick'");
    walletLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_ll, "method 'onClick'");
    teamLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll, "method 'onClick'");
    orderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_reply_ll, "method 'onClick'");
    quickReplyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageConsultationHintTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.ivselectTv = null;
    target.characterTv = null;
    target.characterPrTv = null;
    target.serviceTv = null;
    target.privacyTv = null;

    // Removing each listener drops the view's link to the anonymous listener that captured the
    // fragment. These views are assigned only in the constructor.
    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    messageClView.setOnClickListener(null);
    messageClView = null;
    selfClView.setOnClickListener(null);
    selfClView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
    walletLlView.setOnClickListener(null);
    walletLlView = null;
    teamLlView.setOnClickListener(null);
    teamLlView = null;
    orderLlView.setOnClickListener(null);
    orderLlView = null;
    quickReplyLlView.setOnClickListener(null);
    quickReplyLlView = null;
  }

  /**
   * Null after unbind; the null check in unbind uses it to mark a released binding.
   */
  public MineFragment target;

  public View serviceTvView;

  public View privacyTvView;

  public View messageClView;

  public View selfClView;

  public View collectLlView;

  public View walletLlView;

  public View teamLlView;

  public View orderLlView;

  public View quickReplyLlView;
}
