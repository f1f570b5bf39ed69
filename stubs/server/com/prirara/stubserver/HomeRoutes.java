// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen and the home tab: the grab board (grabList, GRAD orders newest
 * first, 10 a page, without those the caller transferred away), today's statistics, the grab with its optimistic
 * lock (orders/grab {orderId, versions, replyMessage}: the order must still be GRAD at the versions the caller
 * saw, else it is lost to an earlier grab), its result (the grab socket, orders/grabInfo) and team
 * (advisory/getTeam), the online switch (counselor/online/{ON|OFF}, a new token), the own quick replies for the
 * grab (quickReply), the unread count (myMsg/getHaveRead) and an intern's tutor (myTeam/getTutor).
 */
public class HomeRoutes implements RouteFile {
    /** orders/grabInfo: the order is not the caller's (the grab was lost). */
    public static final int GRAB_LOST = 4004;

    private static final String[] DEFAULT_REPLIES = {
        "您好，我是您的咨询师，很高兴为您服务，请详细说说孩子的情况。",
        "您好，我已经了解了您的问题，请问孩子今年多大了？",
        "您好，请您放心，这类问题很常见，我们一起来想办法。",
    };

    @Override
    public void register(Routes routes) {
        routes.get("grabList", request -> {
            Store store = request.store();
            List<Store.Order> open = new ArrayList<>();
            for (Store.Order order : store.orders()) {
                if (Store.GRAD.equals(order.status) && !order.transferredBy.contains(request.userId)) {
                    open.add(0, order);
                }
            }
            open.sort(Comparator.comparingLong((Store.Order order) -> Store.millis(order.createTime)).reversed());
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.Order order : open) {
                records.add(store.toRecordsBean(order));
            }
            String current = request.query("current");
            return Store.page(records, current == null ? 1 : Integer.parseInt(current), 10);
        });

        routes.get("statistics", request -> {
            Store store = request.store();
            String today = Store.now().substring(0, 10);
            int total = 0;
            int consultation = 0;
            int completed = 0;
            for (Store.Order order : store.orders()) {
                if (request.userId.equals(order.counselorId) && order.startTime != null
                        && order.startTime.startsWith(today)) {
                    total++;
                    consultation += Store.CONSULTATION.equals(order.status) ? 1 : 0;
                    completed += Store.COMPLETED.equals(order.status) ? 1 : 0;
                }
            }
            double earnings = 0;
            for (Store.WalletRecord record : store.walletRecordsOf(request.userId)) {
                if (Store.EARNINGS.equals(record.type) && record.createTime.startsWith(today)) {
                    earnings += record.money;
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("consultation", consultation);
            body.put("completed", completed);
            body.put("total", total);
            body.put("earnings", earnings);
            body.put("successRate", Store.percent(completed, total));
            return body;
        });

        routes.get("quickReply", request -> {
            Store store = request.store();
            if (store.quickRepliesOf(request.userId, Store.NO).isEmpty()) {
                for (String text : DEFAULT_REPLIES) {
                    store.addQuickReply(request.userId, Store.NO, text);
                }
            }
            List<String> texts = new ArrayList<>();
            for (Store.QuickReply reply : store.quickRepliesOf(request.userId, Store.NO)) {
                texts.add(reply.response);
            }
            return texts;
        });

        routes.post("orders/grab", request -> {
            Store store = request.store();
            Store.Order order = store.order(request.bodyString("orderId"));
            if (order == null) {
                throw new ApiError(404, "订单不存在");
            }
            String versions = request.bodyString("versions");
            if (!Store.GRAD.equals(order.status) || !String.valueOf(order.versions).equals(versions)) {
                throw new ApiError(-1, "手慢了，订单已被抢走");
            }
            order.counselorId = request.userId;
            order.status = Store.CONSULTATION;
            order.startTime = Store.now();
            order.versions++;
            store.createTeamFor(order);
            String reply = request.bodyString("replyMessage");
            if (reply != null && !reply.isEmpty()) {
                store.addChat(order, request.userId, Store.COUNSELOR, reply);
            }
            request.server.socket().sendGrabResult(request.userId, order.id);
            return null;
        });

        routes.get("orders/grabInfo", request -> {
            Store.Order order = request.store().order(request.query("orderId"));
            if (order == null || !request.userId.equals(order.counselorId)) {
                throw new ApiError(GRAB_LOST, "抢单失败");
            }
            return order.id;
        });

        routes.get("advisory/getTeam", request -> {
            Store.Order order = request.store().order(request.query("orderId"));
            if (order == null || !request.userId.equals(order.counselorId) || order.teamId == null) {
                throw new ApiError(404, "群信息不存在");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("tid", order.teamId);
            body.put("faccid", order.userId);
            body.put("code", 0);
            return body;
        });

        routes.get("counselor/online/{state}", request -> {
            String state = request.path("state");
            if (!"ON".equals(state) && !"OFF".equals(state)) {
                throw new ApiError(400, "状态错误");
            }
            request.user().offLine = state;
            return request.store().issueToken(request.userId);
        });

        routes.get("myMsg/getHaveRead", request -> {
            int unread = 0;
            for (Store.Message message : request.store().messagesOf(request.userId)) {
                unread += message.haveRead ? 0 : 1;
            }
            return String.valueOf(unread);
        });

        routes.get("myTeam/getTutor", request -> {
            Store.User me = request.user();
            Store.User tutor = Store.PASS.equals(me.applyStatus) ? request.store().user(me.tutorId) : null;
            if (tutor == null) {
                throw new ApiError(-1, "暂无带教老师");
            }
            return request.store().toUserBean(tutor);
        });
    }
}
