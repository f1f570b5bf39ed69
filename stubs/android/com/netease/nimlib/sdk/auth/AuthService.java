// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Login of the IM client. login succeeds only for an account/token pair registered by the app
 * server (NIMClient.registerAccount); otherwise the callback gets onFailed(302).
 */
public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /**
     * Client type of the device that kicked this one out (set by NIMClient.kick), 0 when none.
     */
    int getKickedClientType();
}
