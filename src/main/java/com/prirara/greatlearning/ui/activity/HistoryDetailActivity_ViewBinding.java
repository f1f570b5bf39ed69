/*
 * Butter Knife binding that looks up each of the history detail views, assigns them to the
 * activity's fields, and routes clicks on the show/hide text and the chat list to the activity's
 * onClick. unbind nulls those fields and removes both click listeners, using the views it kept for
 * that.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  public HistoryDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View showHideView;

  /**
   * Same purpose as showHideView, for the chat list.
   */
  public View recyclerView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.consultationNumTv = Utils.findRequiredViewAsType(source, R.id.consultation_num_tv, "field 'consultationNumTv'", TextView.class);
    target.finishedPercentTv = Utils.findRequiredViewAsType(source, R.id.finished_percent_tv, "field 'finishedPercentTv'", TextView.class);
    target.describeContentTv = Utils.findRequiredViewAsType(source, R.id.describe_content_tv, "field 'describeContentTv'", TextView.class);
    target.visitorTipTv = Utils.findRequiredViewAsType(source, R.id.visitor_tip_tv, "field 'visitorTipTv'", TextView.class);
    // Looked up untyped first and cast afterwards, because the same view needs both the field and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.show_hide_tv, "field 'showHideTv' and method 'onClick'");
    target.showHideTv = Utils.castView(view, R.id.show_hide_tv, "field 'showHideTv'", TextView.class);
    showHideView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; the activity's
    // onClick also applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.summaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
    // The list is bound the same way, so clicks on it also reach onClick.
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView' and method 'onClick'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    recyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollNv = Utils.findRequiredViewAsType(source, R.id.scroll_nv, "field 'scrollNv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // unbind works once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.baseTitleTv = null;
    target.consultationNumTv = null;
    target.finishedPercentTv = null;
    target.describeContentTv = null;
    target.visitorTipTv = null;
    target.showHideTv = null;
    target.summaryTv = null;
    target.mRecyclerView = null;
    target.scrollNv = null;

    // Listeners are detached after the fields are cleared; the kept views still point at the real
    // widgets at this step.
    showHideView.setOnClickListener(null);
    showHideView = null;
    recyclerView.setOnClickListener(null);
    recyclerView = null;
  }
}
