// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.netease.nimlib.impl.ImCore;
import com.netease.nimlib.sdk.NIMClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mentor's team: myTeam/list (a formal mentor's applicants and interns; an intern sees the tutor's
 * interns and their own entry), and the formal mentor's myTeam/review/{id}/PASS|FAIL (a refusal answers 201),
 * myTeam/recommend/{id}, myTeam/cancelRecommend/{id} and myTeam/del/{id}.
 */
public class MyTeamRoutes implements RouteFile {
    /** The envelope code of a done refusal (MyGroupPresenterImpl.pMyTeamReview). */
    public static final int REFUSED = 201;

    @Override
    public void register(Routes routes) {
        routes.get("myTeam/list", request -> {
            Store store = request.store();
            Store.User me = request.user();
            Store.User tutor = Store.FORMAL.equals(me.type) ? me : store.user(me.tutorId);
            List<Map<String, Object>> beans = new ArrayList<>();
            if (tutor != null) {
                for (Store.User member : store.interns(tutor.id)) {
                    if (tutor == me || Store.PASS.equals(member.applyStatus) || member == me) {
                        beans.add(bean(member, tutor));
                    }
                }
            }
            String current = request.query("current");
            return Store.page(beans, current == null ? 1 : Integer.parseInt(current), 10);
        });

        routes.get("myTeam/review/{id}/{status}", request -> {
            Store store = request.store();
            Store.User me = formal(request);
            Store.User intern = member(request, Store.AUDIT);
            String status = request.path("status");
            if (Store.PASS.equals(status)) {
                intern.applyStatus = Store.PASS;
                intern.type = Store.PRACTICE;
                store.updateGroup(me);
                tell(store, me, intern, true, me.name + "已同意你加入团队");
                return null;
            }
            if (!"FAIL".equals(status)) {
                throw new ApiError(400, "审核结果错误");
            }
            intern.applyStatus = Store.NONE;
            intern.tutorId = null;
            intern.mentor = false;
            tell(store, me, intern, false, me.name + "拒绝了你的申请，请重新选择导师");
            throw new ApiError(REFUSED, "已拒绝");
        });

        routes.get("myTeam/recommend/{id}", request -> {
            formal(request);
            Store.User intern = member(request, Store.PASS);
            if (Store.AUDIT.equals(intern.referrerState)) {
                throw new ApiError(400, "推荐审核中");
            }
            intern.referrerState = Store.AUDIT;
            return null;
        });

        routes.get("myTeam/cancelRecommend/{id}", request -> {
            formal(request);
            Store.User intern = member(request, Store.PASS);
            if (!Store.AUDIT.equals(intern.referrerState)) {
                throw new ApiError(400, "该成员未被推荐");
            }
            intern.referrerState = null;
            return null;
        });

        routes.get("myTeam/del/{id}", request -> {
            Store.User me = formal(request);
            Store.User intern = member(request, Store.PASS);
            intern.applyStatus = Store.NONE;
            intern.tutorId = null;
            intern.mentor = false;
            intern.type = "";
            intern.referrerState = null;
            request.store().updateGroup(me);
            return null;
        });
    }

    /** The caller, who must be a formal mentor. */
    private static Store.User formal(Request request) {
        Store.User me = request.user();
        if (!Store.FORMAL.equals(me.type)) {
            throw new ApiError(403, "只有正式指导师可以管理团队");
        }
        return me;
    }

    /** The user {id} of the caller's team with that applyStatus. */
    private static Store.User member(Request request, String applyStatus) {
        Store.User intern = request.store().user(request.path("id"));
        if (intern == null || !request.userId.equals(intern.tutorId) || !applyStatus.equals(intern.applyStatus)) {
            throw new ApiError(404, "团队中没有该成员");
        }
        return intern;
    }

    /**
     * The review's result: an inbox message of the intern, and the IM custom notification of the review, which
     * the in-process IM client gets when it is the intern's (the IM delivers to the account it is sent to).
     */
    private static void tell(Store store, Store.User mentor, Store.User intern, boolean pass, String text) {
        store.addMessage(intern.id, "SYSTEM_Identity", "导师审核结果", text);
        if (intern.id.equals(ImCore.currentAccount())) {
            NIMClient.deliverNotification(store.practiceNotification(mentor, intern, pass));
        }
    }

    /** A team row as the app's TeamBean reads it. */
    private static Map<String, Object> bean(Store.User member, Store.User tutor) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("counselorId", member.id);
        bean.put("name", member.name);
        bean.put("avatar", member.avatar);
        bean.put("status", member.applyStatus);
        bean.put("referrerState", member.referrerState);
        bean.put("type", member.type);
        bean.put("teamId", tutor.groupTid);
        return bean;
    }
}
