// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows the content of one message in the message list. The list calls createView once per row
 * and bind for each message shown in it; a subclass gives its layout (getContentResId, or 0 for an
 * empty frame it fills in code), finds its views (inflateContentView) and fills them for the
 * current message (bindContentView).
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * Middle items (tips, notices) are centred instead of sitting on the sender's side.
     */
    public boolean isMiddleItem() {
        return false;
    }

    /**
     * Builds the content view for a row of parent (not attached to it) and lets the subclass find
     * its views.
     */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        int layout = getContentResId();
        view = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : new FrameLayout(context);
        inflateContentView();
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
