// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The actions on a consultation: its chat log (advisory/getChats/{orderId}), ending it
 * (advisory/finish), handing it back to the grab list (advisory/transfer), and the counsellor's answer to an
 * unsolved order: appeal (advisory/appeal/{id}) or not (advisory/notAppeal/{id}).
 *
 * <p>The chat log: the chat itself runs through the IM, so the log is the IM's history of the order's team
 * (NIMClient.teamHistory, as a real server reads the IM's history API), merged with the lines the server logged
 * itself (Order.chats: the grab reply, customer lines of the hooks); a line both have (same sender, text and
 * attachment) is given once. Oldest first, as HistoryBean: fromAccount, msgType (TEXT, PICTURE, VIDEO, LOCATION,
 * CUSTOM ...), body, attach (a custom message's JSON), msgTimestamp (ms), send (USER for the customer, else
 * COUNSELOR; a line the server logged keeps its own) and avatar (an absolute URL).
 *
 * <p>finish {orderId, endTime?, frequency?, sameKeyWords?, intervalMinute?}: the caller's order under
 * consultation waits for the customer's confirmation (Waiting) from endTime (now when absent), with the reply
 * figures the app counted in the log (own replies, keyword hits, average minutes between replies).
 * transfer {orderId, endTime}: the caller's order under consultation goes back to the grab list (GRAD, no
 * counsellor, transfer and leftover YES, versions + 1; endTime is not kept, the order starts anew) and leaves the
 * caller's grab list. appeal: an unsolved order goes to Appeal_Review with an open appeal; notAppeal: it goes on
 * to Consultation_Report (solve stays NO). Every other status is refused.
 */
public class AdvisoryRoutes implements RouteFile {

    @Override
    public void register(Routes routes) {
        routes.get("advisory/getChats/{orderId}", request -> {
            Store.Order order = request.store().order(request.path("orderId"));
            if (order == null) {
                throw new ApiError(4004, "订单不存在");
            }
            return chats(request, order);
        });

        routes.post("advisory/finish", request -> {
            Store.Order order = ownOrder(request, request.bodyString("orderId"));
            if (!Store.CONSULTATION.equals(order.status)) {
                throw new ApiError(4001, "订单当前不能结束咨询");
            }
            String endTime = request.bodyString("endTime");
            order.status = Store.WAITING;
            order.endTime = Store.millis(endTime) >= 0 ? endTime : Store.now();
            Object frequency = request.body().get("frequency");
            if (frequency instanceof Number) {
                order.frequency = ((Number) frequency).intValue();
            }
            Object keyWords = request.body().get("sameKeyWords");
            if (keyWords instanceof Number) {
                order.keyWordHits = ((Number) keyWords).intValue();
            }
            Object interval = request.body().get("intervalMinute");
            if (interval instanceof Number) {
                order.replyInterval = ((Number) interval).doubleValue();
            }
            return null;
        });

        routes.post("advisory/transfer", request -> {
            Store.Order order = ownOrder(request, request.bodyString("orderId"));
            if (!Store.CONSULTATION.equals(order.status)) {
                throw new ApiError(4001, "订单当前不能转移");
            }
            order.status = Store.GRAD;
            order.counselorId = null;
            order.transfer = Store.YES;
            order.leftover = Store.YES;
            order.versions++;
            order.transferredBy.add(request.userId);
            return null;
        });

        routes.get("advisory/appeal/{orderId}", request -> {
            Store.Order order = unsolved(request, "订单当前不能申诉");
            Store.Appeal appeal = new Store.Appeal();
            appeal.id = String.valueOf(request.store().nextId());
            appeal.orderId = order.id;
            appeal.claimant = request.userId;
            appeal.createTime = Store.now();
            order.appeal = appeal;
            order.status = Store.APPEAL_REVIEW;
            return null;
        });

        routes.get("advisory/notAppeal/{orderId}", request -> {
            unsolved(request, "订单当前无需确认").status = Store.CONSULTATION_REPORT;
            return null;
        });
    }

    /** The order's log: the IM history of its team and the server's own lines, oldest first. */
    private static List<Map<String, Object>> chats(Request request, Store.Order order) {
        List<Store.ChatLine> logged = new ArrayList<>(order.chats);
        List<Map<String, Object>> body = new ArrayList<>();
        List<IMMessage> history = order.teamId == null ? new ArrayList<>() : NIMClient.teamHistory(order.teamId);
        for (IMMessage message : history) {
            String text = message.getContent() == null ? "" : message.getContent();
            String attach = message.getMsgType() == MsgTypeEnum.text ? null : message.getAttachStr();
            for (Iterator<Store.ChatLine> lines = logged.iterator(); lines.hasNext(); ) {
                Store.ChatLine line = lines.next();
                if (Objects.equals(line.fromAccount, message.getFromAccount())
                    && text.equals(line.body == null ? "" : line.body) && Objects.equals(line.attach, attach)) {
                    lines.remove();
                    break;
                }
            }
            body.add(bean(request, order, message.getFromAccount(), msgType(message.getMsgType()), text, attach,
                message.getTime()));
        }
        for (Store.ChatLine line : logged) {
            Map<String, Object> bean = bean(request, order, line.fromAccount, line.msgType, line.body, line.attach,
                line.msgTimestamp);
            bean.put("send", line.send);
            body.add(bean);
        }
        body.sort(Comparator.comparingLong(bean -> (Long) bean.get("msgTimestamp")));
        return body;
    }

    private static Map<String, Object> bean(Request request, Store.Order order, String from, String msgType,
                                            String text, String attach, long time) {
        Store store = request.store();
        String avatar = null;
        if (from != null && from.equals(order.userId)) {
            Store.Customer customer = store.customer(from);
            avatar = customer != null ? customer.avatar : null;
        } else if (store.user(from) != null) {
            avatar = store.user(from).avatar;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("fromAccount", from);
        bean.put("msgType", msgType);
        bean.put("body", text);
        bean.put("attach", attach);
        bean.put("msgTimestamp", time);
        bean.put("send", from != null && from.equals(order.userId) ? Store.USER : Store.COUNSELOR);
        bean.put("avatar", request.server.resUrl(avatar));
        return bean;
    }

    /** The IM's message type as the IM server's history names it. */
    private static String msgType(MsgTypeEnum type) {
        switch (type) {
            case text:
                return "TEXT";
            case image:
                return "PICTURE";
            case video:
                return "VIDEO";
            case location:
                return "LOCATION";
            case notification:
                return "NOTIFICATION";
            case tip:
                return "TIPS";
            case robot:
                return "ROBOT";
            default:
                return "CUSTOM";
        }
    }

    private static Store.Order ownOrder(Request request, String id) {
        Store.Order order = request.store().order(id);
        if (order == null || !request.userId.equals(order.counselorId)) {
            throw new ApiError(4004, "订单不存在");
        }
        return order;
    }

    /** The caller's order of the path, which must be unsolved (else refused with refusal). */
    private static Store.Order unsolved(Request request, String refusal) {
        Store.Order order = ownOrder(request, request.path("orderId"));
        if (!Store.UNSOLVED.equals(order.status)) {
            throw new ApiError(4001, refusal);
        }
        return order;
    }
}
