/*
 * Connects MyCollectionActivity's annotated view fields and its onClick handler to views found
 * under a root view, and undoes this in unbind. The constructor looks up each id and assigns the
 * view fields. For the four clickable ids it installs a ButterKnife DebouncingOnClickListener that
 * forwards to target.onClick, and it keeps those views in fields so unbind can remove the
 * listeners. unbind nulls the target's view fields and the held views, and it may run only once.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  public MyCollectionActivity target;

  public View viewDeleteSelectIv;

  public View viewSelectAllTv;

  public View viewReturnCl;

  public View viewDeleteTv;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.delete_select_iv, "field 'deleteSelectIv' and method 'onClick'");
    target.deleteSelectIv = Utils.castView(view, R.id.delete_select_iv, "field 'deleteSelectIv'", ImageView.class);
    viewDeleteSelectIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_cl and delete_tv are click targets only, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.return_cl, "method 'onClick'");
    viewReturnCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onClick'");
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteSelectIv = null;
    target.mRecyclerView = null;
    target.rightIv = null;
    target.tvTitle = null;
    target.deleteGroupLl = null;
    target.selectAllTv = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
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
