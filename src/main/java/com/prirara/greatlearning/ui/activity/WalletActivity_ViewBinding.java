/*
 * Connects WalletActivity's RecyclerView field and its click handler to views under a root view.
 * The withdrawal and return views get debouncing listeners that forward to target.onClick. unbind
 * clears the field and listeners, and throws if called twice.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  public View viewWithdrawalTv;

  public View viewReturnCl;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_tv, "method 'onClick'");
    viewWithdrawalTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_cl, "method 'onClick'");
    viewReturnCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target is set to null first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewWithdrawalTv.setOnClickListener(null);
    viewWithdrawalTv = null;
    viewReturnCl.setOnClickListener(null);
    viewReturnCl = null;
  }
}
