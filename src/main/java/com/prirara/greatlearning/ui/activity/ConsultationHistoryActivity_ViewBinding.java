/*
 * Binds mRecyclerView of ConsultationHistoryActivity by id from the given root view and clears it
 * again in unbind. A second call to unbind throws IllegalStateException.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class ConsultationHistoryActivity_ViewBinding implements Unbinder {
  public ConsultationHistoryActivity target;

  @UiThread
  public ConsultationHistoryActivity_ViewBinding(ConsultationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationHistoryActivity_ViewBinding(ConsultationHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when mRecyclerView is missing or is not a RecyclerView, so a
    // mismatch with the layout shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
