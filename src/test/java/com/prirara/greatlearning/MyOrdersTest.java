/*
 * Covers the my-orders screen (totals, one month's figures, stepping between months and the
 * year-month picker), the paged lists of unfinished and finished orders, an order's detail with
 * its report and the customer's history, and submitting the consulting report. Setup logs in as ME
 * and starts an activity only to have a host: the app's screens are opened from it with their
 * startThis helpers, and follow checks and starts the intent they queue. Orders are written
 * straight into the Store by order and completed, and the figures on screen come back from the
 * server from those records. The qualifier keeps the screen 360dp wide and 2400dp high.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.prirara.greatlearning.ui.activity.AgreementActivity;
import com.prirara.greatlearning.ui.activity.CaseChatHistoryActivity;
import com.prirara.greatlearning.ui.activity.HistoryDetailActivity;
import com.prirara.greatlearning.ui.activity.OrderActivity;
import com.prirara.greatlearning.ui.activity.OrderDetailActivity;
import com.prirara.greatlearning.ui.activity.ReportActivity;
import com.prirara.greatlearning.ui.activity.SharingCaseDetailActivity;
import com.prirara.greatlearning.ui.dialog.ReportResultDialog;
import com.prirara.greatlearning.ui.fragment.FinishedOrderFragment;
import com.prirara.greatlearning.ui.fragment.UnfinishedOrderFragment;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 3.1 - 3.5: my orders and the month's figures, the order lists, an order's detail, the consulting report. */
@Config(qualifiers = "w360dp-h2400dp")
public class MyOrdersTest extends AppTestBase {
    /**
     * The counsellor every seeded order is given unless a test passes another; orders of gl10002
     * must stay out of ME's lists and figures.
     */
    private static final String ME = "gl10001";

    private Application app;
    /** the screen the app's screens are started from (MineFragment's activity, the order lists) */
    private Activity host;
    private Store store;
    /**
     * Taken once per test instance, so the seeded times and month(now) all refer to the same
     * instant.
     */
    private final long now = System.currentTimeMillis();
    /** two days into the month before this one */
    private final long lastMonth = TimeUtils.getLeftMoth(now) + 2 * 24 * 3600_000L + 10 * 3600_000L;

    @Before
    public void loggedIn() {
        loginAs(ME);
        app = RuntimeEnvironment.getApplication();
        store = server.store();
        // AgreementActivity serves here only as the context for startThis and for
        // nextStarted(host).
        host = start(AgreementActivity.class, new Intent(app, AgreementActivity.class));
    }

    /** An order of the customer taken by the counsellor at that time, in that status, with its IM team. */
    private Store.Order order(String id, String customerId, String counselorId, String status, long startedAt) {
        // The order id is appended to the question so that rows can be told apart; the detail test
        // checks that a history row's intro ends with 52001.
        Store.Order order = store.addOrder(id, customerId, "孩子不愿意上学，该怎么沟通？" + id, "厌学");
        order.counselorId = counselorId;
        order.status = status;
        order.startTime = Store.format(startedAt);
        order.versions = 1;
        // Gives the order the IM team whose teamId the detail's chat button must pass on.
        store.createTeamFor(order);
        return order;
    }

    /**
     * A completed order of ME ending one hour after it began. The scores 5 and 4 sum to the 9 in
     * totalPoints, which the detail shows as 9分. The report and the credit are added after the
     * fields are set, so they see the final order.
     */
    private Store.Order completed(String id, String customerId, long startedAt, String summary) {
        Store.Order order = order(id, customerId, ME, Store.COMPLETED, startedAt);
        order.solve = Store.YES;
        order.endTime = Store.format(startedAt + 3600_000L);
        order.respondPoints = "5";
        order.qualityScore = "4";
        order.totalPoints = "9";
        store.addReport(order, summary);
        store.credit(order);
        return order;
    }

