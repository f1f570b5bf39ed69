// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared cases: every consulting report is a case of the library. The list (new: newest first;
 * hot: most likes + collections + comments first; searchValue: a part of the order's intro), the caller's like
 * and collect toggles, the caller's collection (cases liked or collected, newest first) and its delete, a case's
 * counts, and its comment threads (a top-level comment, newest first, followed by the replies under it).
 */
public class CaseRoutes implements RouteFile {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.get("consultingReport/list", request -> {
            Store store = request.store();
            String search = request.query("searchValue");
            List<Store.Report> cases = new ArrayList<>();
            for (Store.Report report : newestFirst(store)) {
                Store.Order order = store.order(report.orderId);
                if (search == null || (order.intro != null && order.intro.contains(search))) {
                    cases.add(report);
                }
            }
            if ("1".equals(request.query("type"))) {
                // stable: equal heat keeps newest first
                cases.sort((a, b) -> heat(b) - heat(a));
            }
            return page(request, cases);
        });

        routes.get("counselor/collect/list", request -> {
            List<Store.Report> cases = new ArrayList<>();
            for (Store.Report report : newestFirst(request.store())) {
                if (report.likes.contains(request.userId) || report.collects.contains(request.userId)) {
                    cases.add(report);
                }
            }
            return page(request, cases);
        });

        routes.get("counselor/collect/like/{id}", request -> {
            toggle(report(request, request.path("id")).likes, request.userId);
            return null;
        });

        routes.get("counselor/collect/collect/{id}", request -> {
            toggle(report(request, request.path("id")).collects, request.userId);
            return null;
        });

        routes.get("counselor/collect/del", request -> {
            String ids = request.query("id");
            if (ids == null || ids.isEmpty()) {
                throw new ApiError(400, "请选择要删除的收藏");
            }
            for (String id : ids.split(",")) {
                Store.Report report = request.store().report(id.trim());
                if (report != null) {
                    report.collects.remove(request.userId);
                }
            }
            return null;
        });

        routes.get("consultingReport/details/{id}", request -> {
            Store.Report report = report(request, request.path("id"));
            Map<String, Object> consultingReport = new LinkedHashMap<>();
            consultingReport.put("id", report.id);
            consultingReport.put("orderId", report.orderId);
            consultingReport.put("counselor", report.counselorId);
            consultingReport.put("summary", report.summary);
            consultingReport.put("createTime", report.createTime);
            Map<String, Object> reportCount = new LinkedHashMap<>();
            reportCount.put("id", report.id);
            reportCount.put("collect", String.valueOf(report.collects.size()));
            reportCount.put("isCollect", report.collects.contains(request.userId) ? 1 : 0);
            reportCount.put("isLike", report.likes.contains(request.userId) ? 1 : 0);
            reportCount.put("likenum", report.likes.size());
            reportCount.put("reply", report.comments.size());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("consultingReport", consultingReport);
            body.put("reportCount", reportCount);
            return body;
        });

        routes.get("consultingReport/getReply/{id}", request -> {
            Store.Report report = report(request, request.path("id"));
            List<Store.Comment> thread = new ArrayList<>();
            List<Store.Comment> topLevel = replies(report, null);
            Collections.reverse(topLevel);
            for (Store.Comment comment : topLevel) {
                addWithReplies(report, comment, thread);
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.Comment comment : thread) {
                records.add(toCommentBean(request.store(), report, comment));
            }
            return Store.page(records, current(request), PAGE_SIZE);
        });

