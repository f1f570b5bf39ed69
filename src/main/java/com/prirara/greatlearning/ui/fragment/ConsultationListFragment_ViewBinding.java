package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

/**
 * Connects the layout views to the fragment's fields and sends clicks on tb1, tb2 and team_cl to
 * onClick. unbind undoes all of this.
 */
public class ConsultationListFragment_ViewBinding implements Unbinder {
  public ConsultationListFragment target;

  public View tb1View;
  public View tb2View;
  public View teamClView;

  @UiThread
  public ConsultationListFragment_ViewBinding(final ConsultationListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    tb1View = view;
    // This listener drops a click that follows another too closely, before onClick's own AntiShake
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    tb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.groupTimeTv = Utils.findRequiredViewAsType(source, R.id.group_time_tv, "field 'groupTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.messageHintTv = Utils.findRequiredViewAsType(source, R.id.message_hintTv, "field 'messageHintTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // team_cl has no field. Its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.team_cl, "method 'onClick'");
    teamClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationListFragment target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb1 = null;
    target.tb2 = null;
    target.mViewPager = null;
    target.groupTimeTv = null;
    target.contentTv = null;
    target.messageHintTv = null;
    target.progressBar = null;

    // Clearing the listeners stops these views from keeping the fragment reachable.
    tb1View.setOnClickListener(null);
    tb1View = null;
    tb2View.setOnClickListener(null);
    tb2View = null;
    teamClView.setOnClickListener(null);
    teamClView = null;
  }
}
