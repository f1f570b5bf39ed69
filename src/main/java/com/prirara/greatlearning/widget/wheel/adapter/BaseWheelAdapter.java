/*
 * Feeds a WheelView with its items plus wheelSize / 2 blank rows before and after them. Subclasses
 * create or bind only the item rows in bindView. getView makes the blank rows itself and gives
 * every row the wheel's row height. The item view type and the blank view type are separate, so a
 * blank view is only ever recycled into another blank row.
 */
package com.prirara.greatlearning.widget.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a WheelView. Besides the items of mList it shows wheelSize / 2 blank rows before and
 * after them, so that the first and the last item can reach the middle row of the wheel. The list
 * row at index i therefore shows the item at i - wheelSize / 2, and every row is given the wheel's
 * row height. Subclasses bind one item in bindView, with the position inside mList.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BLANK = 1;

    protected List<T> mList = new ArrayList<>();
    /**
     * With the default size of 1 there are no blank rows until WheelView sets the real size.
     */
    private int mWheelSize = 1;
    /**
     * Rows wrap their content until WheelView supplies its row height in pixels.
     */
    private int mItemHeight = AbsListView.LayoutParams.WRAP_CONTENT;

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    /**
     * Shows a copy of the list: later changes to the caller's list need another setData.
     */
    public void setData(List<T> list) {
        // Null gives an empty list, so getCount and getItem never meet a null list.
        mList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        notifyDataSetChanged();
    }

    /**
     * Blank rows before (and after) the items.
     */
    public int getBlankCount() {
        return mWheelSize / 2;
    }

    @Override
    public int getCount() {
        // Ten items on a wheel of 5 give 10 + 2 × 2 = 14 rows.
        return mList.size() + getBlankCount() * 2;
    }

    /**
     * The item at this position of mList, or null outside it.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getBlankCount();
        // With two blanks and ten items, rows 0–1 and 12–13 are blank and rows 2–11 are items.
        return index >= 0 && index < mList.size() ? TYPE_ITEM : TYPE_BLANK;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == TYPE_ITEM) {
            // Subclasses receive the index in mList, not the list row.
            view = bindView(position - getBlankCount(), convertView, parent);
        } else {
            // A recycled view is only passed in for the blank type here, so it can be reused as it
            // is.
            view = convertView != null ? convertView : new View(parent.getContext());
        }
        // Set on every row, bound or recycled, so each row has the wheel's row height across the
        // whole width.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return view;
    }
}
