/*
 * Covers a customer's consultation history list, one past consultation, and an order's chat log.
 * Before each test a customer gets three orders with ME: an unsolved completed one ten days back,
 * a solved one three days back with a report and two chat lines, and the current consultation
 * started a minute ago. An AgreementActivity serves as the host that each screen is started from.
 * Tests open a screen with its startThis, take the started intent from the host, wait for the
 * server's data, and check rows and figures derived from those three orders.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.google.gson.Gson;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.ui.activity.AgreementActivity;
import com.prirara.greatlearning.ui.activity.CaseChatHistoryActivity;
import com.prirara.greatlearning.ui.activity.ConsultationHistoryActivity;
import com.prirara.greatlearning.ui.activity.HistoryDetailActivity;
import com.prirara.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 4.6 - 4.8: a customer's consultation history, one past consultation, an order's chat log. */
@Config(qualifiers = "w360dp-h2400dp")
public class ConsultationHistoryTest extends AppTestBase {
    private static final String ME = "gl10001";
    /**
     * The customer whose orders the history screens list.
     */
    private static final String CUSTOMER = "cu29002";

    private Store store;
    /** the screen the history screens are started from (the chat session, the order detail) */
    private Activity host;
    /** the customer's consultation going on now, an earlier solved one (report, chats) and an unsolved one */
    private Store.Order current;
    /**
     * The solved order, the only one with a report and chat lines, so the detail and chat-log
     * tests open it.
     */
    private Store.Order solved;

