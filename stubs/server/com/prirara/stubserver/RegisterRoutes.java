// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login and the choice of a supervising mentor: phone check, certificates, sms codes
 * (issued per phone and type, each good for one check), login (a new phone registers with an unused certificate),
 * isMentor (the caller's state as a non-success code, never success), the mentor list, the intern's application
 * to a mentor and the chosen mentor's card.
 */
public class RegisterRoutes implements RouteFile {
    /** isMentor's codes: no mentor chosen, waiting for the mentor, accepted (practice), a formal mentor */
    static final int NO_TUTOR = 4004;
    static final int WAITING = 6;
    static final int PRACTICE = 4;
    static final int FORMAL = 5;
    /** login refused: wrong or used code, or a new phone without a valid certificate */
    static final int LOGIN_REFUSED = 40002;
    static final int NOT_REGISTERED = 5000;

    @Override
    public void register(Routes routes) {
        routes.openGet("register/verifyPhone/{phone}", request -> {
            if (request.store().userByPhone(request.path("phone")) == null) {
                throw new ApiError(NOT_REGISTERED, "该手机号未注册");
            }
            return null;
        });

        routes.openGet("register/verifyCredential", request -> {
            if (!request.store().certificateUnused(request.query("credential"))) {
                throw new ApiError(-1, "证书编号无效");
            }
            return null;
        });

        routes.openGet("code/getCode/{phone}/{type}", request -> {
            request.store().issueCode(request.path("phone"), request.path("type"));
            return null;
        });

        routes.get("code/verify", request -> {
            String phone = request.query("phone");
            if (phone == null || !phone.equals(request.user().phone)) {
                throw new ApiError(-1, "手机号与当前账号不符");
            }
            if (!request.store().checkCode(phone, request.query("type"), request.query("code"))) {
                throw new ApiError(LOGIN_REFUSED, "验证码错误");
            }
            return null;
        });

        routes.openPost("register/login", request -> {
            Store store = request.store();
            String phone = request.bodyString("phone");
            String certificate = request.bodyString("certificate");
            Store.User user = store.userByPhone(phone);
            if (user == null && !store.certificateUnused(certificate)) {
                throw new ApiError(LOGIN_REFUSED, "证书编号无效");
            }
            if (!store.checkCode(phone, Store.LOGIN, request.bodyString("code"))) {
                throw new ApiError(LOGIN_REFUSED, "验证码错误");
            }
            if (user == null) {
                String id;
                do {
                    id = "gl" + (10000 + store.nextId());
                } while (store.user(id) != null);
                user = store.addUser(id, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.certificate = certificate;
                store.useCertificate(certificate);
            }
            return store.loginBody(user, store.issueToken(user.id));
        });

        routes.get("isMentor", request -> {
            Store.User user = request.user();
            if (Store.FORMAL.equals(user.type)) {
                throw new ApiError(FORMAL, "正式导师");
            }
            if (Store.PASS.equals(user.applyStatus)) {
                throw new ApiError(PRACTICE, "实习中");
            }
            if (Store.AUDIT.equals(user.applyStatus)) {
                throw new ApiError(WAITING, "等待带教老师确认");
            }
            throw new ApiError(NO_TUTOR, "请选择带教老师");
        });

        routes.openGet("register/getMentor", request -> {
            Store store = request.store();
            String keyWord = request.query("keyWord");
            List<Map<String, Object>> mentors = new ArrayList<>();
            for (Store.User user : store.users()) {
                if (Store.FORMAL.equals(user.type)
                        && (keyWord == null || keyWord.isEmpty() || user.name.contains(keyWord))) {
                    mentors.add(mentorRecord(store, user));
                }
            }
            return Store.page(mentors, intOf(request.query("current"), 1), intOf(request.query("size"), 10));
        });

        routes.openGet("register/chooseMentor", request -> {
            Store store = request.store();
            Store.User mentor = store.user(request.query("fCounselor"));
            Store.User intern = store.user(request.query("internship"));
            if (mentor == null || !Store.FORMAL.equals(mentor.type)) {
                throw new ApiError(-1, "带教老师不存在");
            }
            if (intern == null) {
                throw new ApiError(-1, "用户不存在");
            }
            if (Store.FORMAL.equals(intern.type) || Store.PASS.equals(intern.applyStatus)) {
                throw new ApiError(-1, "你已有带教老师");
            }
            // a new choice while waiting replaces the earlier application
            intern.tutorId = mentor.id;
            intern.applyStatus = Store.AUDIT;
            intern.mentor = true;
            store.addMessage(mentor.id, Store.SYSTEM_TEAM, "实习申请", intern.name + "申请加入你的团队");
            return null;
        });

        routes.get("getTutorInfo", request -> {
            Store store = request.store();
            Store.User tutor = store.user(request.user().tutorId);
            if (tutor == null) {
                throw new ApiError(-1, "未选择带教老师");
            }
            return mentorRecord(store, tutor);
        });
    }

    /** A formal mentor as the RecordsBean the mentor list and the waiting card read. */
    static Map<String, Object> mentorRecord(Store store, Store.User mentor) {
        int team = 0;
        for (Store.User intern : store.interns(mentor.id)) {
            if (Store.PASS.equals(intern.applyStatus)) {
                team++;
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", mentor.id);
        record.put("name", mentor.name);
        record.put("avatar", mentor.avatar);
        record.put("phone", mentor.phone);
        record.put("introduction", mentor.introduction);
        record.put("score", mentor.score);
        record.put("referrer", String.valueOf(mentor.referrer));
        record.put("team", String.valueOf(team));
        record.put("offLine", mentor.offLine);
        return record;
    }

    private static int intOf(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
