/*
 * Fallback for unrecognized types. It keeps the inner JSON as text and re-parses it in packData,
 * so the payload is re-sent under outer type 0, not its original code.
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 用于解析无法识别的自定义消息
 */
public class DefaultCustomAttachment extends CustomAttachment {

    public String content;

    public DefaultCustomAttachment() {
        // 0 matches none of the codes in CustomAttachmentType.
        super(0);
    }

    @Override
    public void parseFields(JSONObject data) {
        content = data.toJSONString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        // If parsing throws, null is returned, and CustomAttachParser.packData then omits the
        // "msg" key.
        JSONObject json = null;
        try {
            json = JSON.parseObject(content);
        } catch (Exception e) {
            // content is not a JSON object
        }

        return json;
    }
}
