/*
 * Lays out a RecyclerView's rows as a plain LinearLayoutManager does, but an
 * IndexOutOfBoundsException thrown while laying out children is caught and printed instead of
 * ending the process.
 */
package com.prirara.greatlearning.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the inconsistency RecyclerView reports when the data changes
 * between a notify call and the next layout.
 */
public class MyContentLinearLayoutManager extends LinearLayoutManager {

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    public MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If this throws, only the current layout pass stops; the next notify call or
            // requestLayout runs onLayoutChildren again.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
