/*
 * Shows a recommended-package message as plain text, reusing the text-message view holder and
 * supplying the attachment's content string as the displayed text.
 */
package com.prirara.greatlearning.yx.session.viewholder;

import com.prirara.greatlearning.yx.session.extention.OrderSetAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 推荐套餐
 */
public class MsgViewHolderOrderSetCustom extends MsgViewHolderText {
    public MsgViewHolderOrderSetCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        // The cast expects an OrderSetAttachment, so a message with another attachment type throws
        // ClassCastException when it is displayed.
        return ((OrderSetAttachment) message.getAttachment()).getContent();
    }
}
