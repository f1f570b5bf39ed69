/*
 * Wires TListenFragment's four views to its fields using Butter Knife's Utils, and unwires them
 * again. Only search_tv gets a debouncing click listener that forwards to the fragment's onClick,
 * and that view is kept so unbind can remove the listener. unbind nulls the fragment's fields and
 * the listener, and a second call throws because target was already cleared.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class TListenFragment_ViewBinding implements Unbinder {

    public TListenFragment target;

    public View viewSearchTv;

    @UiThread
    public TListenFragment_ViewBinding(TListenFragment b, View source) {
        this.target = b;
        b.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // search_tv is both a field and a click source, so it is found once, cast into the field
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
        b.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
        viewSearchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.onClick(p0);
            }
        });
        b.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
        b.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        TListenFragment b = target;
        if (b == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        b.mRecyclerView = null;
        b.searchTv = null;
        b.editTextMessage = null;
        b.progressBar = null;

        viewSearchTv.setOnClickListener(null);
        viewSearchTv = null;
    }
}
