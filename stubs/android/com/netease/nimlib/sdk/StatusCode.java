// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk;

/**
 * Online status of the IM client.
 */
public enum StatusCode {
    /**
     * Unlike the SDK's enum, this stub has no transient states such as CONNECTING or NET_BROKEN.
     */
    UNLOGIN,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN;

    /**
     * True for the states the client does not leave by itself: the user must log in again.
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN;
    }
}
