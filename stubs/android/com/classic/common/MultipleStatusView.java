package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MultipleStatusView (com.classic.common:multiple-status-view), written from the project's callers:
 * a FrameLayout whose children (from the layout) are the content. showEmpty() hides them and shows an empty-state
 * text; a click on it calls the retry listener. showContent() shows the content children again.
 */
public class MultipleStatusView extends FrameLayout {
    /**
     * Only the empty state exists here; the library's loading, error and no-network states have no
     * counterpart.
     */
    private TextView emptyView;
    private View.OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? View.GONE : View.VISIBLE);
        }
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            // A fixed text view, where the library inflates its empty view from a layout resource.
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? View.VISIBLE : View.GONE);
        }
    }
}
