/*
 * Shows a scrolling list as a picker wheel whose middle row is the selection. onMeasure fixes the
 * height at wheelSize rows, and the adapter adds wheelSize / 2 blank rows at each end. While the
 * list scrolls, the scroll listener works out which item sits in the middle and recolours the
 * rows. When scrolling stops, snapToMiddle scrolls the nearest item's row exactly into the middle.
 * setWheelAdapter must come before setWheelData. The background is rebuilt from the skin and style
 * whenever they or the view size change.
 */
package com.prirara.greatlearning.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.greatlearning.widget.wheel.adapter.BaseWheelAdapter;
import com.prirara.greatlearning.widget.wheel.graphics.DrawableFactory;
import com.prirara.greatlearning.widget.wheel.util.WheelViewException;

import java.util.List;

/**
 * A wheel picker on a ListView: wheelSize rows of equal height are visible, and the item in the
 * middle row is the selected one. When a scroll stops, the wheel snaps so that the item nearest
 * to the middle fills the middle row. The adapter (BaseWheelAdapter) pads the items with blank
 * rows, so the list row at index i shows item i - wheelSize / 2; putting list row i at the top of
 * the wheel therefore puts item i in the middle.
 */
public class WheelView<T> extends ListView {

    /**
     * Passed to DrawableFactory to choose how the background marks the middle row.
     */
    public enum Skin { Common, Holo, None }

    /**
     * Colours (ints) and text sizes (sp) of the wheel.
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int holoBorderColor = 0xFFDDDDDD;
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF333333;
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    /**
     * Height of one row in dp; at density 3 a row is 120 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    /**
     * Duration in milliseconds of the scroll that settles a row into the middle.
     */
    private static final int SNAP_DURATION = 150;

    private final int mItemHeight;
    private int mWheelSize = 3;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    /**
     * Index in the wheel data of the middle item; -1 while there is no data.
     */
    private int mCurrentPosition = -1;

    private final OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Snapping only once the list is idle keeps it from fighting a fling or drag.
            if (scrollState == SCROLL_STATE_IDLE) {
                snapToMiddle();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int middle = middleChildIndex();
            if (middle < 0) {
                return;
            }
            // Example with wheelSize 5 (two blanks): first visible row 7 and middle child 2 give
            // list row 9, which shows item 7. The result is clamped into the data.
            mCurrentPosition = clamp(firstVisibleItem + middle - blankCount());
            refreshRows();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at construction, so every row and the measured height use the same pixel value.
        mItemHeight = Math.round(ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // No divider, selector, cache hint, scrollbar or overscroll, so only the drawn background
        // marks the middle row.
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(mScrollListener);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        // The adapter is given the wheel size and row height before setAdapter, so its first rows
        // already have the blanks and the fixed height.
        adapter.setWheelSize(mWheelSize);
        adapter.setItemHeight(mItemHeight);
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (mWheelAdapter == null) {
            throw new WheelViewException("setWheelAdapter must be called before setWheelData");
        }
        mWheelAdapter.setData(list);
        // Re-clamps against the new data: position 9 with five items becomes 4, an empty list
        // gives -1, and -1 with data becomes 0.
        mCurrentPosition = clamp(mCurrentPosition);
    }

    /**
     * The number of visible rows: an odd number, so that one row is in the middle.
     */
    public void setWheelSize(int wheelSize) {
        // Zero, negative and even sizes are rejected, because an even count has no single middle
        // row.
        if (wheelSize < 1 || wheelSize % 2 == 0) {
            throw new WheelViewException("wheel size must be an odd number: " + wheelSize);
        }
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
        }
        // The measured height depends on the wheel size, so the view has to be measured again.
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refreshSkin();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshSkin();
        refreshRows();
    }

    /**
     * Puts the item at this position (of the wheel data) in the middle row.
     */
    @Override
    public void setSelection(int position) {
        mCurrentPosition = clamp(position);
        // Putting list row p at the top puts item p in the middle, because of the blank rows. With
        // no data the position is -1, and row 0 is used instead.
        super.setSelectionFromTop(Math.max(mCurrentPosition, 0), 0);
    }

    /**
     * The item in the middle row, or null when the wheel has no data.
     */
    public T getSelectionItem() {
        return mWheelAdapter == null ? null : mWheelAdapter.getItem(mCurrentPosition);
    }

    /**
     * The position in the wheel data of the item in the middle row, -1 when there is no data.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * A wheel has no highlighted (focused) row, so the list keeps the touch-mode behaviour of
     * ListView: setSelection only places a row and never selects it for the keyboard.
     */
    @Override
    public boolean isInTouchMode() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is ignored; the wheel is always wheelSize rows tall, e.g. 3 × 120 px
        // = 360 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The background is drawn for a fixed size, so it is built again whenever the size
        // changes.
        refreshSkin();
    }

    private int blankCount() {
        return mWheelSize / 2;
    }

    private int dataSize() {
        // Items only: the adapter's count minus its blank rows at both ends, e.g. 14 rows with two
        // blanks each side give 10.
        return mWheelAdapter == null ? 0 : mWheelAdapter.getCount() - 2 * mWheelAdapter.getBlankCount();
    }

    private int clamp(int position) {
        int size = dataSize();
        if (size == 0) {
            return -1;
        }
        // Example with 10 items: -3 becomes 0 and 12 becomes 9.
        return Math.max(0, Math.min(position, size - 1));
    }

    /**
     * The index of the child whose centre is nearest to the middle of the wheel, -1 without children.
     */
    private int middleChildIndex() {
        int middle = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            // The comparison is strict, so when two children are equally near, the earlier one
            // wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void snapToMiddle() {
        if (mCurrentPosition < 0) {
            return;
        }
        // List row of the current item (item plus blanks) minus the first visible row gives its
        // child index; null when that row is off screen.
        View row = getChildAt(mCurrentPosition + blankCount() - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        // The middle row's top should be itemHeight × blanks below the wheel's top. With 120 px
        // rows and one blank, a row top at 150 gives 30, so the list scrolls 30 px up.
        int distance = row.getTop() - mItemHeight * blankCount();
        if (distance != 0) {
            smoothScrollBy(distance, SNAP_DURATION);
        }
    }

    private void refreshSkin() {
        // Before the first layout the width is 0; onSizeChanged calls this again once a size is
        // known.
        if (getWidth() == 0) {
            return;
        }
        setBackground(DrawableFactory.createDrawable(mSkin, getWidth(), getHeight(), mStyle, getWidth(), mItemHeight));
    }

    /**
     * Gives the text of the middle row the selected colour and size, and the other rows the plain ones.
     */
    private void refreshRows() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            if (text == null) {
                continue;
            }
            // A child is selected when its list row minus the blanks equals the current item, e.g.
            // first 4, child 1 and one blank give item 4.
            boolean selected = first + i - blankCount() == mCurrentPosition;
            text.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        }
    }

    /**
     * Depth first, returning the first TextView found; in a WheelItem the ImageView is passed over
     * and its text is found.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
