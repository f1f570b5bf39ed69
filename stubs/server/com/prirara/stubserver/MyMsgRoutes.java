// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's system inbox: myMsg/list (paged, newest first), myMsg/get/{id} (marks it read) and
 * myMsg/del?ids= (comma-joined ids of own messages).
 */
public class MyMsgRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        routes.get("myMsg/list", request -> {
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Store.Message message : request.store().messagesOf(request.userId)) {
                beans.add(bean(message));
            }
            String current = request.query("current");
            return Store.page(beans, current == null ? 1 : Integer.parseInt(current), 10);
        });

        routes.get("myMsg/get/{id}", request -> {
            Store.Message message = own(request, request.path("id"));
            if (message == null) {
                throw new ApiError(404, "消息不存在");
            }
            message.haveRead = true;
            return bean(message);
        });

        routes.get("myMsg/del", request -> {
            String ids = request.query("ids");
            if (ids == null || ids.isEmpty()) {
                throw new ApiError(400, "请选择消息");
            }
            for (String id : ids.split(",")) {
                Store.Message message = own(request, id.trim());
                if (message != null) {
                    request.store().removeMessage(message);
                }
            }
            return null;
        });
    }

    private static Store.Message own(Request request, String id) {
        for (Store.Message message : request.store().messagesOf(request.userId)) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** A message as the app's RecordsBean reads it. */
    private static Map<String, Object> bean(Store.Message message) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", message.id);
        bean.put("type", message.type);
        bean.put("haveRead", message.haveRead);
        bean.put("title", message.title);
        bean.put("content", message.content);
        bean.put("createTime", message.createTime);
        return bean;
    }
}
