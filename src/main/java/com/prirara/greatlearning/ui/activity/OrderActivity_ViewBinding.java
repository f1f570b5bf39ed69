/*
 * Binds OrderActivity to its layout. Each statistics, tab, pager and progress view is found by id
 * in a source hierarchy, checked against its field type and stored on the activity. tb1, tb2,
 * date_tv, record_left_rl and record_right_rl get debouncing click listeners that all call
 * target.onClick. Views carrying listeners are kept in fields so unbind can detach them. unbind
 * nulls every activity field and listener and may run only once.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.prirara.greatlearning.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  public OrderActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the next four view fields serve the
   * same purpose.
   */
  public View viewTb1;

  public View viewTb2;

  public View viewDateTv;

  public View viewRecordLeftRl;

  public View viewRecordRightRl;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Roots lookups at the window's decor view, which needs the activity's content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the raw view is found first. castView then
    // checks its type and throws on a mismatch, so the listener and the field use the same view.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    viewTb1 = view;
    // Each listener forwards to onClick, where AntiShake.check runs as a second guard before the
    // id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    viewTb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call for views bound only as
    // fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.accessTotalTv = Utils.findRequiredViewAsType(source, R.id.access_total_tv, "field 'accessTotalTv'", TextView.class);
    target.finishedTotalTv = Utils.findRequiredViewAsType(source, R.id.finished_total_tv, "field 'finishedTotalTv'", TextView.class);
    target.unfinishedTotalTv = Utils.findRequiredViewAsType(source, R.id.unfinished_total_tv, "field 'unfinishedTotalTv'", TextView.class);
    target.leftTriangleTv = Utils.findRequiredViewAsType(source, R.id.left_triangle_tv, "field 'leftTriangleTv'", TextView.class);
    target.rightTriangleTv = Utils.findRequiredViewAsType(source, R.id.right_triangle_tv, "field 'rightTriangleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    viewDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.accessCountTv = Utils.findRequiredViewAsType(source, R.id.access_count_tv, "field 'accessCountTv'", TextView.class);
    target.accessCountPercentTv = Utils.findRequiredViewAsType(source, R.id.access_count_percent_tv, "field 'accessCountPercentTv'", TextView.class);
    target.finishedCountTv = Utils.findRequiredViewAsType(source, R.id.finished_count_tv, "field 'finishedCountTv'", TextView.class);
    target.finishedCountPercentTv = Utils.findRequiredViewAsType(source, R.id.finished_count_percent_tv, "field 'finishedCountPercentTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
    target.incomePercentTv = Utils.findRequiredViewAsType(source, R.id.income_percent_tv, "field 'incomePercentTv'", TextView.class);
    target.withdrawalTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
    target.withdrawalPercentTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_percent_tv, "field 'withdrawalPercentTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // record_left_rl and record_right_rl are click targets only; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.record_left_rl, "method 'onClick'");
    viewRecordLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_right_rl, "method 'onClick'");
    viewRecordRightRl = view;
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
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb1 = null;
    target.tb2 = null;
    target.mViewPager = null;
    target.appbar = null;
    target.accessTotalTv = null;
    target.finishedTotalTv = null;
    target.unfinishedTotalTv = null;
    target.leftTriangleTv = null;
    target.rightTriangleTv = null;
    target.dateTv = null;
    target.accessCountTv = null;
    target.accessCountPercentTv = null;
    target.finishedCountTv = null;
    target.finishedCountPercentTv = null;
    target.incomeTv = null;
    target.incomePercentTv = null;
    target.withdrawalTv = null;
    target.withdrawalPercentTv = null;
    target.progressBar = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    viewTb1.setOnClickListener(null);
    viewTb1 = null;
    viewTb2.setOnClickListener(null);
    viewTb2 = null;
    viewDateTv.setOnClickListener(null);
    viewDateTv = null;
    viewRecordLeftRl.setOnClickListener(null);
    viewRecordLeftRl = null;
    viewRecordRightRl.setOnClickListener(null);
    viewRecordRightRl = null;
  }
}
