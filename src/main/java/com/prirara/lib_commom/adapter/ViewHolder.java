/*
 * Row holder that memoizes findViewById results per view id and offers chainable setters for text,
 * hint and image resources on those children.
 */
package com.prirara.lib_commom.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    //缓存已查找过的子View
    public SparseArray<View> mViews;

    /**
     *
     * @param itemView item的View
     */
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The first call for an id searches itemView and stores the result, and later calls read the
     * SparseArray. A null result is stored too, so it is searched again next time. The cast is
     * unchecked, so a wrong T fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view=itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends ViewGroup> T getViewGroup(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view=itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Each setter returns this so calls chain, e.g. holder.setText(a, x).setImageResource(b, r).
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setHintText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setHint(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawable);
        return this;
    }
}
