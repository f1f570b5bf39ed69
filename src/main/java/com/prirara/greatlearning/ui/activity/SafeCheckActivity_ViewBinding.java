/*
 * Binds SafeCheckActivity's title, phone, code and submit views by id, and attaches debouncing
 * click listeners to the submit and SMS views, both forwarding to the activity's onClick. The SMS
 * view gets a listener but no field, which is why the activity looks it up itself. The views that
 * carry listeners are kept in submitBtView and smsTvView so unbind can detach them after clearing
 * the activity's fields. The debouncing listener is in addition to the AntiShake check inside
 * onClick. Calling unbind a second time throws because target is already null.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class SafeCheckActivity_ViewBinding implements Unbinder {
  public SafeCheckActivity target;

  public View submitBtView;

  public View smsTvView;

  @UiThread
  public SafeCheckActivity_ViewBinding(SafeCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCheckActivity_ViewBinding(final SafeCheckActivity target, View source) {
    this.target = target;

    View view;
    target.sendTitleTv = Utils.findRequiredViewAsType(source, R.id.send_title_tv, "field 'sendTitleTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    // One lookup serves both the submitBt field and its click listener.
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The lookup description names only the method, because sms_tv has no bound field.
    view = Utils.findRequiredView(source, R.id.sms_tv, "method 'onClick'");
    smsTvView = view;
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
    SafeCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendTitleTv = null;
    target.phoneTv = null;
    target.codeEdt = null;
    target.submitBt = null;

    // Listeners are removed from the kept view references, since the activity no longer holds
    // submitBt and never held smsTv here.
    submitBtView.setOnClickListener(null);
    submitBtView = null;
    smsTvView.setOnClickListener(null);
    smsTvView = null;
  }
}
