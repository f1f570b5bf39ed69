// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Turns the attachment string of a received custom message back into an attachment
 * (MsgService.registerCustomAttachmentParser).
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
