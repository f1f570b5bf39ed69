/*
 * Holds the user profile fields. Only nickname has a getter, and unlike the empty-string beans it
 * returns null when missing.
 */
package com.prirara.greatlearning.entity;

import java.util.List;

/**
 * WeChat userinfo reply.
 */
public class WxUserBean {

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public List<String> privilege;
    public String unionid;

    public String getNickname() {
        return nickname;
    }
}
