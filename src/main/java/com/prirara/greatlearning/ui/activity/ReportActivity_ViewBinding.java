/*
 * Binds ReportActivity's edit text and submit view by id, then attaches a debouncing click
 * listener that forwards to the activity's onClick. The submit view is also kept in submitTvView
 * so unbind can remove its listener after clearing the activity's fields. A second unbind throws
 * because target is already null.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View submitTvView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportEdt = Utils.findRequiredViewAsType(source, R.id.report_edt, "field 'reportEdt'", EditText.class);
    // The view is looked up once and used for both the field and the click listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportEdt = null;
    target.submitTv = null;

    // The listener is removed from the kept view reference because the activity's field has
    // already been cleared.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
