// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Out: sent or stored by this client; In: received from another account.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
