/*
 * Wires EditReplyActivity's title, three tab labels and pager to their layout ids. Clicks on each
 * tab label are routed to onClick through a debouncing listener. The constructor keeps each
 * clickable view in its own field so that unbind can still detach the listeners after the target's
 * fields have been set to null.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.prirara.lib_commom.widget.UnScrollViewPager;

public class EditReplyActivity_ViewBinding implements Unbinder {
  public EditReplyActivity target;

  public View viewTb1;

  public View viewTb2;

  public View viewTb3;

  @UiThread
  public EditReplyActivity_ViewBinding(EditReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReplyActivity_ViewBinding(final EditReplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tb1 field and its click handler. castView then checks that the
    // view found is a TextView.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    viewTb1 = view;
    // All three listeners call the same onClick, which tells the tabs apart by view id.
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
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onClick'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", TextView.class);
    viewTb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is looked up as an UnScrollViewPager, so the view at mViewPager must be of that
    // type or binding fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", UnScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReplyActivity target = this.target;
    // target is copied into a local before the field is nulled, so the view fields can still be
    // cleared afterwards. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.mViewPager = null;

    // Listeners are removed through the saved views rather than the target's fields, which are
    // already null at this point.
    viewTb1.setOnClickListener(null);
    viewTb1 = null;
    viewTb2.setOnClickListener(null);
    viewTb2 = null;
    viewTb3.setOnClickListener(null);
    viewTb3 = null;
  }
}
