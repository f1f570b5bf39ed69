/*
 * Attaches the fragment's mSwipeRecyclerView field to the view with that id in the inflated
 * layout, and clears the field again on unbind.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectReplyFragment_ViewBinding implements Unbinder {
    public CollectReplyFragment target;

    @UiThread
    public CollectReplyFragment_ViewBinding(CollectReplyFragment target, View source) {
        this.target = target;

        // The lookup throws if the view is absent or has another type; the string names the field
        // in that error.
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSwipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means a second unbind call reaches the exception above.
        this.target = null;

        target.mSwipeRecyclerView = null;
    }
}
