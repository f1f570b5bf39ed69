/*
 * System-info payload (type 7) holding a message text and a message-type string.
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSONObject;

public class SystemAttachment extends CustomAttachment {

    public String msg;
    public String msgType;

    public final String KEY_MSG = "msg";
    /**
     * This inner "type" key sits inside the "msg" object and is separate from the outer numeric
     * type, e.g. {"type":7,"msg":{"msg":"...","type":"..."}}.
     */
    public final String KEY_TYPE = "type";


    public SystemAttachment() {
        super(CustomAttachmentType.SystemInfo);
    }

    @Override
    public void parseFields(JSONObject data) {
        msg = data.getString(KEY_MSG);
        // Read with getString, so a numeric value arrives as its text form.
        msgType = data.getString(KEY_TYPE);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_MSG, msg);
        data.put(KEY_TYPE, msgType);

        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public SystemAttachment(String msg, String msgType) {
        this();
        this.msg = msg;
        this.msgType = msgType;
    }

}
