/*
 * Wires two views of a guide fragment: the constructor looks up the required image and text views
 * by id in source and stores them in the target's fields, and unbind clears those fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.bgCt = Utils.findRequiredViewAsType(source, R.id.bg_ct, "field 'bgCt'", ImageView.class);
    target.enterTv = Utils.findRequiredViewAsType(source, R.id.enter_tv, "field 'enterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgCt = null;
    target.enterTv = null;
  }
}
