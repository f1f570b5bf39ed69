// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * WeChat's sign-in calls the app makes from WXEntryActivity (Store.weChat), at the paths of WeChat's URLs
 * (sns/oauth2/access_token, sns/userinfo) from the host root; raw JSON as WeChat answers, no envelope, no token.
 */
public class WeChatRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        // Only code is read; WeChat's endpoint also requires appid, secret and grant_type, which
        // this stub never checks.
        routes.openGet("/sns/oauth2/access_token",
            request -> json(request.store().weChat.accessToken(request.query("code"))));
        routes.openGet("/sns/userinfo",
            request -> json(request.store().weChat.userInfo(request.query("access_token"), request.query("openid"))));
    }

    private static Raw json(Object body) {
        return new Raw("application/json;charset=UTF-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
