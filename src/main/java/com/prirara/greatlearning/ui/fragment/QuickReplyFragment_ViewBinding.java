/*
 * Binds QuickReplyFragment's list and add button to the inflated layout. The constructor looks up
 * each view by id in source, assigns it to the target's field, and routes add button clicks
 * through a DebouncingOnClickListener to target.onClick. unbind reverses this once: it clears both
 * fields and the click listener. A second call throws because target is already null.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class QuickReplyFragment_ViewBinding implements Unbinder {
    public QuickReplyFragment target;

    public View viewAddTv;

    @UiThread
    public QuickReplyFragment_ViewBinding(final QuickReplyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if add_tv is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
        target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
        viewAddTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSwipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuickReplyFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the views are released, so any later unbind call reaches the
        // exception above.
        this.target = null;

        target.mSwipeRecyclerView = null;
        target.addTv = null;

        this.viewAddTv.setOnClickListener(null);
        this.viewAddTv = null;
    }
}
