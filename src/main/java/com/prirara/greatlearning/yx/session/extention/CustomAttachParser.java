/*
 * Converts between custom IM message content and CustomAttachment subclasses. packData wraps a
 * type number and an optional data object as {"type": n, "msg": {...}}. parse reads those two keys
 * back, picks a subclass by type, and hands the inner object to fromJson.
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "msg";

    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_PATH = "path";


    public static String packData(int type, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put(KEY_TYPE, type);
        // With null data no "msg" key is written, so parse later gets null for it and fromJson
        // skips parseFields.
        if (data != null) {
            json.put(KEY_DATA, data);
        }

        return json.toJSONString();
    }

    @Override
    public MsgAttachment parse(String content) {
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(content);
            // A missing or non-numeric "type" throws here, before any subclass is chosen, so parse
            // returns null.
            int type = obj.getInteger(KEY_TYPE);
            JSONObject data = obj.getJSONObject(KEY_DATA);

            switch (type) {
                case CustomAttachmentType.SystemInfo:
                    attachment = new SystemAttachment();
                    break;
                case CustomAttachmentType.Course:
                    attachment = new CourseAttachment();
                    break;
                case CustomAttachmentType.OrderSet:
                    attachment = new OrderSetAttachment();
                    break;
                // Every other code lands here, including Sticker (3), which has no case of its
                // own.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            attachment.fromJson(data);
        } catch (Exception e) {
            // unparseable content is ignored
        }

        // Null when parsing failed before the switch; if fromJson threw afterwards, the partly
        // filled subclass is still returned.
        return attachment;
    }
}
