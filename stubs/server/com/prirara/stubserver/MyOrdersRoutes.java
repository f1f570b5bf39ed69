// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The counsellor's own orders and what hangs on them: the all-time totals
 * (counselor/order/index), one month's figures against the month before (counselor/order/stats?date=yyyy-MM),
 * the unfinished / finished lists (orders/listPages), one order (orders/details/{id}), a customer's consultations
 * (user/findOrders/{userId}, all of them) and figures (user/get/{id}), a report's summary (consultingReport/findSummary/{id})
 * and the submission of the consulting report (advisory/submitReport).
 *
 * <p>An order is finished ("complete") when it is completed, or timed out with its report in; every other order
 * of the counsellor is unfinished. A month's orders are those started (grabbed) in it.
 */
public class MyOrdersRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;
    /** full marks of the reply score and of the quality score of a report */
    private static final int FULL_POINTS = 5;

    @Override
    public void register(Routes routes) {
        routes.get("counselor/order/index", request -> {
            int total = 0;
            int completed = 0;
            for (Store.Order order : ordersOf(request)) {
                total++;
                if (finished(order)) {
                    completed++;
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("total", total);
            body.put("completed", completed);
            body.put("nucompleted", total - completed);
            return body;
        });

        routes.get("counselor/order/stats", request -> {
            String month = request.query("date");
            if (month == null || !month.matches("\\d{4}-\\d{2}")) {
                throw new ApiError(400, "日期格式应为yyyy-MM");
            }
            String previous = previousMonth(month);
            int[] now = monthCounts(request, month);
            int[] before = monthCounts(request, previous);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("total", now[0]);
            body.put("totalPercent", change(now[0], before[0]));
            body.put("completed", now[1]);
            body.put("completedPercent", change(now[1], before[1]));
            body.put("amount", Store.money(walletSum(request, Store.EARNINGS, month)));
            body.put("withdrawAmount", Store.money(walletSum(request, Store.WITHDRAW, month)));
            return body;
        });

        routes.get("orders/listPages", request -> {
            boolean complete = "complete".equals(request.query("type"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.Order order : newestFirst(ordersOf(request))) {
                if (finished(order) == complete) {
                    records.add(request.store().toRecordsBean(order));
                }
            }
            return Store.page(records, current(request), PAGE_SIZE);
        });

        routes.get("orders/details/{orderId}", request ->
            request.store().toRecordsBean(order(request, request.path("orderId"))));

        routes.get("user/findOrders/{userId}", request -> {
            Store store = request.store();
            List<Store.Order> theirs = new ArrayList<>();
            for (Store.Order order : store.orders()) {
                if (order.userId.equals(request.path("userId"))) {
                    theirs.add(order);
                }
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.Order order : newestFirst(theirs)) {
                Map<String, Object> record = store.toRecordsBean(order);
                Store.Report report = store.report(order.reportId);
                record.put("content", report != null ? report.summary : null);
                records.add(record);
            }
            return Store.page(records, current(request), PAGE_SIZE);
        });

        routes.get("user/get/{id}", request -> {
            Store.Customer customer = request.store().customer(request.path("id"));
            if (customer == null) {
                throw new ApiError(404, "用户不存在");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", customer.id);
            user.put("name", customer.name);
            user.put("avatar", customer.avatar);
            user.put("information", customer.information);
            int[] counts = request.store().customerCounts(customer.id);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("user", user);
            body.put("total", counts[0]);
            body.put("solve", counts[1]);
            body.put("percentage", Store.percent(counts[1], counts[0]));
            return body;
        });

        routes.get("consultingReport/findSummary/{id}", request -> {
            Store.Report report = request.store().report(request.path("id"));
            if (report == null) {
                throw new ApiError(404, "报告不存在");
            }
            return report.summary;
        });

        routes.post("advisory/submitReport", request -> submitReport(request));
    }

    /**
     * The report of an order waiting for it (Consultation_Report, Appeal_completed, or Reply_Timeout without a
     * report): the report is stored with content as its summary, the order is scored (reply and quality, 5 each),
     * a solved order's earnings are credited, and the order becomes completed (a timed-out one keeps its status,
     * marked reported).
     * Answers the ReportBean.
     */
    private static Object submitReport(Request request) {
        Store store = request.store();
        Store.Order order = order(request, request.bodyString("orderId"));
        if (!request.userId.equals(order.counselorId)) {
            throw new ApiError(404, "订单不存在");
        }
        String content = request.bodyString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "请填写内容");
        }
        boolean timedOut = Store.REPLY_TIMEOUT.equals(order.status);
        if (!Store.CONSULTATION_REPORT.equals(order.status) && !Store.APPEAL_COMPLETED.equals(order.status)
                && !(timedOut && !order.reported)) {
            throw new ApiError(400, "该订单当前不能提交咨询报告");
        }
        boolean solved = Store.YES.equals(order.solve);
        // the reply figures the app counted when the consultation ended (advisory/finish): the average minutes
        // between replies against the reply window, and the keywords of a good reply used
        int window = Math.max(1, store.system.orderEndTime);
        int respond = timedOut ? 0 : (int) Math.round(FULL_POINTS * Math.max(0, 1 - order.replyInterval / window));
        int quality = Math.min(FULL_POINTS, order.keyWordHits);
        order.respondPoints = String.valueOf(respond);
        order.qualityScore = String.valueOf(quality);
        order.totalPoints = String.valueOf(respond + quality);
        if (order.endTime == null) {
            order.endTime = Store.now();
        }
        store.addReport(order, content);
        if (solved) {
            store.credit(order);
        }
        if (timedOut) {
            order.reported = true;
        } else {
            order.status = Store.COMPLETED;
        }

        Store.Customer customer = store.customer(order.userId);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("amount", order.amount != null ? order.amount : Store.money(0));
        body.put("userName", customer != null ? customer.name : order.userId);
        body.put("endTime", order.endTime);
        body.put("respondPoints", order.respondPoints);
        body.put("qualityScore", order.qualityScore);
        body.put("totalPoints", order.totalPoints);
        return body;
    }

    /** The caller's orders. */
    private static List<Store.Order> ordersOf(Request request) {
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order order : request.store().orders()) {
            if (request.userId.equals(order.counselorId)) {
                mine.add(order);
            }
        }
        return mine;
    }

    private static boolean finished(Store.Order order) {
        return Store.COMPLETED.equals(order.status) || (Store.REPLY_TIMEOUT.equals(order.status) && order.reported);
    }

    private static Store.Order order(Request request, String id) {
        Store.Order order = request.store().order(id);
        if (order == null) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    /** Latest started first (an order not taken yet counts from its creation). */
    private static List<Store.Order> newestFirst(List<Store.Order> orders) {
        List<Store.Order> sorted = new ArrayList<>(orders);
        sorted.sort(Comparator.comparingLong((Store.Order order) ->
            Store.millis(order.startTime != null ? order.startTime : order.createTime)).reversed());
        return sorted;
    }

    private static int current(Request request) {
        String current = request.query("current");
        return current == null || current.isEmpty() ? 1 : Integer.parseInt(current);
    }

    /** {orders the caller started in the month, those of them finished}; month is "yyyy-MM". */
    private static int[] monthCounts(Request request, String month) {
        int total = 0;
        int completed = 0;
        for (Store.Order order : ordersOf(request)) {
            if (order.startTime != null && order.startTime.startsWith(month)) {
                total++;
                if (finished(order)) {
                    completed++;
                }
            }
        }
        return new int[] {total, completed};
    }

    /** The caller's wallet lines of that type in the month, summed. */
    private static double walletSum(Request request, String type, String month) {
        double sum = 0;
        for (Store.WalletRecord record : request.store().walletRecordsOf(request.userId)) {
            if (type.equals(record.type) && record.createTime.startsWith(month)) {
                sum += Math.abs(record.money);
            }
        }
        return sum;
    }

    private static String previousMonth(String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        calendar.add(Calendar.MONTH, -1);
        return String.format(Locale.ROOT, "%tY-%<tm", calendar);
    }

    /** The change from before to now as the app shows it: "+12.50%", "-3.00%", "0.00%" (none); from 0 it is +100%. */
    private static String change(int now, int before) {
        if (now == before) {
            return "0.00%";
        }
        double percent = before == 0 ? 100 : (now - before) * 100.0 / before;
        return String.format(Locale.ROOT, "%+.2f%%", percent);
    }
}
