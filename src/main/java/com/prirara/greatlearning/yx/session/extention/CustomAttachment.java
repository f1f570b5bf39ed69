/*
 * Base for custom attachments. It keeps the type code passed by each subclass constructor, wraps
 * the subclass's packData under that code in toJson, and passes only a non-null inner object to
 * parseFields.
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    public int attachType;

    public CustomAttachment(int type) {
        this.attachType = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseFields(data);
        }
    }

    public int getType() {
        return attachType;
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored; the same JSON is produced either way.
        return CustomAttachParser.packData(attachType, packData());
    }

    public abstract JSONObject packData();

    public abstract void parseFields(JSONObject data);
}
