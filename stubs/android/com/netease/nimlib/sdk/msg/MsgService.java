// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /**
     * With setChattingAccount: no session is on screen.
     */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /**
     * Sends the message as the logged-in account: it is stored with status success, its session's
     * recent contact is updated, and the callback gets onSuccess. It is not echoed to the receive
     * observers. Fails with 1000 when not logged in, 803 when the team does not exist and 804 when
     * the account is not a member of it (status fail).
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Stores the message locally only (the server history of pullMessageHistory does not hold it).
     * notify true: the recent contact is updated and the receive observers are told.
     */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /**
     * Server history of the anchor's session: up to limit messages older than the anchor, newest
     * first.
     */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);

    /**
     * Local history of the anchor's session (sent, received and locally saved messages): up to
     * limit messages older (QUERY_OLD) or newer (QUERY_NEW) than the anchor, nearest to the anchor
     * first, in ascending time order when asc is true, descending otherwise.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /**
     * Removes the message from the local history.
     */
    void deleteChattingHistory(IMMessage message);

    /**
     * Stores the message's new status.
     */
    void updateIMMessageStatus(IMMessage message);

    /**
     * Recent sessions, latest message first, with their unread counts.
     */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Marks the session as the one on screen: its unread count is cleared and messages received in
     * it do not add to it. MSG_CHATTING_ACCOUNT_NONE with SessionTypeEnum.None clears the mark.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /**
     * Parser for the attachment strings of received custom messages.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
