/*
 * Wires BindPhoneActivity's views: assigns phoneEdt, codeEdt and submitBt, and routes clicks on
 * submit_bt and sms_tv to target.onClick through DebouncingOnClickListener. unbind clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * Held, like smsTvView, only so unbind can remove the click listener.
   */
  public View submitBtView;

  public View smsTvView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    submitBtView = view;
    // ButterKnife's DebouncingOnClickListener drops a click arriving right after another bound
    // click, before the activity's own AntiShake check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // sms_tv is bound for its click method only, so no activity field is set for it here.
    view = Utils.findRequiredView(source, R.id.sms_tv, "method 'onClick'");
    smsTvView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.submitBt = null;

    // Listeners are detached so the views no longer call into the unbound activity.
    submitBtView.setOnClickListener(null);
    submitBtView = null;
    smsTvView.setOnClickListener(null);
    smsTvView = null;
  }
}
