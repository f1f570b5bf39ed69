package com.prirara.stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in (OAuth) server, which the app calls directly from WXEntryActivity:
 * sns/oauth2/access_token (code -> access_token + openid) and sns/userinfo (access_token + openid ->
 * nickname). Answers are WeChat's raw JSON (no envelope); a refusal is {errcode, errmsg}.
 *
 * <p>The code is what the WeChat app hands to the SDK once its user agreed (SendAuth.Resp.code):
 * authorize(...) plays that part, and a run or test delivers the code to WXEntryActivity.
 */
public class WeChat {
    /** A WeChat user known to the stand-in. */
    private static class Account {
        final String openId;
        final String nickname;

        Account(String openId, String nickname) {
            this.openId = openId;
            this.nickname = nickname;
        }
    }

    /** code not yet exchanged -> who agreed */
    private final Map<String, Account> codes = new HashMap<>();
    /** access_token -> whose */
    private final Map<String, Account> tokens = new HashMap<>();

    /** The WeChat user (openId, nickname) agrees to the app's sign-in request: a new one-time code. */
    public synchronized String authorize(String openId, String nickname) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new Account(openId, nickname));
        return code;
    }

    /** sns/oauth2/access_token: the code (used once) for {access_token, expires_in, refresh_token, openid, scope}. */
    public synchronized Map<String, Object> accessToken(String code) {
        Account account = code == null ? null : codes.remove(code);
        if (account == null) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens are kept here with no expiry, although expires_in says 7200 seconds; WeChat's
        // access_token stops working after that time.
        tokens.put(token, account);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token);
        body.put("expires_in", 7200);
        body.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        body.put("openid", account.openId);
        body.put("scope", "snsapi_userinfo");
        return body;
    }

    /** sns/userinfo: the token's user, {openid, nickname}, when openid is theirs. */
    public synchronized Map<String, Object> userInfo(String accessToken, String openId) {
        Account account = accessToken == null ? null : tokens.get(accessToken);
        if (account == null || !account.openId.equals(openId)) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        // WeChat's sns/userinfo also answers fields such as sex, headimgurl and privilege; this
        // stub returns only openid and nickname.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("openid", account.openId);
        body.put("nickname", account.nickname);
        return body;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errcode", code);
        body.put("errmsg", msg);
        return body;
    }
}
