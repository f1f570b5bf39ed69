/*
 * Wires MessageFragment's views to its fields and click handler, in the way ButterKnife's
 * generated binders do. The constructor looks up every view in source by id, casts it to the
 * field's type, and attaches one debouncing listener per clickable view that forwards to
 * target.onClick, so the fragment tells the buttons apart by the clicked view. The clickable views
 * are also kept in this object's fields because unbind needs them to detach the listeners.
 * Construction must happen after the fragment's view is inflated, and unbind must run exactly once
 * when that view is torn down.
 */
package com.prirara.greatlearning.yx.session.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.lib_commom.widget.UnScrollViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.top_card_ct, "field 'topCardCt' and method 'onClick'");
    target.topCardCt = Utils.castView(view, R.id.top_card_ct, "field 'topCardCt'", ConstraintLayout.class);
    topCardCtView = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // handled the first one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.leftTipTv = Utils.findRequiredViewAsType(source, R.id.left_tip_tv, "field 'leftTipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
    target.finishedPercentTv = Utils.findRequiredViewAsType(source, R.id.finished_percent_tv, "field 'finishedPercentTv'", TextView.class);
    target.describeShortTv = Utils.findRequiredViewAsType(source, R.id.describe_short_tv, "field 'describeShortTv'", TextView.class);
    target.describeContentTv = Utils.findRequiredViewAsType(source, R.id.describe_content_tv, "field 'describeContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_enter_tv, "field 'rightEnterTv' and method 'onClick'");
    target.rightEnterTv = Utils.castView(view, R.id.right_enter_tv, "field 'rightEnterTv'", TextView.class);
    rightEnterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_enter_tv, "field 'leftEnterTv' and method 'onClick'");
    target.leftEnterTv = Utils.castView(view, R.id.left_enter_tv, "field 'leftEnterTv'", TextView.class);
    leftEnterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.mUnScrollViewPager, "field 'mUnScrollViewPager'", UnScrollViewPager.class);
    target.listenIv = Utils.findRequiredViewAsType(source, R.id.listen_iv, "field 'listenIv'", ImageView.class);
    target.replyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'replyIv'", ImageView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ShapedImageView.class);
    target.messageActivityBottomLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'messageActivityBottomLayout'", LinearLayout.class);
    target.orderButtonLl = Utils.findRequiredViewAsType(source, R.id.order_buttons_ll, "field 'orderButtonLl'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.bottomDividerV = Utils.findRequiredView(source, R.id.bottom_divider_v, "field 'bottomDividerV'");
    target.leftTipLl = Utils.findRequiredViewAsType(source, R.id.left_tip_ll, "field 'leftTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onClick'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    historyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countIv = Utils.findRequiredViewAsType(source, R.id.count_iv, "field 'countIv'", ImageView.class);
    // This container and quick_reply_rl have no field in the fragment; they are found only to
    // receive clicks, and the local fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.listens_list_rl, "method 'onClick'");
    listensListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_reply_rl, "method 'onClick'");
    quickReplyRlView = view;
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
    // A second call finds target already null and throws, so unbind must run once per bind.
    MessageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fields are cleared so the fragment holds no views once its layout is gone, which lets
    // the old view hierarchy be collected.
    target.topCardCt = null;
    target.leftTipTv = null;
    target.nameTv = null;
    target.frequencyTv = null;
    target.finishedPercentTv = null;
    target.describeShortTv = null;
    target.describeContentTv = null;
    target.rightEnterTv = null;
    target.leftEnterTv = null;
    target.messageListView = null;
    target.mUnScrollViewPager = null;
    target.listenIv = null;
    target.replyIv = null;
    target.iconIv = null;
    target.messageActivityBottomLayout = null;
    target.orderButtonLl = null;
    target.bottomDividerV = null;
    target.leftTipLl = null;
    target.historyTv = null;
    target.countIv = null;

    // The listeners are anonymous classes that hold target, so detaching them breaks the link from
    // the views back to the fragment.
    topCardCtView.setOnClickListener(null);
    topCardCtView = null;
    rightEnterTvView.setOnClickListener(null);
    rightEnterTvView = null;
    leftEnterTvView.setOnClickListener(null);
    leftEnterTvView = null;
    historyTvView.setOnClickListener(null);
    historyTvView = null;
    listensListRlView.setOnClickListener(null);
    listensListRlView = null;
    quickReplyRlView.setOnClickListener(null);
    quickReplyRlView = null;
  }

  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are cleared.
   */
  public MessageFragment target;

  /**
   * Each of these views carries a listener attached in the constructor, and unbind needs the view
   * to remove it.
   */
  public View topCardCtView;

  public View rightEnterTvView;

  public View leftEnterTvView;

  public View historyTvView;

  public View listensListRlView;

  public View quickReplyRlView;
}
