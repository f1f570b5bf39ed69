/*
 * Builds a one-row popup from a single params map and lets the caller react when that row is
 * tapped. The row's label is worked out once, at construction, from the map's state value; after
 * that only windowContentChanged changes it. The listener must be set before a tap for
 * onStateChanged to fire, and every tap closes the window.
 */
package com.prirara.greatlearning.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.popupwindow.BaseRecyclePopupWindow;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Drop-down with one item that offers the opposite of the current online state ("state" in
 * params: 在线 or 离线). Tapping it reports onStateChanged and closes the window.
 */
public class OnlineStateWindow extends BaseRecyclePopupWindow<Map<Object, Object>> {

    public OnPopupClickListener onPopupClickListener;

    public OnlineStateWindow(Context context, Map<Object, Object> params) {
        // The map is wrapped as a one-element list, so initBase always finds it at index 0.
        super(context, Collections.singletonList(params));
    }

    @Override
    public int getLayout() {
        return R.layout.window_online_state;
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initBase(View contentView, List<Map<Object, Object>> dataList) {
        // Runs inside the super constructor, so only the content view is used here.
        Object state = dataList.get(0).get("state");
        TextView itemTv = contentView.findViewById(R.id.online_state_item_tv);
        // Any state other than exactly 在线, including a missing one, makes the row offer 在线.
        itemTv.setText("在线".equals(state) ? "离线" : "在线");
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, because it can only be set after the
                // constructor that runs this code has returned.
                if (onPopupClickListener != null) {
                    onPopupClickListener.onStateChanged();
                }
                dismiss();
            }
        });
    }

    public void windowContentChanged(String text) {
        ((TextView) getContentView().findViewById(R.id.online_state_item_tv)).setText(text);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    public interface OnPopupClickListener {
        void onStateChanged();
    }
}
