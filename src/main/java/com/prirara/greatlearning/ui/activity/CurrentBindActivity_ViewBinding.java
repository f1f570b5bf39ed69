/*
 * Links CurrentBindActivity to its layout. tel_tv is stored in telTv, and enter_tv gets a
 * debouncing click listener that calls onClick. unbind releases both.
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

public class CurrentBindActivity_ViewBinding implements Unbinder {
  public CurrentBindActivity target;

  public View viewEnterTv;

  @UiThread
  public CurrentBindActivity_ViewBinding(CurrentBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentBindActivity_ViewBinding(final CurrentBindActivity target, View source) {
    this.target = target;

    View view;
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    // The view is kept in viewEnterTv because unbind has to remove its listener after target has
    // been cleared.
    viewEnterTv = view;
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
    CurrentBindActivity target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telTv = null;

    viewEnterTv.setOnClickListener(null);
    viewEnterTv = null;
  }
}
