// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Attachment of a message. toJson gives the attachment string carried with the message
 * (IMMessage.getAttachStr).
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
