package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.prirara.lib_commom.widget.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View tb1View;
    public View tb2View;
    public View tb3View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
        target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
        tb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
        target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
        tb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onClick'");
        target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", TextView.class);
        tb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayoutCompat.class);
        target.messageMineHintTv = Utils.findRequiredViewAsType(source, R.id.message_mine_hintTv, "field 'messageMineHintTv'", TextView.class);
        target.messageConsultationHintTv = Utils.findRequiredViewAsType(source, R.id.message_consultation_hintTv, "field 'messageConsultationHintTv'", TextView.class);
        target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.mUnScrollViewPager, "field 'mUnScrollViewPager'", UnScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb1 = null;
        target.tb2 = null;
        target.tb3 = null;
        target.tabLl = null;
        target.messageMineHintTv = null;
        target.messageConsultationHintTv = null;
        target.mUnScrollViewPager = null;

        tb1View.setOnClickListener(null);
        tb1View = null;
        tb2View.setOnClickListener(null);
        tb2View = null;
        tb3View.setOnClickListener(null);
        tb3View = null;
    }
}