    @Before
    public void aCustomerWithThreeConsultations() {
        // Logged in first, so the host and history screens start as ME.
        loginAs(ME);
        store = server.store();
        host = start(AgreementActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class));
        store.addCustomer(CUSTOMER, "郑女士", "static/avatar_cu20001.png",
            "{\"identity\":\"妈妈\",\"marriage\":\"已婚\",\"childSex\":\"女\",\"childAge\":\"10\"}");
        // 86400_000L is one day in milliseconds, so the orders start 10 days, 3 days and one
        // minute back.
        long now = System.currentTimeMillis();
        Store.Order unsolved = order("60001", Store.COMPLETED, now - 10 * 86400_000L);
        unsolved.solve = Store.NO;
        solved = order("60002", Store.COMPLETED, now - 3 * 86400_000L);
        solved.solve = Store.YES;
        // The report becomes the detail screen's summary; the two chats become its two rows and
        // the chat log's rows.
        store.addReport(solved, "建议每天固定半小时亲子阅读");
        store.addChat(solved, CUSTOMER, Store.USER, "孩子一看书就走神");
        store.addChat(solved, ME, Store.COUNSELOR, "可以先从她喜欢的绘本开始");
        current = order("60003", Store.CONSULTATION, now - 60_000L);
    }

    /**
     * Adds an order for CUSTOMER with a description ending in its id, assigns it to ME, sets its
     * status and start time, and makes its IM team.
     */
    private Store.Order order(String id, String status, long startedAt) {
        Store.Order order = store.addOrder(id, CUSTOMER, "孩子不爱看书" + id, "学习习惯");
        order.counselorId = ME;
        order.status = status;
        order.startTime = Store.format(startedAt);
        store.createTeamFor(order);
        return order;
    }

    /** The record the chat session holds for its order (advisory/getGradById's answer). */
    private RecordsBean sessionRecord(Store.Order order) {
        // Round-trips the server's record through Gson, so the screen gets a RecordsBean separate
        // from the Store's order.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(store.toRecordsBean(order)), RecordsBean.class);
    }

    private ConsultationHistoryActivity history(RecordsBean record) {
        ConsultationHistoryActivity.startThis(host, record);
        return start(ConsultationHistoryActivity.class, nextStarted(host));
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    @Test
    public void consultationHistoryOfAUserListsTheirOrders() {
        ConsultationHistoryActivity screen = history(sessionRecord(current));
        // One header row plus the three orders.
        settle(() -> screen.mAdapter.getItemCount() == 4);

        View header = row(screen.mRecyclerView, 0);
        // 3 orders with 1 solved, so the rate is 1/3, shown as 33%.
        assertEquals("3", text(header, R.id.amount_tv));
        assertEquals("1", text(header, R.id.solved_tv));
        assertEquals("33%", text(header, R.id.percent_tv));
        // Row 1 is the current order, then the solved one, so the list runs newest first.
        assertEquals("孩子不爱看书60003", text(row(screen.mRecyclerView, 1), R.id.intro_tv));
        View past = row(screen.mRecyclerView, 2);
        assertEquals("孩子不爱看书60002", text(past, R.id.intro_tv));
        assertEquals(solved.startTime, text(past, R.id.time_tv));

        click(past.findViewById(R.id.item_ct));
        Intent opened = nextStarted(screen);
        assertEquals(HistoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a past row opens the detail screen with that order's record under recordsData.
        assertEquals("60002", ((RecordsBean) opened.getParcelableExtra("recordsData")).getId());
    }

    @Test
    public void aFailedLaterPageKeepsTheRowsAndLoadingMoreGoesOn() {
        // Nine more completed orders make 12; with a header, a first page of 10 fills 11 rows.
        for (int i = 0; i < 9; i++) {
            order(String.valueOf(60010 + i), Store.COMPLETED, System.currentTimeMillis() - (20 + i) * 86400_000L);
        }
        ConsultationHistoryActivity screen = history(sessionRecord(current));
        settle(() -> screen.mAdapter.getItemCount() == 11);

        // page two fails: the presenter hands the screen no result
        screen.vFindOrdersByUserId(null);
        // A null result from a later page leaves the rows already shown.
        assertEquals(11, screen.mAdapter.getItemCount());
        screen.refreshLayout.autoLoadMore();
        // The next load still brings the last 2 orders, for 13 rows.
        settle(() -> screen.mAdapter.getItemCount() == 13);
    }

    @Test
    public void onePastConsultationShowsItsSummaryFiguresAndChats() {
        ConsultationHistoryActivity list = history(sessionRecord(current));
        click(row(list.mRecyclerView, 2).findViewById(R.id.item_ct));
        HistoryDetailActivity screen = start(HistoryDetailActivity.class, nextStarted(list));
        // Two chat rows; the count of 3 is the customer's total orders.
        settle(() -> screen.mData.size() == 2 && "咨询次数：3".equals(String.valueOf(screen.consultationNumTv.getText())));

        assertEquals(solved.startTime, String.valueOf(screen.dateTv.getText()));
        assertEquals("孩子不爱看书60002", String.valueOf(screen.describeContentTv.getText()));
        assertEquals("咨询解决率：33%", String.valueOf(screen.finishedPercentTv.getText()));
        // The summary starts hidden and showHideTv reveals it.
        assertEquals(View.GONE, screen.summaryTv.getVisibility());
        click(screen.showHideTv);
        assertEquals(View.VISIBLE, screen.summaryTv.getVisibility());
        assertEquals("建议每天固定半小时亲子阅读", String.valueOf(screen.summaryTv.getText()));
        assertEquals("孩子一看书就走神", text(row(screen.mRecyclerView, 0), R.id.receive_tv));
        TextView sent = row(screen.mRecyclerView, 1).findViewById(R.id.send_tv);
        assertEquals("可以先从她喜欢的绘本开始", String.valueOf(sent.getText()));

        // a long press on a line offers to keep it as a quick reply
        sent.performLongClick();
        // The popup's content view acts as the keep-as-quick-reply button, adding the line in the
        // YES category.
        screen.morePopup.getContentView().performClick();
        waitFor(() -> !store.quickRepliesOf(ME, Store.YES).isEmpty());
        assertEquals("可以先从她喜欢的绘本开始", store.quickRepliesOf(ME, Store.YES).get(0).response);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderChatLogShowsTheChatsWithTheImAvatars() {
        CaseChatHistoryActivity.startThis(host, solved.id);
        CaseChatHistoryActivity screen = start(CaseChatHistoryActivity.class, nextStarted(host));
        // the avatars are the ones the IM holds for the two accounts
        settle(() -> screen.mData.size() == 2
            && store.customer(CUSTOMER).avatar.equals(screen.mData.get(0).getAvatar())
            && store.user(ME).avatar.equals(screen.mData.get(1).getAvatar()));
        // The received row shows the customer's line and an avatar view.
        View received = row(screen.mRecyclerView, 0);
        assertEquals("孩子一看书就走神", text(received, R.id.receive_tv));
        assertEquals(View.VISIBLE, received.findViewById(R.id.ic_sv).getVisibility());
        assertEquals("可以先从她喜欢的绘本开始", text(row(screen.mRecyclerView, 1), R.id.send_tv));
    }

    @Test
    public void withoutAUserOrAnOrderTheHistoryScreensLoadNothing() {
        RecordsBean noUser = sessionRecord(current);
        // An empty user id makes the list show a failure toast and keep only its header row.
        noUser.setUserId("");
        ConsultationHistoryActivity list = history(noUser);
        // Idling the main looper for 500 ms lets the screen's posted work and toast run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.mAdapter.getItemCount());

        // With an empty record the detail screen never builds its adapter and loads no chats.
        HistoryDetailActivity.startThis(host, new RecordsBean());
        HistoryDetailActivity detail = start(HistoryDetailActivity.class, nextStarted(host));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(detail.mAdapter);
        assertTrue(detail.mData.isEmpty());
    }
}
