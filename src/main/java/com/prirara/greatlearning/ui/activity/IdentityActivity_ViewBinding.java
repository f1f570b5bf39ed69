/*
 * Butter Knife binding that assigns the number field, hint text and enter button to the identity
 * activity's fields and sends button clicks to its onClick; unbind clears the fields and removes
 * the listener.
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

public class IdentityActivity_ViewBinding implements Unbinder {
  public IdentityActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  public View enterBtView;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    target.numberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'numberEdt'", EditText.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    View view;
    // Looked up untyped first and cast afterwards, because the button needs both the field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.enter_bt, "field 'enterBt' and method 'onClick'");
    target.enterBt = Utils.castView(view, R.id.enter_bt, "field 'enterBt'", Button.class);
    enterBtView = view;
    // Forwards to onClick after filtering rapid repeat clicks, in front of the activity's own
    // AntiShake check.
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
    IdentityActivity target = this.target;
    // unbind works once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEdt = null;
    target.hintTv = null;
    target.enterBt = null;

    // Removing the listener stops later clicks from calling the activity after unbind.
    enterBtView.setOnClickListener(null);
    enterBtView = null;
  }
}
