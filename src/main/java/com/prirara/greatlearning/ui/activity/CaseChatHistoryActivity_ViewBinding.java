/*
 * Assigns CaseChatHistoryActivity.mRecyclerView from the layout view with id mRecyclerView and
 * nulls it on unbind. The lookup fails with an error naming the field if the view is absent or not
 * a RecyclerView.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class CaseChatHistoryActivity_ViewBinding implements Unbinder {
  public CaseChatHistoryActivity target;

  @UiThread
  public CaseChatHistoryActivity_ViewBinding(CaseChatHistoryActivity target) {
    // With no source given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseChatHistoryActivity_ViewBinding(CaseChatHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseChatHistoryActivity target = this.target;
    // target is cleared before the field, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
