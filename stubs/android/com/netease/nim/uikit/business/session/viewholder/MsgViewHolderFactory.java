// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Which view holder shows a message: the holder registered for a custom message's attachment
 * class (or its nearest registered superclass), the registered tip holder for tips, and
 * MsgViewHolderText for everything else.
 */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    public static synchronized void register(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    public static synchronized void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip && tipMsgViewHolder != null) {
            return tipMsgViewHolder;
        }
        if (message.getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment attachment = message.getAttachment();
            for (Class<?> type = attachment != null ? attachment.getClass() : null; type != null; type = type.getSuperclass()) {
                Class<? extends MsgViewHolderBase> viewHolder = viewHolders.get(type);
                if (viewHolder != null) {
                    return viewHolder;
                }
            }
        }
        // Image, audio, video and location messages also end here. The UIKit gives each of them
        // its own holder and uses MsgViewHolderUnknown for custom attachments that have no
        // registered holder.
        return MsgViewHolderText.class;
    }
}
