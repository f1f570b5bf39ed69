/*
 * Connects MentorSelectActivity's four view fields to views found by id under a source view, and
 * sends clicks on the submit and search views to the activity's onClick. unbind reverses this by
 * nulling the fields, removing both listeners and dropping the target.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class MentorSelectActivity_ViewBinding implements Unbinder {
  public MentorSelectActivity target;

  public View submitBtView;

  public View searchTvView;

  @UiThread
  public MentorSelectActivity_ViewBinding(MentorSelectActivity target) {
    // The activity's window decor view serves as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorSelectActivity_ViewBinding(final MentorSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when a required id is missing or has
    // the wrong view type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    submitBtView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, in addition
    // to the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdit'", EditText.class);
    // search_tv gets a click listener only and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    searchTvView = view;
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
    MentorSelectActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.submitBt = null;
    target.searchEdit = null;

    // Removing the listeners stops the views from holding the former target.
    submitBtView.setOnClickListener(null);
    submitBtView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
