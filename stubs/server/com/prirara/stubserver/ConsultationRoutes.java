// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The consultations of the caller: the caller's IM team (counselor/getTeam), their orders
 * (orders/list), the reply deadline (advisory/timeout, advisory/isTimeOutAll), one order with its customer's
 * stats (advisory/getGradById), the keywords counted in replies (advisory/getKeyWord) and the order of an IM
 * team (advisory/getOrdersBytid).
 *
 * <p>Reply deadline: an order under consultation whose latest message is the customer's (send USER) must be
 * answered within system.orderEndTime minutes of latestNewsTime; past that it may become Reply_Timeout.
 */
public class ConsultationRoutes implements RouteFile {
    /** The keywords of a good reply (advisory/getKeyWord). */
    static final List<String> KEYWORDS = Collections.unmodifiableList(Arrays.asList(
        "理解", "倾听", "陪伴", "鼓励", "沟通", "情绪", "建议"));

    /**
     * How early a timeout report may come: the app's list counts its first second down at once, so it reports
     * up to a second before the deadline.
     */
    static final long TIMEOUT_SLACK_MS = 3_000;

    @Override
    public void register(Routes routes) {
        // A formal mentor's own team; an intern's is their tutor's; a candidate has none (null).
        routes.get("counselor/getTeam", request -> {
            Store store = request.store();
            Store.User user = request.user();
            if (Store.FORMAL.equals(user.type)) {
                return store.updateGroup(user);
            }
            Store.User tutor = Store.PASS.equals(user.applyStatus) ? store.user(user.tutorId) : null;
            return tutor != null ? store.updateGroup(tutor) : null;
        });

        // unfinished: the caller's orders neither completed nor a reported Reply_Timeout; complete: the others.
        // Latest news first.
        routes.get("orders/list", request -> {
            String type = request.query("type");
            boolean complete = "complete".equals(type);
            if (!complete && !"unfinished".equals(type)) {
                throw new ApiError(400, "type 须为 unfinished 或 complete");
            }
            Store store = request.store();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order order : store.orders()) {
                if (request.userId.equals(order.counselorId) && isFinished(order) == complete) {
                    mine.add(order);
                }
            }
            mine.sort(Comparator.comparingLong(ConsultationRoutes::lastActivity).reversed());
            List<Map<String, Object>> body = new ArrayList<>();
            for (Store.Order order : mine) {
                body.add(store.toRecordsBean(order));
            }
            return body;
        });

        routes.get("advisory/timeout/{orderId}", request -> {
            Store store = request.store();
            Store.Order order = ownOrder(request, request.path("orderId"));
            if (!Store.CONSULTATION.equals(order.status) || !Store.USER.equals(order.send)) {
                throw new ApiError(4001, "订单无需回复");
            }
            if (System.currentTimeMillis() + TIMEOUT_SLACK_MS < deadline(store, order)) {
                throw new ApiError(4001, "未超时");
            }
            order.status = Store.REPLY_TIMEOUT;
            return null;
        });

        // A sweep of the caller's orders past their deadline.
        routes.get("advisory/isTimeOutAll", request -> {
            Store store = request.store();
            long now = System.currentTimeMillis();
            for (Store.Order order : store.orders()) {
                if (request.userId.equals(order.counselorId) && Store.CONSULTATION.equals(order.status)
                    && Store.USER.equals(order.send) && now >= deadline(store, order)) {
                    order.status = Store.REPLY_TIMEOUT;
                }
            }
            return null;
        });

        routes.get("advisory/getGradById/{id}", request -> {
            Store.Order order = request.store().order(request.path("id"));
            if (order == null) {
                throw new ApiError(4004, "订单不存在");
            }
            return request.store().toRecordsBean(order);
        });

        routes.get("advisory/getKeyWord", request -> KEYWORDS);

        routes.get("advisory/getOrdersBytid/{tid}", request -> {
            Store.Order order = request.store().orderByTeam(request.path("tid"));
            return order == null ? null : order.id;
        });
    }

    static boolean isFinished(Store.Order order) {
        return Store.COMPLETED.equals(order.status) || (Store.REPLY_TIMEOUT.equals(order.status) && order.reported);
    }

    /** When the customer's latest message must have been answered (epoch ms). */
    static long deadline(Store store, Store.Order order) {
        return Store.millis(order.latestNewsTime) + store.system.orderEndTime * 60_000L;
    }

    private static long lastActivity(Store.Order order) {
        return Math.max(Store.millis(order.latestNewsTime), Store.millis(order.startTime));
    }

    private static Store.Order ownOrder(Request request, String id) {
        Store.Order order = request.store().order(id);
        if (order == null || !request.userId.equals(order.counselorId)) {
            throw new ApiError(4004, "订单不存在");
        }
        return order;
    }
}
