/*
 * Shows a system message whose SystemAttachment carries a status type and a text.
 * inflateContentView caches five views from item_message_system. bindContentView then uses the
 * type to show a waiting line, an unsolved block or a completed block, and writes the text into
 * the matching TextView. The same comparisons against string resources decide both which view is
 * visible and which view gets the text.
 */
package com.prirara.greatlearning.yx.session.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.yx.session.extention.SystemAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 系统消息
 */
public class MsgViewHolderSystem extends MsgViewHolderBase {
    public TextView waitingTv;
    public TextView unsolvedTv;
    public RelativeLayout unsolvedRl;
    public TextView completedTv;
    public RelativeLayout completedRl;

    public MsgViewHolderSystem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        SystemAttachment attachment = (SystemAttachment) message.getAttachment();
        // With no attachment, the holder returns early and keeps the visibility and text left by
        // whatever message it showed before.
        if (attachment == null) {
            return;
        }

        String msg = attachment.getMsg();
        String msgType = attachment.getMsgType();
        // The waiting line is hidden for the unsolved and completed types and shown for any other
        // type.
        waitingTv.setVisibility(msgType.equals(context.getString(R.string.status_unsolved))
                || msgType.equals(context.getString(R.string.status_completed)) ? View.GONE : View.VISIBLE);
        completedRl.setVisibility(msgType.equals("completed") ? View.VISIBLE : View.GONE);
        unsolvedRl.setVisibility(msgType.equals(context.getString(R.string.status_unsolved)) ? View.VISIBLE : View.GONE);

        // Only one of the three TextViews receives the text, and the other two are not cleared.
        if (msgType.equals(context.getString(R.string.status_unsolved))) {
            unsolvedTv.setText(msg);
        } else if (msgType.equals(context.getString(R.string.status_completed))) {
            completedTv.setText(msg);
        } else {
            waitingTv.setText(msg);
        }
    }

    @Override
    public void inflateContentView() {
        // The fields stay null if these IDs are missing from the layout named in getContentResId,
        // and bindContentView then fails on them.
        waitingTv = findViewById(R.id.waiting_tv);
        completedRl = findViewById(R.id.completed_rl);
        completedTv = findViewById(R.id.completed_tv);
        unsolvedRl = findViewById(R.id.unsolved_rl);
        unsolvedTv = findViewById(R.id.unsolved_tv);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_message_system;
    }

}
