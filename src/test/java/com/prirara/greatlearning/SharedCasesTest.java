/*
 * Exercises the shared-case screens under Robolectric against the stub server. Each test seeds
 * cases, comments, likes and collects straight into the server's store, opens activities through
 * open() so they are torn down afterwards, and taps views. It then checks both the rows the
 * screens show and what the store now holds. Screens never launch each other here: a tap only
 * records a start request, and the test opens that recorded intent itself.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.ui.activity.CommentSendActivity;
import com.prirara.greatlearning.ui.activity.MyCollectionActivity;
import com.prirara.greatlearning.ui.activity.SharingCaseDetailActivity;
import com.prirara.greatlearning.ui.activity.SharingCasesActivity;
import com.prirara.greatlearning.ui.fragment.HotCasesFragment;
import com.prirara.greatlearning.ui.fragment.NewCasesFragment;
import com.prirara.lib_commom.helper.UrlHelper;
import com.prirara.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 6.1 - 6.5: the case library (new / hot tabs), a case's detail and comments, writing a comment, my collection. */
@Config(qualifiers = "w360dp-h2400dp")
public class SharedCasesTest extends AppTestBase {

    /**
     * Holds every controller opened by open(), in opening order, so closeScreens can take them
     * down newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Store store;
    /**
     * The two seeded reports. Tests change their likes, collects and comments lists to set up a
     * case, and read them back afterwards to see what the app sent.
     */
    private Store.Report older;
    private Store.Report newer;

    /** Two shared cases: older (by 李老师, liked by two others) and newer (by 王老师, with a chat log). */
    @Before
    public void twoCases() {
        // gl10001 is the signed-in user whose likes, collects, comments and quick replies the
        // tests later look for in the store.
        loginAs("gl10001");
        store = server.store();
        // older is added first and newer second, and the new tab lists newer first. The two likes
        // below put older at the head of the hot tab.
        older = finishedCase("40001", "cu20002", "孩子沉迷手机游戏，一收手机就发脾气", "网络成瘾", "gl10002", "约定每天的游戏时间");
        older.likes.add("gl10003");
        older.likes.add("gl10004");
        newer = finishedCase("40002", "cu20001", "孩子写作业拖拉，每天都要写到很晚", "学习习惯", "gl10003", "把作业拆成小块");
        // These two chat lines are the two history entries that detailFromLibrary waits for.
        Store.Order order = store.order(newer.orderId);
        store.addChat(order, "cu20001", Store.USER, "老师您好，孩子写作业太慢了");
        store.addChat(order, "gl10003", Store.COUNSELOR, "先把作业拆成几个小任务");
    }

    @After
    public void closeScreens() {
        // Runs newest first, so a screen is destroyed before the one that started it. Controllers
        // whose activity is already destroyed are skipped, so none is driven through destroy
        // twice.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
    }

    private Store.Report finishedCase(String orderId, String customerId, String intro, String problemType,
                                      String counselorId, String summary) {
        // Makes a completed, solved order with a counsellor set; its report is what the case lists
        // and the detail show.
        Store.Order order = store.addOrder(orderId, customerId, intro, problemType);
        order.counselorId = counselorId;
        order.status = Store.COMPLETED;
        order.solve = Store.YES;
        return store.addReport(order, summary);
    }

