/*
 * Holds the token reply's fields. Only access_token and openid have getters, and those return null
 * when the field is missing.
 */
package com.prirara.greatlearning.entity;

/**
 * WeChat OAuth access_token reply.
 */
public class WxBean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
