/*
 * Shows a course attachment message as plain text, reusing the text-message view holder and
 * supplying the attachment's name as the string it displays.
 */
package com.prirara.greatlearning.yx.session.viewholder;

import com.prirara.greatlearning.yx.session.extention.CourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * listen
 */
public class MsgViewHolderListen extends MsgViewHolderText {
    public MsgViewHolderListen(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        // The cast expects a CourseAttachment, so a message carrying any other attachment type
        // throws ClassCastException here.
        return ((CourseAttachment) message.getAttachment()).getName();
    }
}