        routes.post("consultingReport/reply", request -> {
            Store store = request.store();
            Store.Report report = report(request, request.bodyString("consultingReport"));
            String content = request.bodyString("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(400, "请输入评论内容");
            }
            String superior = request.bodyString("superior");
            if (superior != null && superior.isEmpty()) {
                superior = null;
            }
            if (superior != null && comment(report, superior) == null) {
                throw new ApiError(404, "评论不存在");
            }
            Store.Comment comment = new Store.Comment();
            comment.id = String.valueOf(store.nextId());
            comment.replier = request.userId;
            comment.superior = superior;
            comment.content = content;
            comment.createTime = Store.now();
            report.comments.add(comment);
            return null;
        });
    }

    private static Store.Report report(Request request, String id) {
        Store.Report report = request.store().report(id);
        if (report == null) {
            throw new ApiError(404, "案例不存在");
        }
        return report;
    }

    private static List<Store.Report> newestFirst(Store store) {
        List<Store.Report> reports = store.reports();
        Collections.reverse(reports);
        return reports;
    }

    private static int heat(Store.Report report) {
        return report.likes.size() + report.collects.size() + report.comments.size();
    }

    private static void toggle(Set<String> set, String userId) {
        if (!set.remove(userId)) {
            set.add(userId);
        }
    }

    private static int current(Request request) {
        String current = request.query("current");
        return current == null ? 1 : Integer.parseInt(current);
    }

    private static Map<String, Object> page(Request request, List<Store.Report> cases) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Store.Report report : cases) {
            records.add(toCaseRecord(request.store(), report, request.userId));
        }
        return Store.page(records, current(request), PAGE_SIZE);
    }

    /** A case as the app's RecordsBean row: the report's counsellor, its order's intro, counts and the caller's flags. */
    private static Map<String, Object> toCaseRecord(Store store, Store.Report report, String userId) {
        Store.Order order = store.order(report.orderId);
        Store.User counselor = store.user(report.counselorId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", report.id);
        bean.put("ordersId", report.orderId);
        bean.put("name", counselor != null ? counselor.name : null);
        bean.put("avatar", counselor != null ? counselor.avatar : null);
        bean.put("problemType", order.problemType);
        bean.put("intro", order.intro);
        bean.put("frequency", String.valueOf(order.frequency));
        bean.put("collect", String.valueOf(report.collects.size()));
        bean.put("isCollect", report.collects.contains(userId) ? 1 : 0);
        bean.put("isLike", report.likes.contains(userId) ? 1 : 0);
        bean.put("likenum", report.likes.size());
        bean.put("reply", report.comments.size());
        bean.put("createTime", report.createTime);
        return bean;
    }

    /** The comments answering superior (null: the top-level ones), oldest first. */
    private static List<Store.Comment> replies(Store.Report report, String superior) {
        List<Store.Comment> result = new ArrayList<>();
        for (Store.Comment comment : report.comments) {
            if (superior == null ? comment.superior == null : superior.equals(comment.superior)) {
                result.add(comment);
            }
        }
        return result;
    }

    private static void addWithReplies(Store.Report report, Store.Comment comment, List<Store.Comment> thread) {
        thread.add(comment);
        for (Store.Comment reply : replies(report, comment.id)) {
            addWithReplies(report, reply, thread);
        }
    }

    private static Store.Comment comment(Store.Report report, String id) {
        for (Store.Comment comment : report.comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A comment as CommentBean.CommentRecordsBean: its writer as counselorReplier, the answered one's as superiorReplier. */
    private static Map<String, Object> toCommentBean(Store store, Store.Report report, Store.Comment comment) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", comment.id);
        bean.put("replier", comment.replier);
        bean.put("superior", comment.superior == null ? "" : comment.superior);
        bean.put("content", comment.content);
        bean.put("consultingReport", report.id);
        bean.put("counselorReplier", replier(store, comment.replier));
        if (comment.superior != null) {
            Store.Comment parent = comment(report, comment.superior);
            bean.put("superiorReplier", replier(store, parent.replier));
            bean.put("superiorCounselor", parent.replier);
        }
        bean.put("createTime", comment.createTime);
        bean.put("updateTime", comment.createTime);
        return bean;
    }

    private static Map<String, Object> replier(Store store, String userId) {
        Store.User user = store.user(userId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", userId);
        bean.put("name", user != null ? user.name : null);
        bean.put("avatar", user != null ? user.avatar : null);
        return bean;
    }
}
