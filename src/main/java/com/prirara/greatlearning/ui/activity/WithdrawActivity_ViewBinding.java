/*
 * Wires a WithdrawActivity to its layout in the ButterKnife style. The constructor looks up the
 * pager and three tab text views, stores them in the activity's fields, and sends clicks on all
 * three tabs to the activity's single onClick. It keeps its own references to the tab views so
 * that unbind can detach their listeners later. unbind must come after binding and may run only
 * once, because a second call throws.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to detect an already-cleared
   * binding.
   */
  public WithdrawActivity target;

  public View tb1View;

  public View tb2View;

  public View tb3View;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // A required lookup throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    tb1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once; v
    // lets the activity tell the three tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    tb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onClick'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", TextView.class);
    tb3View = view;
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
    WithdrawActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;

    // Removing the listeners stops the tab views from holding anonymous listeners that reference
    // the activity.
    tb1View.setOnClickListener(null);
    tb1View = null;
    tb2View.setOnClickListener(null);
    tb2View = null;
    tb3View.setOnClickListener(null);
    tb3View = null;
  }
}
