// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A session with its latest message (sender and type) and its unread count.
 */
public interface RecentContact {
    String getContactId();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    int getUnreadCount();
}
