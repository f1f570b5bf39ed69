package com.prirara.greatlearning.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class TestContactFragment_ViewBinding implements Unbinder {
    private TestContactFragment target;

    private View viewAddTest;

    @UiThread
    public TestContactFragment_ViewBinding(final TestContactFragment target, View sourceView) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(sourceView, R.id.add_test, "method 'onClick'");
        viewAddTest = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewAddTest.setOnClickListener(null);
        viewAddTest = null;
    }
}
