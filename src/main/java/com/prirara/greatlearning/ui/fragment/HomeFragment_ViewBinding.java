/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * resource id and stores it in the fragment's fields. It also wires five clickable views to the
 * fragment's single onClick(View) through debouncing listeners. This object keeps its own
 * references to those clickable views so that unbind() can later detach their listeners. unbind()
 * is meant to run once per binding: it clears the fragment's view fields and the listeners, and a
 * second call throws.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.github.mikephil.charting.charts.PieChart;
import com.prirara.greatlearning.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Every id looked up here must exist in source with the expected type, or the Utils lookup
   * throws with the quoted field or method description in its message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched as a plain View, cast
    // into the typed field, and the same instance is also kept here for unbinding.
    View view;
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.online_ct, "field 'onlineCt' and method 'onClick'");
    target.onlineCt = Utils.castView(view, R.id.online_ct, "field 'onlineCt'", ConstraintLayout.class);
    onlineCtView = view;
    // All clickable views forward to the same target.onClick, so the fragment must tell them apart
    // by the View it receives; the debouncing listener filters rapid repeat taps before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.stateShadowV = Utils.findRequiredView(source, R.id.state_shadow_v, "field 'stateShadowV'");
    target.stateShowView = Utils.findRequiredView(source, R.id.state_show_view, "field 'stateShowView'");
    target.part1Ll = Utils.findRequiredViewAsType(source, R.id.part1_ll, "field 'part1Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.part2_ct, "field 'part2Ct' and method 'onClick'");
    target.part2Ct = Utils.castView(view, R.id.part2_ct, "field 'part2Ct'", ConstraintLayout.class);
    part2CtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part3_ct, "field 'part3Ct' and method 'onClick'");
    target.part3Ct = Utils.castView(view, R.id.part3_ct, "field 'part3Ct'", ConstraintLayout.class);
    part3CtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcTitleTv = Utils.findRequiredViewAsType(source, R.id.rc_title_tv, "field 'rcTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sharing_cases_tv, "field 'sharingCasesTv' and method 'onClick'");
    target.sharingCasesTv = Utils.castView(view, R.id.sharing_cases_tv, "field 'sharingCasesTv'", TextView.class);
    sharingCasesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.progressingCountTv = Utils.findRequiredViewAsType(source, R.id.progressing_count_tv, "field 'progressingCountTv'", TextView.class);
    target.finishedCountTv = Utils.findRequiredViewAsType(source, R.id.finished_count_tv, "field 'finishedCountTv'", TextView.class);
    target.part2MoneyTv = Utils.findRequiredViewAsType(source, R.id.part2_money_tv, "field 'part2MoneyTv'", TextView.class);
    target.part3PercentTv = Utils.findRequiredViewAsType(source, R.id.part3_percent_tv, "field 'part3PercentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    // refresh_tv is bound only for its click; the fragment has no field for it, so refreshTvView
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.refresh_tv, "method 'onClick'");
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls this.target first, so a repeated call fails at the null check. It then releases the
   * fragment's view references and finally detaches each click listener, since the anonymous
   * listeners capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iconIv = null;
    target.onlineCt = null;
    target.onlineTv = null;
    target.stateShadowV = null;
    target.stateShowView = null;
    target.part1Ll = null;
    target.part2Ct = null;
    target.part3Ct = null;
    target.rcTitleTv = null;
    target.sharingCasesTv = null;
    target.pieChart = null;
    target.progressingCountTv = null;
    target.finishedCountTv = null;
    target.part2MoneyTv = null;
    target.part3PercentTv = null;
    target.mRecyclerView = null;
    target.contentRl = null;

    // The five stored views are assigned only in the constructor, so this part relies on the
    // constructor having completed.
    onlineCtView.setOnClickListener(null);
    onlineCtView = null;
    part2CtView.setOnClickListener(null);
    part2CtView = null;
    part3CtView.setOnClickListener(null);
    part3CtView = null;
    sharingCasesTvView.setOnClickListener(null);
    sharingCasesTvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
  }

  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * released.
   */
  public HomeFragment target;

  /**
   * Held only so unbind can remove the listener; until then the same instance also sits in
   * target.onlineCt.
   */
  public View onlineCtView;

  public View part2CtView;

  public View part3CtView;

  public View sharingCasesTvView;

  public View refreshTvView;
}
