/*
 * Binds LoginActivity's views and clicks. The constructor finds the input fields, the certificate
 * row, the hint and the submit button by id and assigns them to the activity. It then routes
 * clicks on submit_bt, sms_tv and cancel_tv to target.onClick through debouncing listeners. It
 * keeps those three views so that unbind can detach their listeners and null every bound field,
 * after which a second unbind throws.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewSubmitBt;

  public View viewSmsTv;

  public View viewCancelTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    target.verifyCodeLl = Utils.findRequiredViewAsType(source, R.id.verify_code_ll, "field 'verifyCodeLl'", LinearLayout.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.numberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'numberEdt'", EditText.class);
    // submit_bt is both a field and a click source, so it is found once and the same view is used
    // for the cast and the listener. sms_tv is only a click source, which is why the activity
    // looks it up itself.
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    viewSubmitBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_tv, "method 'onClick'");
    viewSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancelTv = view;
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
    LoginActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of running again
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.verifyCodeLl = null;
    target.hintTv = null;
    target.numberEdt = null;
    target.submitBt = null;

    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;
    viewSmsTv.setOnClickListener(null);
    viewSmsTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
