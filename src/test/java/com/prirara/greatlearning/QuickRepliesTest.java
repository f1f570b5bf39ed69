/*
 * Drives the quick-reply screens end to end against the server's Store as counsellor gl10001:
 * EditReplyActivity in manage mode, the chat panel TQuickFragment in pick mode, and AppHelper's
 * locally stored recent list. Each test seeds Store or AppHelper, then opens screens through
 * open(), which keeps every controller so closeScreens can destroy them newest first. It then
 * waits with settle until the list texts or the Store contents match. Picks are seen through a bus
 * subscription, made in logIn, that copies the response of each event 16752933 into picked.
 * Dialogs are found by their class's simple name as fragment tag, and swipe menus are tapped
 * through their label text.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.HistoryDetailContract;
import com.prirara.greatlearning.mvp.presenter.HistoryDetailPresenterImpl;
import com.prirara.greatlearning.ui.activity.EditReplyActivity;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.dialog.AddReplyDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.fragment.CollectReplyFragment;
import com.prirara.greatlearning.ui.fragment.MineFragment;
import com.prirara.greatlearning.ui.fragment.QuickReplyFragment;
import com.prirara.greatlearning.ui.fragment.RecentReplyFragment;
import com.prirara.greatlearning.ui.fragment.TQuickFragment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.stubserver.Store;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Jobs 5.1-5.5: the chat's quick-reply panel (pick mode), managing quick replies (edit mode) with the own, recent
 * and collected lists, against the stand-in server as counsellor gl10001.
 */
public class QuickRepliesTest extends AppTestBase {
    private static final String ME = "gl10001";

    /**
     * Every controller opened by open(), in opening order. closeScreens walks it backwards, so
     * later screens close before the ones that started them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** what the chat screen would get: the picked replies (16752933) */
    private final List<String> picked = new ArrayList<>();
    /**
     * Kept so the subscription can be disposed after each test; left alive, the bus would keep
     * adding to the picked list of an earlier test instance.
     */
    private Disposable pickSubscription;
    private Store store;

    /**
     * Store is taken from the server for each test, so the replies a test seeds and the assertions
     * on them use the same instance.
     */
    @Before
    public void logIn() {
        store = server.store();
        loginAs(ME);
        // toObservable is called with null as its first argument. Only events 16752933 are kept,
        // and their response value is cast to String.
        pickSubscription = RxBus.getInstance().toObservable(null, MsgEvent.class)
            .filter(event -> event.getEvent() == 16752933)
            .subscribe(event -> picked.add((String) event.get("response")));
    }

    @After
    public void closeScreens() {
        // The subscription is disposed first, before any screen is torn down.
        pickSubscription.dispose();
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Screens a test already destroyed are skipped, so no controller is driven through
            // destroy twice.
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
    }

    /**
     * gl10002's reply must not appear, so the own list is limited to the logged-in counsellor. The
     * YES reply appears only in the collected tab and the NO one only in the own tab.
     */
    @Test
    public void meTabOpensMyRepliesWithOwnRecentAndCollectedListsInEditMode() {
        store.addQuickReply(ME, Store.NO, "您好，我是您的咨询老师");
        store.addQuickReply(ME, Store.YES, "先听听孩子怎么说");
        store.addQuickReply("gl10002", Store.NO, "李老师自己的回复");
        // The recent list comes from AppHelper's local store, not from the server.
        AppHelper.putRecentReply(records("刚刚用过的回复"));

        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.tb3);
        MineFragment mine = (MineFragment) main.fragmentList.get(2);
        click(mine.getView().findViewById(R.id.quick_reply_ll));
        // startedFor reads the Intent MainActivity fired for EditReplyActivity, which is then
        // opened by hand because Robolectric does not start activities from startActivity.
        EditReplyActivity edit = open(EditReplyActivity.class, startedFor(main, EditReplyActivity.class));

