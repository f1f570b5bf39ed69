/*
 * Stores the RecyclerView with id mRecyclerView from a WithdrawRecordsFragment's view in that
 * fragment's mRecyclerView field, and unbind removes it. Create it on the UI thread once the
 * fragment's view has been inflated.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class WithdrawRecordsFragment_ViewBinding implements Unbinder {
  @UiThread
  public WithdrawRecordsFragment_ViewBinding(WithdrawRecordsFragment target, View source) {
    this.target = target;

    // An exception naming the field is thrown when the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped first, so only the first unbind succeeds and any later one throws.
    this.target = null;

    target.mRecyclerView = null;
  }

  public WithdrawRecordsFragment target;
}
