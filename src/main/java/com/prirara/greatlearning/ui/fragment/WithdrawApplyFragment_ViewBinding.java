/*
 * Connects the withdrawal fragment's fields to the views in its layout by id, and sends clicks on
 * all_tv and withdraw_tv to its onClick through a debouncing listener. The constructor fills the
 * fields when the layout is bound. unbind reverses this by clearing every field and both click
 * listeners, and a second call to unbind throws.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class WithdrawApplyFragment_ViewBinding implements Unbinder {
  public WithdrawApplyFragment target;

  /**
   * Kept so unbind can remove the click listener from all_tv.
   */
  public View allTvView;

  /**
   * Kept so unbind can remove the click listener from withdraw_tv.
   */
  public View withdrawTvView;

  @UiThread
  public WithdrawApplyFragment_ViewBinding(final WithdrawApplyFragment target, View source) {
    this.target = target;

    View view;
    target.withdrawNumEdt = Utils.findRequiredViewAsType(source, R.id.withdraw_numEdt, "field 'withdrawNumEdt'", EditText.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    // all_tv is both a bound field and a click source, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onClick'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    // withdraw_tv is bound the same way as all_tv, as a field and as a click source that forwards
    // to onClick.
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv' and method 'onClick'");
    target.withdrawTv = Utils.castView(view, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    withdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawApplyFragment target = this.target;
    // target being null means unbind already ran. Clearing it next makes any further call fail the
    // same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawNumEdt = null;
    target.balanceTv = null;
    target.allTv = null;
    target.wxIv = null;
    target.accountTv = null;
    target.withdrawTv = null;
    target.errorTv = null;

    // Removing the listeners drops the references they hold to the fragment through target.
    allTvView.setOnClickListener(null);
    allTvView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
  }
}
