/*
 * Constants for WeChat login: the app id and secret sent in the token request, a state tag, and
 * the OAuth grant type used to exchange an authorization code.
 */
package com.prirara.greatlearning.wxapi;

public class WXConfig {

    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";
    public static final String APP_STATE_WX = "wx_login";
    public static final String GRAN_TYPE = "authorization_code";
}
