// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK's enum also has draft, read and unread statuses, which this stub lacks.
 */
public enum MsgStatusEnum {
    sending,
    success,
    fail
}
