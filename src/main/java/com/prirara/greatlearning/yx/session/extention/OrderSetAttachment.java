/*
 * Settings payload for custom messages of type OrderSet (9). parseFields reads ten keys from the
 * inner JSON object. packData and jsonString write the same ten keys, as an object and as a
 * string. Setters and a full constructor let callers build one to send through
 * CustomAttachment.toJson.
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSONObject;

public class OrderSetAttachment extends CustomAttachment {

    /**
     * The payload's own type, separate from attachType (9); getType returns this field.
     */
    public int  type;
    public String msgType;
    public String tid;
    public String startTime;//开始时间
    public String endTime;//结束时间
    public int frequency;//回复次数
    public String orderId;//用户order id
    public int keyWordCount;//关键字个数
    public String replytime;//当前回复的时间
    /**
     * Only its getter and setter touch this field; parseFields, packData and the jsonString()
     * method neither read nor write it.
     */
    public String jsonString;
    public String content;

    public OrderSetAttachment() {
        super(CustomAttachmentType.OrderSet);
    }

    @Override
    public void parseFields(JSONObject data) {
        // type, frequency and keyWordCount are unboxed from getInteger, so a missing key throws.
        // Fields later in this list then stay unset, and CustomAttachParser.parse returns the
        // partly filled object.
        type= data.getInteger("type");
        msgType=data.getString("msgType");
        tid=data.getString("tid");
        startTime=data.getString("startTime");
        endTime=data.getString("endTime");
        frequency=data.getInteger("frequency");
        orderId=data.getString("orderId");
        keyWordCount=data.getInteger("keyWordCount");
        replytime=data.getString("replytime");
        content=data.getString("content");
    }



    @Override
    public JSONObject packData() {
        // Uses exactly the keys parseFields reads, so a pack-then-parse round trip restores every
        // field except jsonString.
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("msgType",msgType);
        data.put("tid",tid);
        data.put("startTime",startTime);
        data.put("endTime",endTime);
        data.put("frequency",frequency);
        data.put("orderId",orderId);
        data.put("keyWordCount",keyWordCount);
        data.put("replytime",replytime);
        data.put("content",content);
        return data;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getJsonString() {
        return jsonString;
    }

    public int getKeyWordCount() {
        return keyWordCount;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReplytime() {
        return replytime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Reports the payload field. After the no-arg constructor it is 0 while attachType is 9.
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * Same ten keys as packData, serialized straight to text.
     */
    public String jsonString(){
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("msgType",msgType);
        data.put("tid",tid);
        data.put("startTime",startTime);
        data.put("endTime",endTime);
        data.put("frequency",frequency);
        data.put("orderId",orderId);
        data.put("keyWordCount",keyWordCount);
        data.put("replytime",replytime);
        data.put("content",content);
        return data.toJSONString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setKeyWordCount(int keyWordCount) {
        this.keyWordCount = keyWordCount;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * this() fixes attachType at 9, while the type argument only fills the payload field. For
     * example, passing 2 gives getType() == 2, but toJson still writes outer type 9 with "type": 2
     * inside "msg".
     */
    public OrderSetAttachment(int type, String msgType, String tid, String startTime, String endTime, int frequency, String orderId, int keyWordCount, String replytime,  String content) {
        this();
        this.type = type;
        this.msgType = msgType;
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.orderId = orderId;
        this.keyWordCount = keyWordCount;
        this.replytime = replytime;
        this.content = content;
    }
}
