// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A notification sent by the app server or another client, not stored as a message. Runs and tests
 * build one with the setters and hand it to NIMClient.deliverNotification.
 */
public class CustomNotification implements Serializable {
    /**
     * The SDK's notification also carries a send time and an online-only flag, which this stub
     * lacks.
     */
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
