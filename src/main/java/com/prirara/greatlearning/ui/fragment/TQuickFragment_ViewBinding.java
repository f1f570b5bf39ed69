package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class TQuickFragment_ViewBinding implements Unbinder {
    private TQuickFragment target;

    private View viewTb1;
    private View viewTb2;
    private View viewTb3;
    private View viewEditRl;

    @UiThread
    public TQuickFragment_ViewBinding(final TQuickFragment target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.tb1, "field 'tb1' and method 'onClick'");
        target.tb1 = Utils.castView(view1, R.id.tb1, "field 'tb1'", TextView.class);
        viewTb1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.tb2, "field 'tb2' and method 'onClick'");
        target.tb2 = Utils.castView(view2, R.id.tb2, "field 'tb2'", TextView.class);
        viewTb2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.tb3, "field 'tb3' and method 'onClick'");
        target.tb3 = Utils.castView(view3, R.id.tb3, "field 'tb3'", TextView.class);
        viewTb3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);

        View view4 = Utils.findRequiredView(view, R.id.edit_rl, "method 'onClick'");
        viewEditRl = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TQuickFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb1 = null;
        target.tb2 = null;
        target.tb3 = null;
        target.mViewPager = null;

        viewTb1.setOnClickListener(null);
        viewTb1 = null;
        viewTb2.setOnClickListener(null);
        viewTb2 = null;
        viewTb3.setOnClickListener(null);
        viewTb3 = null;
        viewEditRl.setOnClickListener(null);
        viewEditRl = null;
    }
}
