/*
 * A plain data holder pairing an integer type with a nested message record made of string fields.
 * The getters for msg, orderId, type, msgType, content and tid replace null with an empty value,
 * so callers can read or compare them without null checks. The time, frequency, keyword-count and
 * reply-time getters return null as stored. Every field is public, so it can be set directly or
 * through its setter with the same effect.
 */
package com.prirara.greatlearning.entity;

public class OrderSetBean {

    public MsgBean msg;
    public int type;

    /**
     * With no message set, each call builds a new empty MsgBean that is not stored. Values set on
     * it are therefore lost, so attach a message with setMsg first.
     */
    public MsgBean getMsg() {
        if (msg == null)
            return new MsgBean();
        else return msg;
    }

    public int getType() {
        return type;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Its string type field is separate from the outer bean's integer type, and neither is derived
     * from the other.
     */
    public static class MsgBean {

        public String content;
        public String endTime;
        public String frequency;
        public String keyWordCount;
        public String replytime;
        public String startTime;
        public String tid;
        public String type;
        public String orderId;
        public String msgType;

        public String getOrderId() {
            // Null becomes the empty string; a value set to the empty string reads back the same
            // way, so the two cases can't be told apart here.
            if (orderId == null) return "";
            return orderId;
        }


        public String getType() {
            if (type == null) return "";
            return type;
        }


        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getMsgType() {
            if (msgType == null) return "";
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getContent() {
            if (content == null) return "";
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Unlike content, tid, orderId, type and msgType, this getter and the next four return
         * null unchanged when the field was never set.
         */
        public String getEndTime() {
            return endTime;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getKeyWordCount() {
            return keyWordCount;
        }

        public String getReplytime() {
            return replytime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTid() {
            if (tid == null) return "";
            return tid;
        }


        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setKeyWordCount(String keyWordCount) {
            this.keyWordCount = keyWordCount;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
