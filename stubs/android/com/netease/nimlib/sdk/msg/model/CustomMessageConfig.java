// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * enableUnreadCount false: a received message does not add to its session's unread count.
 */
public class CustomMessageConfig implements Serializable {
    /**
     * The SDK's config has more flags, such as enablePush and enableHistory; only this one exists
     * here.
     */
    public boolean enableUnreadCount = true;
}
