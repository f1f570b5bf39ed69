/*
 * Holds the payout account's id, openId and nickName. Each getter returns an empty string in place
 * of null.
 */
package com.prirara.greatlearning.entity;

/**
 * The bound WeChat payout account.
 */
public class OffAccountBean {

    public String id;
    public String openId;
    public String nickName;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOpenId() {
        return openId == null ? "" : openId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }
}
