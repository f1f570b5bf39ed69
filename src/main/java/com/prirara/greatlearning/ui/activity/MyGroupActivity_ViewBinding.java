/*
 * Butter Knife binding for MyGroupActivity: the constructor finds the swipe list and the member
 * title in the given view, by default the window's decor view, and assigns them to the activity's
 * public fields.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyGroupActivity_ViewBinding implements Unbinder {
  public MyGroupActivity target;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSwipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.memberTitleTv = Utils.findRequiredViewAsType(source, R.id.member_title_tv, "field 'memberTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // unbind works once; it nulls both view fields and refuses a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
    target.memberTitleTv = null;
  }
}