    private Store.Comment comment(Store.Report report, String replier, String superior, String content) {
        // Adds the comment straight to the report with a fresh store id. A null superior makes it
        // a top-level comment; otherwise superior holds the id of the comment it answers.
        Store.Comment comment = new Store.Comment();
        comment.id = String.valueOf(store.nextId());
        comment.replier = replier;
        comment.superior = superior;
        comment.content = content;
        comment.createTime = Store.now();
        report.comments.add(comment);
        return comment;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Registered both with the base class through track and in screens. setup drives the
        // activity through create, start and resume before it is returned.
        ActivityController<T> controller = track(Robolectric.buildActivity(type, intent));
        screens.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper with the clock moving (refresh animations, frames) until the condition holds. */
    private static String text(View row, int id) {
        // String.valueOf turns the CharSequence into a String, and turns a null text into "null"
        // rather than throwing.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** Waits until the row's view shows the text (rows rebind on the next frame). */
    private static void settleText(String message, RecyclerView list, int position, int id, String expected) {
        // If settle gives up with an AssertionError, the fallback asserts against the row as it
        // stands now. The failure then shows the text actually on screen together with the given
        // message.
        try {
            settle(() -> {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder != null && expected.equals(text(holder.itemView, id));
            });
        } catch (AssertionError e) {
            assertEquals(message, expected, text(row(list, position), id));
        }
    }

    private SharingCasesActivity library() {
        return open(SharingCasesActivity.class, new Intent(RuntimeEnvironment.getApplication(), SharingCasesActivity.class));
    }

    /** The detail of the new tab's first row (newer), opened by a tap on that row. */
    private SharingCaseDetailActivity detailFromLibrary(NewCasesFragment fresh) {
        click(row(fresh.mRecyclerView, 0));
        // The tap only records a start request on the fragment's activity; opening that intent
        // here is what brings up the detail.
        SharingCaseDetailActivity detail = open(SharingCaseDetailActivity.class, nextStarted(fresh.getActivity()));
        // the header is filled by three answers: the summary, the chats and the order (its problem, counts)
        settle(() -> detail.caseDetailBean.getSummary().length() > 0 && detail.caseDetailBean.getHistoryBeanList().size() == 2
            && detail.caseDetailBean.recordsBean != null);
        return detail;
    }

    private CommentSendActivity write(Intent intent, String text) {
        // Types the text, sends it, and waits for the writer to finish itself, which is how a
        // successful send shows.
        CommentSendActivity send = open(CommentSendActivity.class, intent);
        send.commentEdt.setText(text);
        click(send.findViewById(R.id.send_tv));
        settle(send::isFinishing);
        return send;
    }

    @Test
    public void caseLibraryListsNewAndHotTabsSearchesAndTogglesLikeAndCollect() {
        SharingCasesActivity activity = library();
        NewCasesFragment fresh = (NewCasesFragment) activity.fragmentList.get(0);
        HotCasesFragment hot = (HotCasesFragment) activity.fragmentList.get(1);
        settle(() -> fresh.mData.size() == 2 && hot.mData.size() == 2);

        View first = row(fresh.mRecyclerView, 0);
        assertEquals("王老师", text(first, R.id.name_tv));
        assertEquals("来访者描述：孩子写作业拖拉，每天都要写到很晚", text(first, R.id.describe_content_tv));
        assertEquals("学习习惯", text(first, R.id.tips_tv));
        click(activity.tb2);
        // older has 2 likes and newer has none, so row 0 of the hot tab shows older's problem type
        // and a like count of 2.
        settleText("the most liked case heads the hot tab", hot.mRecyclerView, 0, R.id.tips_tv, "网络成瘾");
        settleText("", hot.mRecyclerView, 0, R.id.phrase_count_tv, "2");

        click(activity.tb1);
        // Only older's intro contains the search word, so the new tab shrinks to that one row.
        activity.searchEdt.setText("手机");
        click(activity.searchTv);
        settle(() -> fresh.mData.size() == 1 && fresh.mRecyclerView.getAdapter().getItemCount() == 1);
        View found = row(fresh.mRecyclerView, 0);
        assertEquals("网络成瘾", text(found, R.id.tips_tv));

        // A like from gl10001 raises older's count from 2 to 3, marks the view selected, and adds
        // the user to the store's likes.
        click(found.findViewById(R.id.phrase_count_tv));
        settleText("", fresh.mRecyclerView, 0, R.id.phrase_count_tv, "3");
        assertTrue(row(fresh.mRecyclerView, 0).findViewById(R.id.phrase_count_tv).isSelected());
        assertTrue(older.likes.contains("gl10001"));

        // Collecting moves the count from 0 to 1 and shows the success toast.
        click(row(fresh.mRecyclerView, 0).findViewById(R.id.collect_count_tv));
        settleText("", fresh.mRecyclerView, 0, R.id.collect_count_tv, "1");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(fresh.mRecyclerView, 0).findViewById(R.id.collect_count_tv).isSelected());
        assertTrue(older.collects.contains("gl10001"));
    }

    @Test
    public void caseDetailShowsTheOrderSummaryChatsAndCommentsAndSavesAChatLineAsQuickReply() {
        // Seeded before the library opens, so the first detail load already carries one comment.
        Store.Comment earlier = comment(newer, "gl10002", null, "拆分任务很实用");
        NewCasesFragment fresh = (NewCasesFragment) library().fragmentList.get(0);
        settle(() -> fresh.mData.size() == 2);
        SharingCaseDetailActivity detail = detailFromLibrary(fresh);

        settle(() -> detail.caseDetailBean.getCommentBean().getCommentRecords().size() == 1);
        View header = row(detail.mRecyclerView, 0);
        List<String> shown = texts(header);
        // The expected count is read from the store's customerCounts rather than fixed, so the
        // check follows whatever the store counts for that customer.
        assertTrue(shown.toString(), shown.contains("咨询次数：" + store.customerCounts("cu20001")[0]));
        assertTrue(shown.contains("孩子写作业拖拉，每天都要写到很晚"));
        assertTrue(shown.contains("老师您好，孩子写作业太慢了"));
        assertTrue(shown.contains("先把作业拆成几个小任务"));
        assertTrue(shown.contains("评论(1)"));
        assertFalse("the summary starts folded", shown.contains("把作业拆成小块"));
        click(header.findViewById(R.id.show_hide_tv));
        assertTrue(texts(header).contains("把作业拆成小块"));
        // Row 0 is the header, so the first comment sits at row 1.
        View first = row(detail.mRecyclerView, 1);
        assertEquals("李老师", text(first, R.id.name_tv));
        assertEquals("拆分任务很实用", text(first, R.id.comment_content_tv));

        // The library screen stays open beneath the detail, and its row for newer is expected to
        // pick up the new collect count too.
        click(detail.collectCountTv);
        settle(() -> "1".equals(String.valueOf(detail.collectCountTv.getText())));
        assertTrue(newer.collects.contains("gl10001"));
        settleText("the list row follows", fresh.mRecyclerView, 0, R.id.collect_count_tv, "1");

        RecyclerView chats = header.findViewById(R.id.mRecyclerView);
        // Row 1 of the chat list is the counsellor's line. A long press opens the adapter's popup,
        // and a tap on the popup's content saves that line.
        View line = row(chats, 1).findViewById(R.id.send_tv);
        line.performLongClick();
        click(detail.mAdapter.morePopup.getContentView());
        // The saved line is read back from gl10001's quick replies, queried with Store.YES.
        settle(() -> store.quickRepliesOf("gl10001", Store.YES).size() == 1);
        assertEquals("先把作业拆成几个小任务", store.quickRepliesOf("gl10001", Store.YES).get(0).response);

        click(first.findViewById(R.id.reply_comment_rl));
        // A reply to a comment starts the writer with the case id plus the answered comment's id
        // as superiorId.
        Intent reply = nextStarted(detail);
        assertEquals(CommentSendActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(newer.id, reply.getStringExtra("caseId"));
        assertEquals(earlier.id, reply.getStringExtra("superiorId"));
    }

    @Test
    public void aCommentIsSentFromTheDetailAndShownThereAndOnTheListRowButAnEmptyOneIsRefused() {
        NewCasesFragment fresh = (NewCasesFragment) library().fragmentList.get(0);
        settle(() -> fresh.mData.size() == 2);
        SharingCaseDetailActivity detail = detailFromLibrary(fresh);
        // The comment count opens the writer; its intent is reused below for both the refused send
        // and the real one.
        click(detail.commentCountTv);
        Intent intent = nextStarted(detail);

        CommentSendActivity empty = open(CommentSendActivity.class, intent);
        // Spaces only count as empty: a toast appears, the writer stays open, and the store gets
        // no comment.
        empty.commentEdt.setText("   ");
        click(empty.findViewById(R.id.send_tv));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertTrue(newer.comments.isEmpty());

        write(intent, "很有启发，谢谢分享");
        assertEquals(1, newer.comments.size());
        assertEquals("gl10001", newer.comments.get(0).replier);
        // The comment was started from the count rather than from another comment, so superior
        // stays null.
        assertNull(newer.comments.get(0).superior);
        settle(() -> "1".equals(String.valueOf(detail.commentCountTv.getText()))
            && detail.mRecyclerView.getAdapter().getItemCount() == 2);
        settleText("", detail.mRecyclerView, 1, R.id.comment_content_tv, "很有启发，谢谢分享");
        settleText("the list row counts it", fresh.mRecyclerView, 0, R.id.comment_count_tv, "1");
    }

    @Test
    public void aReplyToACommentLandsUnderThatComment() {
        Store.Comment first = comment(older, "gl10002", null, "先沟通再约定");
        comment(older, "gl10003", null, "可以用计时器");
        // Opened straight from an intent carrying the case and order ids, without going through
        // the library.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingCaseDetailActivity.class)
            .putExtra("jumpFrom", "").putExtra("caseId", older.id).putExtra("orderId", older.orderId);
        SharingCaseDetailActivity detail = open(SharingCaseDetailActivity.class, intent);
        settle(() -> detail.mRecyclerView.getAdapter().getItemCount() == 3);
        // Newest first puts the second comment at row 1 and first at row 2.
        settleText("newest comment first", detail.mRecyclerView, 1, R.id.comment_content_tv, "可以用计时器");

        // Row 2 holds first, so the reply's superior must be first.id.
        click(row(detail.mRecyclerView, 2).findViewById(R.id.reply_comment_rl));
        write(nextStarted(detail), "同意");
        assertEquals(first.id, older.comments.get(2).superior);
        // The reply is shown right under the comment it answers, at row 3, prefixed with that
        // comment's author. The list then goes back to row 2.
        settle(() -> detail.mRecyclerView.getAdapter().getItemCount() == 4);
        settleText("", detail.mRecyclerView, 2, R.id.comment_content_tv, "先沟通再约定");
        settleText("", detail.mRecyclerView, 3, R.id.comment_content_tv, "回复 @李老师 ：同意");
        assertEquals("the list goes back to the replied comment", 2, detail.currentPosition);
    }

    @Test
    public void likingTwiceFromTheDetailReturnsToUnliked() {
        NewCasesFragment fresh = (NewCasesFragment) library().fragmentList.get(0);
        settle(() -> fresh.mData.size() == 2);
        SharingCaseDetailActivity detail = detailFromLibrary(fresh);

        // A second tap undoes the first: the count goes 0 to 1 to 0, the selection clears, the
        // store's likes end empty, and the list row beneath follows.
        click(detail.phraseCountTv);
        settle(() -> "1".equals(String.valueOf(detail.phraseCountTv.getText())));
        assertTrue(newer.likes.contains("gl10001"));
        click(detail.phraseCountTv);
        settle(() -> "0".equals(String.valueOf(detail.phraseCountTv.getText())));
        assertFalse(detail.phraseCountTv.isSelected());
        assertTrue(newer.likes.isEmpty());
        settleText("the list row follows", fresh.mRecyclerView, 0, R.id.phrase_count_tv, "0");
        assertFalse(row(fresh.mRecyclerView, 0).findViewById(R.id.phrase_count_tv).isSelected());
    }

    @Test
    public void myCollectionListsLikedAndCollectedCasesFollowsTheDetailAndDeletesTheSelectedCollections() {
        // older is collected, newer is only liked and the third case is neither. So the collection
        // lists two rows: newer at row 0 and older at row 1.
        older.collects.add("gl10001");
        newer.likes.add("gl10001");
        finishedCase("40003", "cu20003", "女儿不愿意和我们说话", "亲子沟通", "gl10002", "多倾听");
        MyCollectionActivity activity = open(MyCollectionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        settle(() -> activity.mData.size() == 2);
        settleText("", activity.mRecyclerView, 0, R.id.tips_tv, "学习习惯");
        View collected = row(activity.mRecyclerView, 1);
        assertEquals("网络成瘾", text(collected, R.id.tips_tv));
        assertEquals("1", text(collected, R.id.collect_count_tv));

        click(collected);
        Intent toDetail = nextStarted(activity);
        // A detail opened from the collection is told so through the jumpFrom extra.
        assertEquals(KeyWordsHelper.COLLECT_COMMENT, toDetail.getStringExtra("jumpFrom"));
        SharingCaseDetailActivity detail = open(SharingCaseDetailActivity.class, toDetail);
        // 2 is older's two seeded likes. The tap makes it 3, and the collection row, still open
        // below, follows.
        settle(() -> "2".equals(String.valueOf(detail.phraseCountTv.getText())));
        click(detail.phraseCountTv);
        settleText("the collection row follows", activity.mRecyclerView, 1, R.id.phrase_count_tv, "3");

        click(activity.deleteSelectIv);
        click(activity.selectAllTv);
        assertEquals("已选择2项", String.valueOf(activity.tvTitle.getText()));
        click(activity.findViewById(R.id.delete_tv));
        // Both rows stay after the delete, because newer is liked and older now is too, from the
        // tap above. Only older's collect count drops to 0.
        settle(() -> activity.mData.size() == 2 && "0".equals(activity.mData.get(1).getCollect()));
        assertTrue(older.collects.isEmpty());
        assertEquals("我的收藏", String.valueOf(activity.tvTitle.getText()));
        assertTrue("still liked", older.likes.contains("gl10001"));
        assertTrue(newer.likes.contains("gl10001"));
        settleText("", activity.mRecyclerView, 1, R.id.collect_count_tv, "0");
    }

    /** Eleven cases and eleven comments on newer: each list's first page (ten rows) leaves a second one. */
    @Test
    public void aLaterPageWithNoResultEndsTheLoadMoreAndKeepsTheRows() {
        older.collects.add("gl10001");
        newer.collects.add("gl10001");
        // Cases 40003 to 40011 join older and newer to make eleven, all collected by gl10001.
        for (int i = 3; i <= 11; i++) {
            finishedCase(String.valueOf(40000 + i), "cu20003", "女儿不愿意和我们说话" + i, "亲子沟通", "gl10002", "多倾听")
                .collects.add("gl10001");
        }
        for (int i = 1; i <= 11; i++) {
            comment(newer, "gl10002", null, "评论" + i);
        }
        SharingCasesActivity library = library();
        NewCasesFragment fresh = (NewCasesFragment) library.fragmentList.get(0);
        HotCasesFragment hot = (HotCasesFragment) library.fragmentList.get(1);
        MyCollectionActivity collection = open(MyCollectionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        SharingCaseDetailActivity detail = open(SharingCaseDetailActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SharingCaseDetailActivity.class)
                .putExtra("jumpFrom", "").putExtra("caseId", newer.id).putExtra("orderId", newer.orderId));
        // current reaches 2 in all four lists once their first page is in.
        settle(() -> fresh.current == 2 && hot.current == 2 && collection.current == 2 && detail.current == 2);

        // A null answer stands for a second page that brought nothing. Every list keeps its ten
        // rows, and the detail keeps the header plus ten comments. current stays at 2, so the next
        // load asks for page 2 again.
        fresh.vCaseList(null);
        hot.vCaseList(null);
        collection.vMyCollection(null);
        detail.vGetCaseDetailReply(null);
        assertEquals(10, fresh.mData.size());
        assertEquals(10, hot.mData.size());
        assertEquals(10, collection.mData.size());
        assertEquals(11, detail.mRecyclerView.getAdapter().getItemCount());
        assertTrue("the same page is asked for again",
            fresh.current == 2 && hot.current == 2 && collection.current == 2 && detail.current == 2);
    }

    @Test
    public void aRefreshThatFailsLeavesNoOldRowsShown() {
        // older is collected, so both the case list and the collection have old rows to lose once
        // the refresh fails.
        older.collects.add("gl10001");
        NewCasesFragment fresh = (NewCasesFragment) library().fragmentList.get(0);
        MyCollectionActivity collection = open(MyCollectionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        row(fresh.mRecyclerView, 1);
        row(collection.mRecyclerView, 0);

        // Points the API base at a local port with no server behind it, so both refreshes fail.
        UrlHelper.putUrl("http://127.0.0.1:1/app-api/");
        fresh.refreshLayout.autoRefresh();
        collection.refreshLayout.autoRefresh();
        settle(() -> fresh.mRecyclerView.getChildCount() == 0 && collection.mRecyclerView.getChildCount() == 0);
        assertTrue(fresh.mData.isEmpty() && collection.mData.isEmpty());
    }
}
