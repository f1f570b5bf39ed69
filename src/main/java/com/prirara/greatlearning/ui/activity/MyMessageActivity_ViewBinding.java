/*
 * Connects a MyMessageActivity to its layout. Each view is looked up by id in a source hierarchy,
 * cast to its field type and stored on the activity. Four of them get debouncing click listeners
 * that all forward to target.onClick. The views carrying listeners are also kept here so unbind
 * can detach them. unbind clears every field and listener and may run only once per binding; a
 * second call throws.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the bindings as
   * already cleared.
   */
  public MyMessageActivity target;

  /**
   * Held only so unbind can remove the click listener from this view; the three view fields below
   * serve the same purpose.
   */
  public View viewDeleteSelectIv;

  public View viewSelectAllTv;

  public View viewReturnCl;

  public View viewDeleteTv;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.delete_select_iv, "field 'deleteSelectIv' and method 'onClick'");
    target.deleteSelectIv = Utils.castView(view, R.id.delete_select_iv, "field 'deleteSelectIv'", ImageView.class);
    viewDeleteSelectIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.deleteGroupLl = Utils.findRequiredViewAsType(source, R.id.delete_group_ll, "field 'deleteGroupLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onClick'");
    target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    viewSelectAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // return_cl and delete_tv have no field on the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.return_cl, "method 'onClick'");
    viewReturnCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onClick'");
    viewDeleteTv = view;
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
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteSelectIv = null;
    target.mRecyclerView = null;
    target.rightIv = null;
    target.tvTitle = null;
    target.deleteGroupLl = null;
    target.selectAllTv = null;

    // The listeners are anonymous classes holding the activity, so detaching them drops the views'
    // references back to it.
    viewDeleteSelectIv.setOnClickListener(null);
    viewDeleteSelectIv = null;
    viewSelectAllTv.setOnClickListener(null);
    viewSelectAllTv = null;
    viewReturnCl.setOnClickListener(null);
    viewReturnCl = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
  }
}
