/*
 * Binds the case list screen's search box, search button, two tabs and pager on the activity, and
 * sends clicks on the button and tabs to its onClick through DebouncingOnClickListener.
 * findRequiredView fails when an id is missing from the layout. unbind clears the activity fields
 * and detaches the three listeners; a second call throws IllegalStateException because target is
 * already null.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class SharingCasesActivity_ViewBinding implements Unbinder {
  public SharingCasesActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View viewSearchTv;

  public View viewTb1;

  public View viewTb2;

  @UiThread
  public SharingCasesActivity_ViewBinding(SharingCasesActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharingCasesActivity_ViewBinding(final SharingCasesActivity target, View source) {
    this.target = target;

    View view;
    // The search box gets no click listener; its keyboard search action is set up in the
    // activity's initView.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    viewSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    viewTb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    viewTb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is looked up last and has no listener here; the activity adds its page change
    // listener itself.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingCasesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.searchTv = null;
    target.tb1 = null;
    target.tb2 = null;
    target.mViewPager = null;

    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
    viewTb1.setOnClickListener(null);
    viewTb1 = null;
    viewTb2.setOnClickListener(null);
    viewTb2 = null;
  }
}
