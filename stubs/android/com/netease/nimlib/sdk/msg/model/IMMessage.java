// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A message of a session, built by MessageBuilder. getContent is the text (null for custom, image,
 * video and location messages); getAttachStr is the attachment JSON (null when there is none).
 */
public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage message);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    String getContent();

    void setContent(String content);

    long getTime();

    MsgAttachment getAttachment();

    String getAttachStr();

    /**
     * The remote extension can only be read here; the SDK's IMMessage also has setRemoteExtension
     * and setAttachment.
     */
    Map<String, Object> getRemoteExtension();

    void setConfig(CustomMessageConfig config);

    void setMemberPushOption(MemberPushOption option);

    void setPushContent(String pushContent);

    void setPushPayload(Map<String, Object> pushPayload);
}
