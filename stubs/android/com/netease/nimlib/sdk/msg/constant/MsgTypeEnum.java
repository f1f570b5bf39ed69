// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.constant;

/**
 * undef is the type of an empty (anchor) message.
 */
public enum MsgTypeEnum {
    /**
     * Unlike the SDK's enum, this stub has no audio or file type.
     */
    undef,
    text,
    image,
    video,
    location,
    notification,
    tip,
    robot,
    custom
}