        assertEquals("我的回复", edit.tvTitle.getText().toString());
        QuickReplyFragment own = (QuickReplyFragment) edit.fragmentList.get(0);
        settle(() -> shown(own.mSwipeRecyclerView).equals(Collections.singletonList("您好，我是您的咨询老师")));
        // addTv is visible in manage mode; the pick-mode panel test expects it GONE.
        assertEquals(View.VISIBLE, own.addTv.getVisibility());
        click(edit.tb2);
        assertEquals(1, edit.mViewPager.getCurrentItem());
        RecentReplyFragment recent = (RecentReplyFragment) edit.fragmentList.get(1);
        settle(() -> shown(recent.mRecyclerView).equals(Collections.singletonList("刚刚用过的回复")));
        click(edit.tb3);
        assertEquals(2, edit.mViewPager.getCurrentItem());
        CollectReplyFragment collected = (CollectReplyFragment) edit.fragmentList.get(2);
        settle(() -> shown(collected.mSwipeRecyclerView).equals(Collections.singletonList("先听听孩子怎么说")));
        // Opening and browsing in manage mode must post no pick event.
        assertTrue(picked.isEmpty());
    }

    /**
     * Starts from an empty own list, so the empty text is shown before anything is added.
     */
    @Test
    public void ownRepliesAreAddedAfterTheEmptyCheckAndDeletedAfterConfirming() {
        QuickReplyFragment own = (QuickReplyFragment) manage().fragmentList.get(0);
        settle(() -> texts(own.getView()).contains("暂无数据"));

        click(own.addTv);
        AddReplyDialog add = dialog(own, AddReplyDialog.class);
        assertEquals("添加", text(add.getView(), R.id.title_tv));
        // Confirming with an empty field must show a toast and keep the dialog open, so nothing
        // reaches Store.
        click(add.getView().findViewById(R.id.right_rtv));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.edit_tv)).setText("孩子的情绪需要先被接纳");
        click(add.getView().findViewById(R.id.right_rtv));
        settle(() -> shown(own.mSwipeRecyclerView).equals(Collections.singletonList("孩子的情绪需要先被接纳")));
        assertEquals(1, store.quickRepliesOf(ME, Store.NO).size());
        // After a successful save the dialog is removed.
        assertFalse(add.isAdded());

        menu(own.mSwipeRecyclerView, 0, "删除");
        HintDialog confirm = dialog(own, HintDialog.class);
        assertEquals("确认删除此条快捷回复？", confirm.hintTv.getText().toString());
        click(confirm.rightRtv);
        // Both Store and the empty text are checked, so the reply must be gone on the server side
        // and the list reloaded.
        settle(() -> store.quickRepliesOf(ME, Store.NO).isEmpty() && texts(own.getView()).contains("暂无数据"));
    }

    /**
     * Editing must change the existing reply: Store still holds exactly one NO reply, now with the
     * new text, not a second one added.
     */
    @Test
    public void editingAReplyKeepsOneReplyWithTheNewText() {
        store.addQuickReply(ME, Store.NO, "原来的回复");
        QuickReplyFragment own = (QuickReplyFragment) manage().fragmentList.get(0);
        settle(() -> shown(own.mSwipeRecyclerView).equals(Collections.singletonList("原来的回复")));

        menu(own.mSwipeRecyclerView, 0, "编辑");
        AddReplyDialog edit = dialog(own, AddReplyDialog.class);
        assertEquals("编辑", text(edit.getView(), R.id.title_tv));
        EditText input = edit.getView().findViewById(R.id.edit_tv);
        // The dialog opens filled with the current text.
        assertEquals("原来的回复", input.getText().toString());
        input.setText("改过的回复");
        click(edit.getView().findViewById(R.id.right_rtv));

        settle(() -> shown(own.mSwipeRecyclerView).equals(Collections.singletonList("改过的回复")));
        List<Store.QuickReply> mine = store.quickRepliesOf(ME, Store.NO);
        assertEquals(1, mine.size());
        assertEquals("改过的回复", mine.get(0).response);
    }

    /**
     * Saving the same YES line twice through HistoryDetailPresenterImpl must succeed both times,
     * yet the collected tab must list one row.
     */
    @Test
    public void aLineCollectedTwiceIsListedOnceAndDeletedInEditMode() {
        Recorder history = new Recorder();
        HistoryDetailPresenterImpl collect = new HistoryDetailPresenterImpl(history.view(HistoryDetailContract.View.class));
        Map<String, Object> line = new HashMap<>();
        line.put("response", "先听听孩子怎么说");
        line.put("type", "YES");
        collect.pQuickReplySave(line);
        // Waits for the first save to answer before the second starts, so the two saves reach the
        // server in order.
        waitFor(() -> history.first("vQuickReplySave") != null);
        collect.pQuickReplySave(line);
        // Two recorded calls means both saves answered, and the second must also be a success.
        waitFor(() -> history.calls.size() == 2);
        assertTrue(history.calls.get(1).startsWith("vQuickReplySave"));

        EditReplyActivity edit = manage();
        click(edit.tb3);
        CollectReplyFragment collected = (CollectReplyFragment) edit.fragmentList.get(2);
        settle(() -> shown(collected.mSwipeRecyclerView).equals(Collections.singletonList("先听听孩子怎么说")));

        menu(collected.mSwipeRecyclerView, 0, "删除");
        HintDialog confirm = dialog(collected, HintDialog.class);
        assertEquals("确认删除此条收藏？", confirm.hintTv.getText().toString());
        click(confirm.rightRtv);
        // Both Store and the empty text are checked after confirming, as in the own-list delete.
        settle(() -> store.quickRepliesOf(ME, Store.YES).isEmpty() && texts(collected.getView()).contains("暂无数据"));
    }

    /**
     * Seeds ten replies of each kind. onRefresh restarts the list from its first page, and a
     * scroll is made while that is still running. The list must end with exactly ten rows and the
     * first reply on top, so the scroll did not add rows onto the reloaded page.
     */
    @Test
    public void ownAndCollectedListsPulledAgainTakeAScrollBeforeTheFirstPageIsBack() {
        for (int i = 1; i <= 10; i++) {
            store.addQuickReply(ME, Store.NO, "我的回复" + i);
            store.addQuickReply(ME, Store.YES, "收藏的回复" + i);
        }
        EditReplyActivity edit = manage();
        QuickReplyFragment own = (QuickReplyFragment) edit.fragmentList.get(0);
        settle(() -> shown(own.mSwipeRecyclerView).contains("我的回复1"));
        own.onRefresh(own.refreshLayout);
        // Scrolls 2000 pixels, reaching the end of the list while the refresh is still in flight.
        own.mSwipeRecyclerView.scrollBy(0, 2000);
        settle(() -> own.mSwipeRecyclerView.getAdapter().getItemCount() == 10);
        assertEquals("我的回复1", text(row(own.mSwipeRecyclerView, 0), R.id.content_tv));

        click(edit.tb3);
        CollectReplyFragment collected = (CollectReplyFragment) edit.fragmentList.get(2);
        settle(() -> shown(collected.mSwipeRecyclerView).contains("收藏的回复1"));

        collected.onRefresh(collected.refreshLayout);
        collected.mSwipeRecyclerView.scrollBy(0, 2000);
        settle(() -> collected.mSwipeRecyclerView.getAdapter().getItemCount() == 10);
        assertEquals("收藏的回复1", text(row(collected.mSwipeRecyclerView, 0), R.id.content_tv));
    }

    /**
     * In pick mode a tap on a row posts the pick event. Each pick also lands in the recent list,
     * newest first.
     */
    @Test
    public void chatPanelPicksOwnAndCollectedRepliesAndItsEditOpensTheEditor() {
        store.addQuickReply(ME, Store.NO, "您好，我是您的咨询老师");
        store.addQuickReply(ME, Store.YES, "先听听孩子怎么说");
        TQuickFragment panel = panel();
        QuickReplyFragment own = (QuickReplyFragment) panel.fragmentList.get(0);
        CollectReplyFragment collected = (CollectReplyFragment) panel.fragmentList.get(2);
        RecentReplyFragment recent = (RecentReplyFragment) panel.fragmentList.get(1);
        // The add button is hidden in pick mode.
        assertEquals(View.GONE, own.addTv.getVisibility());

        click(row(own.mSwipeRecyclerView, 0));
        settle(() -> picked.equals(Collections.singletonList("您好，我是您的咨询老师")));
        click(panel.tb3);
        click(row(collected.mSwipeRecyclerView, 0));
        settle(() -> picked.size() == 2);
        assertEquals("先听听孩子怎么说", picked.get(1));
        click(panel.tb2);
        // The own reply was picked before the collected one, so the recent tab lists the collected
        // reply first.
        settle(() -> shown(recent.mRecyclerView).equals(Arrays.asList("先听听孩子怎么说", "您好，我是您的咨询老师")));

        click(panel.getView().findViewById(R.id.edit_rl));
        Intent toEditor = startedFor(panel.getActivity(), EditReplyActivity.class);
        // The panel's edit entry must pass fromType EDIT; getIntExtra's default of 0 makes the
        // check fail if the extra is absent.
        assertEquals(EditReplyActivity.EDIT, toEditor.getIntExtra("fromType", 0));
        assertEquals("编辑", open(EditReplyActivity.class, toEditor).tvTitle.getText().toString());
    }

    /**
     * Row 1 holds the older reply. Picking it sends its text and moves it to the top of the recent
     * list.
     */
    @Test
    public void recentRepliesArePickedAgainAndMoveToTheTop() {
        AppHelper.putRecentReply(records("第一条"));
        AppHelper.putRecentReply(records("第二条"));
        RecentReplyFragment recent = (RecentReplyFragment) panel().fragmentList.get(1);
        settle(() -> shown(recent.mRecyclerView).equals(Arrays.asList("第二条", "第一条")));

        click(row(recent.mRecyclerView, 1));
        settle(() -> picked.equals(Collections.singletonList("第一条")));
        settle(() -> shown(recent.mRecyclerView).equals(Arrays.asList("第一条", "第二条")));
    }

    /**
     * Puts 25 entries, then repeats 回复10. The repeat moves to the front instead of adding a copy,
     * and only twenty are kept, so 回复1 to 回复5 drop out. Expected list: 回复10, then 25 down to 6
     * without 10, giving 1 + 19 = 20 entries.
     */
    @Test
    public void recentListKeepsTheNewestFirstAndAtMostTwenty() {
        for (int i = 1; i <= 25; i++) {
            AppHelper.putRecentReply(records("回复" + i));
        }
        AppHelper.putRecentReply(records("回复10"));

        List<String> expected = new ArrayList<>();
        expected.add("回复10");
        for (int i = 25; i >= 6; i--) {
            if (i != 10) {
                expected.add("回复" + i);
            }
        }
        List<String> kept = new ArrayList<>();
        for (RecordsBean record : AppHelper.getRecentReply()) {
            kept.add(record.getResponse());
        }
        assertEquals(expected, kept);
    }

    // ---- helpers ----

    /** EditReplyActivity as the Me tab starts it (EditReplyActivity.startThis(context, 1002)). */
    private EditReplyActivity manage() {
        // REVIEW is the fromType the Me tab uses, giving manage mode with the add, edit and delete
        // actions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditReplyActivity.class);
        intent.putExtra("fromType", EditReplyActivity.REVIEW);
        return open(EditReplyActivity.class, intent);
    }

    /** The chat's quick-reply tab (TQuickFragment), in a bare host instead of the chat screen. */
    private TQuickFragment panel() {
        // A bare AppCompatActivity hosts the panel, so only TQuickFragment and its child fragments
        // take part.
        AppCompatActivity host = open(AppCompatActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        TQuickFragment panel = TQuickFragment.newInstance();
        // commitNow attaches the panel at once; settle then waits until all three child lists
        // exist and the first has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        settle(() -> panel.fragmentList.size() == 3 && panel.fragmentList.get(0).getView() != null);
        return panel;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Besides track, the controller is kept in screens so closeScreens can destroy it.
        ActivityController<T> controller = track(Robolectric.buildActivity(type, intent));
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * Builds a one-element list with only the response set, the form putRecentReply takes.
     */
    private static List<RecordsBean> records(String response) {
        RecordsBean record = new RecordsBean();
        record.setResponse(response);
        List<RecordsBean> list = new ArrayList<>();
        list.add(record);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(Fragment owner, Class<T> type) {
        settle(() -> owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null
            && owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName()).getView() != null);
        return (T) owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Runs the main looper with the clock moving (refresh animations, frames) until the condition holds. */
    /** The texts of the list's rows, in adapter order. */
    private static List<String> shown(RecyclerView list) {
        // A row with no bound holder gives null, so a settle condition that compares lists keeps
        // waiting until every row is laid out.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : text(holder.itemView, R.id.content_tv));
        }
        return texts;
    }

    /**
     * String.valueOf turns a null text into the string "null" instead of throwing.
     */
    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Swipes the row open and taps its menu item with that label, as the user does. */
    private static void menu(SwipeRecyclerView list, int position, String label) {
        // The row view is taken before the menu opens, and the menu item is then searched for
        // inside it.
        View row = row(list, position);
        list.smoothOpenRightMenu(position);
        // Advances the main looper by 500 ms so the smooth open finishes and the menu is laid out
        // before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View item = labelled(row, label);
        assertNotNull("menu item " + label, item);
        // The label is a TextView, but the click listener may sit on an ancestor, so the walk goes
        // up until a view with a listener is found.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /**
     * Depth-first search for the first TextView whose text equals label. contentEquals compares
     * against any CharSequence, including styled text.
     */
    private static View labelled(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