    /** Starts the screen the app's last startActivity (from that context) asked for. */
    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Checking the target class before starting gives a plain name mismatch instead of a cast
        // failure when a click opens the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private OrderActivity myOrders() {
        OrderActivity.startThis(host);
        return follow(nextStarted(host), OrderActivity.class);
    }

    private OrderDetailActivity detail(Store.Order order) {
        OrderDetailActivity.startThis(host, order.id, order.userId);
        return follow(nextStarted(host), OrderDetailActivity.class);
    }

    /** Runs the main looper with the clock moving (refresh animations, frames) until the condition holds. */
    private static String text(Activity activity, int id) {
        // String.valueOf turns a null text into "null" instead of throwing, so a missing value
        // fails the assert with a readable message.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static String month(long ms) {
        // Built with the same pattern as the date label, so the expected text matches the screen's
        // in any month.
        return TimeUtils.long2String(ms, "yyyy年MM月");
    }

    /** This month: one consultation going on, one completed (earned 50); last month: one completed; and 20 withdrawn now. */
    private void ordersOfTwoMonths() {
        order("50001", "cu20001", ME, Store.CONSULTATION, now - 60_000L);
        completed("50002", "cu20002", now - 120_000L, "约定每天的游戏时间");
        completed("50003", "cu20003", lastMonth, "多倾听孩子");
        // the earnings of last month's order were credited last month
        store.walletRecordsOf(ME).get(0).createTime = Store.format(lastMonth + 3600_000L);
        // Withdrawn at the current time, so it appears as 20.00 this month and 0.00 last month.
        store.addWalletRecord(ME, Store.WITHDRAW, 20);
        // Taken by gl10002, so it must count in none of ME's totals or figures.
        order("50004", "cu20001", "gl10002", Store.COMPLETED, now - 60_000L);
    }

    private void waitForMonth(OrderActivity screen, String total) {
        // Both conditions are needed: the count may still show the previous month's value while
        // the new month's request is out.
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE && total.equals(text(screen, R.id.access_count_tv)));
    }

    /**
     * Seeded: 3 orders taken (50001 to 50003), 2 finished and 1 going on. This month counts 2
     * against last month's 1, so the change is (2 − 1) / 1 = +100.00%. Finished is 1 against 1,
     * and its percentage is hidden. Income is the 50 of 50002 and withdrawal the 20 taken now. The
     * right arrow is disabled on the current month.
     */
    @Test
    public void myOrdersShowTheTotalsAndThisMonthAgainstTheLast() {
        ordersOfTwoMonths();

        OrderActivity screen = myOrders();
        waitFor(() -> "3".equals(text(screen, R.id.access_total_tv)));
        waitForMonth(screen, "2");

        assertEquals("2", text(screen, R.id.finished_total_tv));
        assertEquals("1", text(screen, R.id.unfinished_total_tv));
        assertEquals(month(now), text(screen, R.id.date_tv));
        assertEquals("+100.00%", text(screen, R.id.access_count_percent_tv));
        assertEquals("1", text(screen, R.id.finished_count_tv));
        assertEquals(View.GONE, screen.finishedCountPercentTv.getVisibility());
        assertEquals("50.00", text(screen, R.id.income_tv));
        assertEquals("20.00", text(screen, R.id.withdrawal_tv));
        assertFalse(screen.rightTriangleTv.isEnabled());
    }

    @Test
    public void monthFiguresCountOnlyThatMonthAndNextIsRefusedPastTheCurrentOne() {
        ordersOfTwoMonths();
        OrderActivity screen = myOrders();
        waitForMonth(screen, "2");

        // One step back: last month holds only 50003, with its 50 credit moved into that month and
        // no withdrawal.
        click(screen.findViewById(R.id.record_left_rl));
        waitForMonth(screen, "1");
        assertEquals(month(lastMonth), text(screen, R.id.date_tv));
        assertEquals("1", text(screen, R.id.finished_count_tv));
        assertEquals("50.00", text(screen, R.id.income_tv));
        assertEquals("0.00", text(screen, R.id.withdrawal_tv));

        click(screen.findViewById(R.id.record_right_rl));
        waitForMonth(screen, "2");
        assertEquals(month(now), text(screen, R.id.date_tv));
        assertFalse(screen.rightTriangleTv.isEnabled());
        click(screen.findViewById(R.id.record_right_rl));
        // Half a second of clock lets any posted work run, so the unchanged label shows the click
        // past the current month was refused rather than still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(month(now), text(screen, R.id.date_tv));

        // the year-month picker: last month chosen, the next one (this month) may still be reached, no further
        click(screen.findViewById(R.id.date_tv));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), columns);
        assertEquals(2, columns.size());
        NumberPicker monthColumn = columns.get(1);
        // The month column counts from 0, so the month number less one is chosen: March gives 2.
        // The year column is turned only when the month before this one falls in another year, as
        // it does in January.
        int chosen = Integer.parseInt(TimeUtils.long2String(lastMonth, "M")) - 1;
        int year = Integer.parseInt(TimeUtils.long2String(lastMonth, "yyyy"));
        if (year != columns.get(0).getValue()) {
            choose(columns.get(0), year);
        }
        choose(monthColumn, chosen);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForMonth(screen, "1");
        assertEquals(month(lastMonth), text(screen, R.id.date_tv));
        assertTrue(screen.rightTriangleTv.isEnabled());

        click(screen.findViewById(R.id.record_right_rl));
        waitForMonth(screen, "2");
        assertFalse(screen.rightTriangleTv.isEnabled());
    }

    /**
     * Walks the dialog's view tree depth first; the test relies on this order putting the year
     * column before the month column.
     */
    private static void collectPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns a picker column to the value as a user's scroll does (the picker hears the change). */
    private static void choose(NumberPicker column, int value) {
        int old = column.getValue();
        column.setValue(value);
        shadowOf(column).getOnValueChangeListener().onValueChange(column, old, value);
    }

    @Test
    public void orderListsArePagedAndATapOpensTheDetail() {
        // Twelve orders going on, started 20 down to 9 minutes ago. The first page holds 10,
        // newest first, so 51011 heads the list, and loading more brings the last two with 51000
        // at index 11.
        for (int i = 0; i < 12; i++) {
            order(String.valueOf(51000 + i), "cu20002", ME, Store.CONSULTATION, now - (20 - i) * 60_000L);
        }
        completed("51100", "cu20003", now - 3600_000L, "多倾听孩子");

        OrderActivity screen = myOrders();
        UnfinishedOrderFragment unfinished = (UnfinishedOrderFragment) screen.fragmentList.get(0);
        FinishedOrderFragment finished = (FinishedOrderFragment) screen.fragmentList.get(1);
        settle(() -> unfinished.mData.size() == 10 && finished.mData.size() == 1);
        assertEquals("51011", text(row(unfinished.mRecyclerView, 0), R.id.no_tv));
        assertEquals("等待用户回复", text(row(unfinished.mRecyclerView, 0), R.id.status_tv));

        unfinished.refreshLayout.autoLoadMore();
        settle(() -> unfinished.mData.size() == 12);
        assertEquals("51000", unfinished.mData.get(11).getId());

        // The finished tab hides the status text; tapping the row starts the detail with the
        // order's id and the customer's id as extras.
        click(screen.findViewById(R.id.tb2));
        View done = row(finished.mRecyclerView, 0);
        assertEquals("51100", text(done, R.id.no_tv));
        assertEquals(View.GONE, done.findViewById(R.id.status_tv).getVisibility());
        click(done);
        Intent opened = nextStarted(screen);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("51100", opened.getStringExtra("orderId"));
        assertEquals("cu20003", opened.getStringExtra("userId"));
    }

    @Test
    public void aFailedLaterPageKeepsTheRowsOfTheListsAndOfTheDetail() {
        store.addCustomer("cu29003", "冯女士", null, null);
        Store.Order last = null;
        // 11 completed and 11 ongoing orders of one customer, one more than a page holds in each
        // list. `last` ends as 55110, whose detail lists that customer's history.
        for (int i = 0; i < 11; i++) {
            order(String.valueOf(55000 + i), "cu29003", ME, Store.COMPLETED, now - (40 - i) * 60_000L);
            last = order(String.valueOf(55100 + i), "cu29003", ME, Store.CONSULTATION, now - (20 - i) * 60_000L);
        }
        OrderActivity screen = myOrders();
        UnfinishedOrderFragment unfinished = (UnfinishedOrderFragment) screen.fragmentList.get(0);
        FinishedOrderFragment finished = (FinishedOrderFragment) screen.fragmentList.get(1);
        settle(() -> unfinished.mData.size() == 10 && finished.mData.size() == 10);

        // page two fails: the presenter hands each screen no result
        unfinished.vOrdersListPages(null);
        finished.vOrdersListPages(null);
        // After a null result the first page's 10 rows stay, and loading more then still fetches
        // page two.
        assertEquals(10, unfinished.mData.size());
        assertEquals(10, finished.mData.size());
        unfinished.refreshLayout.autoLoadMore();
        settle(() -> unfinished.mData.size() == 11);

        OrderDetailActivity detail = detail(last);
        settle(() -> detail.mAdapter != null && detail.mAdapter.getItemCount() == 11);
        detail.vFindOrdersByUserId(null);
        // The detail likewise keeps its 11 items after a null history page; the next load adds ten
        // more, 21 in all.
        assertEquals(11, detail.mAdapter.getItemCount());
        detail.refreshLayout.autoLoadMore();
        settle(() -> detail.mAdapter.getItemCount() == 21);
    }

    @Test
    public void aRefreshThatComesBackEmptyLeavesNoRowsInTheLists() {
        store.addCustomer("cu29004", "冯女士", null, null);
        Store.Order going = order("55201", "cu29004", ME, Store.CONSULTATION, now - 60_000L);
        Store.Order done = order("55202", "cu29004", ME, Store.COMPLETED, now - 120_000L);
        OrderActivity screen = myOrders();
        UnfinishedOrderFragment unfinished = (UnfinishedOrderFragment) screen.fragmentList.get(0);
        FinishedOrderFragment finished = (FinishedOrderFragment) screen.fragmentList.get(1);
        // row() is called for both lists first, so each had a row shown before the refresh.
        row(unfinished.mRecyclerView, 0);
        row(finished.mRecyclerView, 0);

        // both orders went to another counsellor: the first pages now come back empty
        synchronized (store) {
            going.counselorId = "gl10002";
            done.counselorId = "gl10002";
        }
        unfinished.refreshLayout.autoRefresh();
        finished.refreshLayout.autoRefresh();
        // Both lists showing no rows means an empty first page clears the old rows instead of
        // keeping them.
        settle(() -> unfinished.mRecyclerView.getChildCount() == 0 && finished.mRecyclerView.getChildCount() == 0);
    }

    @Test
    public void orderDetailShowsTheOrderItsReportAndTheCustomersHistory() {
        store.addCustomer("cu29001", "吴女士", null, null);
        // Two completed orders of one customer, five days and one hour ago; the detail opened is
        // of the later one.
        completed("52001", "cu29001", now - 5 * 86400_000L, "先把作业拆成几个小任务");
        Store.Order order = completed("52002", "cu29001", now - 3600_000L, "约定每天的游戏时间");

        OrderDetailActivity screen = detail(order);
        settle(() -> screen.mAdapter != null && screen.mAdapter.getItemCount() == 3
            && screen.mRecyclerView.findViewHolderForAdapterPosition(0) != null
            && "约定每天的游戏时间".equals(text(screen.mRecyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.consultation_tv)));
        View header = row(screen.mRecyclerView, 0);
        // The header reflects the seeded data: both orders were solved, giving 100% of 2
        // consultations, and the score is 5 + 4 = 9. A completed order hides the chat button, and
        // row 2 is the earlier order 52001.
        assertEquals("已解决", text(header, R.id.current_status_tv));
        assertEquals("已完成", text(header, R.id.status_tv));
        assertEquals("52002", text(header, R.id.order_num_tv));
        assertEquals("¥50.00", text(header, R.id.money_tv));
        assertEquals("9分", text(header, R.id.reply_total_score));
        assertEquals("咨询次数：2", text(header, R.id.frequency_tv));
        assertEquals("100%", text(header, R.id.percent_tv));
        assertEquals(View.GONE, header.findViewById(R.id.chat_tv).getVisibility());
        assertTrue(text(row(screen.mRecyclerView, 2), R.id.intro_tv).endsWith("52001"));

        // The chat log, a history row and the shared-case button each start their own screen; the
        // chat log carries the order's id.
        click(header.findViewById(R.id.chat_history_tv));
        Intent log = nextStarted(screen);
        assertEquals(CaseChatHistoryActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("52002", log.getStringExtra("orderId"));
        click(row(screen.mRecyclerView, 2).findViewById(R.id.item_ct));
        Intent history = nextStarted(screen);
        assertEquals(HistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        click(header.findViewById(R.id.sharing_cases_tv));
        Intent shared = nextStarted(screen);
        assertEquals(SharingCaseDetailActivity.class.getName(), shared.getComponent().getClassName());

        // an order under consultation: the chat button opens its team session
        Store.Order going = order("52003", "cu20002", ME, Store.CONSULTATION, now - 60_000L);
        OrderDetailActivity second = detail(going);
        settle(() -> second.mAdapter != null && second.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("婚姻状况:已婚,我是:爸爸,孩子性别:男,孩子年龄:13", text(row(second.mRecyclerView, 0), R.id.describe_content_tv));
        View chat = row(second.mRecyclerView, 0).findViewById(R.id.chat_tv);
        assertEquals(View.VISIBLE, chat.getVisibility());
        click(chat);
        Intent session = nextStarted(second);
        assertEquals(going.teamId, session.getStringExtra("account"));
        assertEquals("52003", session.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailWithoutAnOrderIdSaysSoAndLoadsNothing() {
        // An empty order id: the detail shows a toast and never creates its adapter, so nothing is
        // loaded.
        OrderDetailActivity.startThis(host, "", "cu20001");
        OrderDetailActivity screen = follow(nextStarted(host), OrderDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("无法获取到订单信息", ShadowToast.getTextOfLatestToast());
        assertNull(screen.mAdapter);
    }

    /** The order waits for its report: its detail's status (待提交咨询报告) opens the report screen. */
    private ReportActivity reportFromDetail(Store.Order order) {
        OrderDetailActivity screen = detail(order);
        settle(() -> screen.mAdapter != null && screen.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        TextView status = row(screen.mRecyclerView, 0).findViewById(R.id.status_tv);
        assertEquals("待提交咨询报告", String.valueOf(status.getText()));
        click(status);
        return follow(nextStarted(screen), ReportActivity.class);
    }

    private static void submit(ReportActivity report, String content) {
        report.reportEdt.setText(content);
        // The submit button must be enabled once the text is set; the test checks this before
        // clicking.
        assertTrue(report.submitTv.isEnabled());
        click(report.submitTv);
    }

    /**
     * A solved order waiting for its report. Submitting completes it, stores the summary and
     * credits 50 to ME, and a result dialog shows the money, the customer's name from the Store
     * and scores of 4 and 4 adding to 8.
     */
    @Test
    public void aSolvedOrdersReportIsSubmittedAndItsResultShown() {
        Store.Order order = order("53001", "cu20001", ME, Store.CONSULTATION_REPORT, now - 3600_000L);
        order.solve = Store.YES;
        order.endTime = Store.format(now - 600_000L);
        // what the app counted when the consultation ended: replies 6 minutes apart, 4 keywords of a good reply
        order.replyInterval = 6;
        order.keyWordHits = 4;

        ReportActivity report = reportFromDetail(order);
        submit(report, "约定起床时间，用闹钟代替催促");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> report.getSupportFragmentManager().findFragmentByTag(ReportResultDialog.class.getSimpleName()) != null);
        ReportResultDialog result = (ReportResultDialog) report.getSupportFragmentManager()
            .findFragmentByTag(ReportResultDialog.class.getSimpleName());
        View shown = result.getDialog().getWindow().getDecorView();
        assertEquals("¥50.00", text(shown, R.id.money_tv));
        assertEquals("刘女士", text(shown, R.id.user_tv));
        assertEquals("4分", text(shown, R.id.reply_time_tv));
        assertEquals("4分", text(shown, R.id.quality_tv));
        assertEquals("8分", text(shown, R.id.total_tv));
        assertEquals(Store.COMPLETED, order.status);
        assertEquals("约定起床时间，用闹钟代替催促", store.report(order.reportId).summary);
        assertEquals(50.0, store.user(ME).balance, 0.001);

        // Confirming the result dialog closes the report screen.
        click(shown.findViewById(R.id.certain_tv));
        assertTrue(report.isFinishing());
    }

    /**
     * An unsolved order: the report closes with no result dialog and no credit. The intent is
     * saved before submitting, so the same screen can be opened again; the server then refuses the
     * second report, the screen stays open and the Store still holds a single report.
     */
    @Test
    public void anUnsolvedOrdersReportClosesWithoutResultAndIsTakenOnce() {
        Store.Order order = order("54001", "cu20002", ME, Store.CONSULTATION_REPORT, now - 3600_000L);
        order.solve = Store.NO;

        ReportActivity report = reportFromDetail(order);
        Intent again = report.getIntent();
        submit(report, "家长情绪较激动，建议下次先稳定情绪");
        waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNull(report.getSupportFragmentManager().findFragmentByTag(ReportResultDialog.class.getSimpleName()));
        assertEquals(Store.COMPLETED, order.status);
        assertEquals(0.0, store.user(ME).balance, 0.001);

        ReportActivity second = start(ReportActivity.class, again);
        submit(second, "再交一次");
        waitFor(() -> "该订单当前不能提交咨询报告".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, store.reports().size());
    }
}
