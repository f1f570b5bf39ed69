// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Quick replies of the calling counsellor: type NO are the own replies (QuickReplyFragment), type
 * YES the lines collected from chats (CollectReplyFragment). quickReply/getQuickReply?current&type pages them
 * (10 a page, QuickReplyBean {records: [{id, userId, response, type}], total}); quickReply/save {response, type}
 * adds one (a YES text already collected is not added twice), with id it changes the text of that own reply;
 * quickReply/del/{id} deletes an own reply. Save and delete answer the message only.
 */
public class QuickReplyRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.get("quickReply/getQuickReply", request -> {
            String current = request.query("current");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.QuickReply reply : request.store().quickRepliesOf(request.userId, request.query("type"))) {
                records.add(toBean(reply));
            }
            return Store.page(records, current == null ? 1 : Integer.parseInt(current), PAGE_SIZE);
        });

        routes.post("quickReply/save", request -> {
            Store store = request.store();
            String id = request.bodyString("id");
            String response = request.bodyString("response");
            String type = request.bodyString("type");
            if (response == null || response.isEmpty()) {
                throw new ApiError(400, "请输入内容");
            }
            if (id != null && !id.isEmpty()) {
                Store.QuickReply reply = store.quickReply(request.userId, id);
                if (reply == null) {
                    throw new ApiError(404, "快捷回复不存在");
                }
                reply.response = response;
                return null;
            }
            if (!Store.NO.equals(type) && !Store.YES.equals(type)) {
                throw new ApiError(400, "快捷回复类型错误");
            }
            if (Store.YES.equals(type)) {
                for (Store.QuickReply reply : store.quickRepliesOf(request.userId, Store.YES)) {
                    if (reply.response.equals(response)) {
                        return null;
                    }
                }
            }
            store.addQuickReply(request.userId, type, response);
            return null;
        });

        routes.get("quickReply/del/{replyId}", request -> {
            Store.QuickReply reply = request.store().quickReply(request.userId, request.path("replyId"));
            if (reply == null) {
                throw new ApiError(404, "快捷回复不存在");
            }
            request.store().removeQuickReply(reply);
            return null;
        });
    }

    private static Map<String, Object> toBean(Store.QuickReply reply) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", reply.id);
        bean.put("userId", reply.userId);
        bean.put("response", reply.response);
        bean.put("type", reply.type);
        return bean;
    }
}
