// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.Map;
import java.util.UUID;

/**
 * The in-memory message. A message built here is from the logged-in account; ImCore sets sender,
 * direction, status and time when it is sent, stored or delivered.
 */
public class IMMessageImpl implements IMMessage {
    private final String uuid = UUID.randomUUID().toString();
    String sessionId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    String fromAccount;
    String fromNick;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    String content;
    long time = System.currentTimeMillis();
    MsgAttachment attachment;
    /**
     * Attachment string as received, for a custom message whose attachment is not parsed yet.
     */
    String attachStr;
    Map<String, Object> remoteExtension;
    CustomMessageConfig config;
    /**
     * The member push option, push content and push payload are only stored: ImCore reads none of
     * them and sends no push, unlike the SDK, whose server builds offline pushes from them.
     */
    MemberPushOption memberPushOption;
    String pushContent;
    Map<String, Object> pushPayload;
    /**
     * Store order: ties of time are ordered by it. A message never stored sorts after all stored
     * ones of the same time.
     */
    long seq = Long.MAX_VALUE;
    /**
     * Saved by saveMessageToLocal (or failed to send): not part of the server history.
     */
    boolean local;

    public IMMessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = ImCore.currentAccount();
        this.fromNick = ImCore.nickOf(fromAccount);
    }

    /**
     * A new message to another session with this one's type, content, attachment and remote
     * extension.
     */
    public IMMessageImpl copyTo(String targetSessionId, SessionTypeEnum targetSessionType) {
        IMMessageImpl copy = new IMMessageImpl(targetSessionId, targetSessionType, msgType);
        copy.content = content;
        copy.attachment = getAttachment();
        copy.attachStr = attachStr;
        copy.remoteExtension = remoteExtension;
        return copy;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    /**
     * A received custom attachment is parsed by the registered parser the first time it is asked
     * for (ImCore parses it at delivery when a parser is already registered).
     */
    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachStr != null && msgType == MsgTypeEnum.custom) {
            attachment = ImCore.parseAttachment(attachStr);
        }
        return attachment;
    }

    @Override
    public String getAttachStr() {
        MsgAttachment current = getAttachment();
        return current != null ? current.toJson(false) : attachStr;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.memberPushOption = option;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }
}
