// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.netease.nimlib.sdk.NIMClient;

/**
 * The caller's own profile: counselor/getinfo (the UserBean), counselor/save (profile fields,
 * a new token) and counselor/save/phone (a new phone checked by its VERIFY code, a new token).
 */
public class ProfileRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        routes.get("counselor/getinfo", request -> request.store().toUserBean(request.user()));

        routes.post("counselor/save", request -> {
            // A profile field the body leaves out keeps its value.
            Store.User user = request.user();
            user.name = field(request, "name", user.name);
            user.avatar = field(request, "avatar", user.avatar);
            user.sex = field(request, "sex", user.sex);
            user.mail = field(request, "mail", user.mail);
            user.introduction = field(request, "introduction", user.introduction);
            user.information = field(request, "information", user.information);
            NIMClient.setUserInfo(user.id, user.name, user.avatar);
            return request.store().issueToken(user.id);
        });

        routes.post("counselor/save/phone", request -> {
            Store store = request.store();
            Store.User user = request.user();
            String phone = request.bodyString("phone");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError(400, "请输入手机号");
            }
            Store.User owner = store.userByPhone(phone);
            if (owner != null && owner != user) {
                throw new ApiError(400, "该手机号已绑定");
            }
            if (!store.checkCode(phone, Store.VERIFY, request.bodyString("code"))) {
                throw new ApiError(400, "验证码错误");
            }
            user.phone = phone;
            return store.issueToken(user.id);
        });
    }

    private static String field(Request request, String key, String old) {
        return request.body().containsKey(key) ? request.bodyString(key) : old;
    }
}
