/*
 * Drives the wallet, withdraw and payout-account screens under Robolectric against the stub
 * server, as counsellor gl10001. Tests set money and settings straight in the store through earn,
 * bindWeChat, withdraw and the system fields. Screens are opened through open() so closeScreens
 * ends them newest first. Each test then checks both what the screens show and the store's user,
 * withdrawals and payout account. The WeChat step is played by opening WXEntryActivity and handing
 * it a hand-built SendAuth.Resp.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.ui.activity.WalletActivity;
import com.prirara.greatlearning.ui.activity.WithdrawActivity;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.fragment.ReceivingFragment;
import com.prirara.greatlearning.ui.fragment.WithdrawApplyFragment;
import com.prirara.greatlearning.ui.fragment.WithdrawRecordsFragment;
import com.prirara.greatlearning.wxapi.WXEntryActivity;
import com.prirara.stubserver.Store;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7.1 - 7.5 and 1.9: the wallet, applying for a withdrawal, the records, the WeChat payout account. */
@Config(qualifiers = "w360dp-h2400dp")
public class WalletWithdrawTest extends AppTestBase {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Store store;
    /**
     * The store's own user object, so its balance and blocked amount can be read after the app
     * acts.
     */
    private Store.User me;

    @Before
    public void counsellor() {
        loginAs("gl10001");
        store = server.store();
        me = store.user("gl10001");
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
    }

    /** n orders of the counsellor finished and credited (system.orderAmount: 50 each). */
    private void earn(int n) {
        for (int i = 0; i < n; i++) {
            // Each credited order adds 50, so earn(11) makes 550 and earn(2) makes 100.
            Store.Order order = store.addOrder(null, "cu20001", "孩子不愿意上学", "厌学");
            order.counselorId = me.id;
            order.status = Store.COMPLETED;
            order.solve = Store.YES;
            store.credit(order);
        }
    }

    private void bindWeChat() {
        // Binds openId wx-open-1 with a nickname, so the apply tab has an account to show.
        store.bindPayoutAccount(me.id, "wx-open-1", "微信张老师", me.name, me.phone);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = track(Robolectric.buildActivity(type, intent));
        screens.add(controller);
        return controller.setup().get();
    }

    /** The withdraw screen as WalletActivity's "提现" opens it. */
    private WithdrawActivity withdrawScreen(double balance) {
        return open(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
            .putExtra("balance", balance));
    }

    /** Its apply tab once the system settings and the payout account are in. */
    private static WithdrawApplyFragment applyTab(WithdrawActivity screen) {
        // Tab 0 is the apply tab and tab 2 the receiving tab. The wait ends once the withdrawal
        // limits are loaded and the receiving tab is either in editMode or holds an account id.
        WithdrawApplyFragment apply = (WithdrawApplyFragment) screen.fragmentList.get(0);
        ReceivingFragment receiving = (ReceivingFragment) screen.fragmentList.get(2);
        settle(() -> apply.maxWithdraw > 0 && (receiving.editMode || !receiving.id.isEmpty()));
        return apply;
    }

    /** Runs the main looper with the clock moving (frames, dialogs) until the condition holds. */
    private static String text(TextView view) {
        return String.valueOf(view.getText());
    }

    private static String text(RecyclerView list, int position, int id) {
        // The holder may not exist until the next layout, so the test waits for it before reading
        // the view.
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private static void settleToast(String expected) {
        settle(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** "HH:mm:ss" hours from now. */
    private static String hoursFromNow(int hours) {
        // The time wraps past midnight: at 23:00, two hours on gives 01:00. A window from 01:00 to
        // 02:00 still leaves the current time outside it.
        return LocalTime.now().plusHours(hours).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    @Test
    public void walletShowsTotalsAndPagedHistoryAndOpensWithdrawWithTheBalance() {
        // 550 earned, 100 withdrawn and paid, and 50 withdrawn and pending leave 400 available and
        // 50 frozen.
        earn(11);
        bindWeChat();
        store.pay(store.withdraw(me, 100));
        store.withdraw(me, 50);

        WalletActivity wallet = open(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        // The first page holds 10 of the 13 records: 11 incomes and 2 withdrawals.
        settle(() -> wallet.mDataBean.getWalletListBean().getRecords().size() == 10
            && wallet.mDataBean.getWalletBean().getBalance() == 400);
        assertEquals(Arrays.asList("累计提现", "100.0", "冻结金额", "50.0", "可用余额", "400.0"),
            texts(wallet.mRecyclerView.findViewHolderForAdapterPosition(0).itemView));
        // Row 0 is the totals header. Row 1 is the latest withdrawal, the pending 50, and row 3 is
        // an income.
        assertEquals("提现", text(wallet.mRecyclerView, 1, R.id.type_tv));
        assertEquals("-50.0", text(wallet.mRecyclerView, 1, R.id.money_tv));
        assertEquals("收入", text(wallet.mRecyclerView, 3, R.id.type_tv));
        assertEquals("+50.0", text(wallet.mRecyclerView, 3, R.id.money_tv));

        wallet.onLoadMore(wallet.refreshLayout);
        settle(() -> wallet.mDataBean.getWalletListBean().getRecords().size() == 13);
        // 14 items: the header plus all 13 records.
        assertEquals(14, wallet.mAdapter.getItemCount());

        click(wallet.findViewById(R.id.withdrawal_tv));
        Intent started = nextStarted(wallet);
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        // The withdraw screen receives the available balance, 400, as its balance extra.
        assertEquals(400.0, started.getDoubleExtra("balance", 0), 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void walletKeepsItsRowsWhenALaterPageFailsAndLetsThemGoAtOnceOnARefresh() {
        // The shorter screen makes the list taller than the window, so the scroll below actually
        // moves it.
        earn(11);
        WalletActivity wallet = open(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        settle(() -> wallet.mDataBean.getWalletListBean().getRecords().size() == 10);
        wallet.vWalletList(null);                                 // page 2 did not arrive
        // 11 items: the header and the ten rows already shown.
        assertEquals(11, wallet.mAdapter.getItemCount());
        // The next load-more asks for page 2 again and gets its one record.
        wallet.onLoadMore(wallet.refreshLayout);
        settle(() -> wallet.mDataBean.getWalletListBean().getRecords().size() == 11);

        wallet.onRefresh(wallet.refreshLayout);                   // pulled down; scrolled on before the answer
        wallet.mRecyclerView.scrollBy(0, 3000);
        // Whatever the scroll did, the refresh ends with the first page alone.
        settle(() -> wallet.mDataBean.getWalletListBean().getRecords().size() == 10);
    }

    @Test
    public void applyingFreezesTheAmountShowsTheHintAndTheWalletBalanceFallsByIt() {
        earn(2);
        bindWeChat();
        WalletActivity wallet = open(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        // Two credited orders make 100.
        settle(() -> wallet.mDataBean.getWalletBean().getBalance() == 100);
        click(wallet.findViewById(R.id.withdrawal_tv));
        WithdrawActivity screen = open(WithdrawActivity.class, nextStarted(wallet));
        WithdrawApplyFragment apply = applyTab(screen);
        assertEquals("微信张老师", text(apply.accountTv));

        // The remainder shows as soon as the amount is typed, before anything is sent.
        apply.withdrawNumEdt.setText("30");
        assertTrue(apply.withdrawTv.isEnabled());
        assertEquals("可用余额 70.0元", text(apply.balanceTv));
        click(apply.withdrawTv);
        // The success hint is a dialog in the tab's child fragment manager, tagged with its
        // class's simple name.
        settle(() -> apply.getChildFragmentManager().findFragmentByTag(HintDialog.class.getSimpleName()) != null);
        HintDialog hint = (HintDialog) apply.getChildFragmentManager().findFragmentByTag(HintDialog.class.getSimpleName());
        assertTrue(texts(hint.getView()).contains("申请成功"));

        // The server moves 30 from balance to blocked and files the withdrawal under review. The
        // open wallet then shows the same split.
        assertEquals(70.0, me.balance, 0);
        assertEquals(30.0, me.blocked, 0);
        assertEquals(Store.AUDIT, store.withdrawalsOf(me.id).get(0).status);
        settle(() -> "70.0".equals(text(wallet.mRecyclerView, 0, R.id.available_tv)));
        assertEquals("30.0", text(wallet.mRecyclerView, 0, R.id.frozen_tv));
        assertEquals(70.0, apply.balance, 0);
    }

    @Test
    public void amountRulesCapAtTheBalanceRefuseBelowMinAndAboveMaxAndAllTakesTheBalance() {
        earn(2);
        bindWeChat();
        // Minimum 10 and maximum 80; platformAmount acts as the upper limit here.
        store.system.minimumAmount = "10";
        store.system.platformAmount = "80";
        WithdrawApplyFragment apply = applyTab(withdrawScreen(100));

        // 150 is cut to the balance, 100.0. That is still above 80, so the error shows and the
        // button is off.
        apply.withdrawNumEdt.setText("150");
        assertEquals("100.0", text(apply.withdrawNumEdt));
        assertEquals("最大提现金额不得超过80.0元", text(apply.errorTv));
        assertFalse(apply.withdrawTv.isEnabled());
        // 5 is below the minimum. 50 lies between 10 and 80 and clears the error.
        apply.withdrawNumEdt.setText("5");
        assertEquals("最小提现金额不得低于10.0元", text(apply.errorTv));
        assertFalse(apply.withdrawTv.isEnabled());
        apply.withdrawNumEdt.setText("50");
        assertEquals(View.GONE, apply.errorTv.getVisibility());
        assertTrue(apply.withdrawTv.isEnabled());

        // "All" fills in the whole balance, leaving 0.0 to spare.
        click(apply.allTv);
        assertEquals("100.0", text(apply.withdrawNumEdt));
        assertEquals("可用余额 0.0元", text(apply.balanceTv));
    }

    @Test
    public void theButtonStaysOffForAllAboveTheMaximumAndForAnyAmountOutsideTheWindow() {
        earn(2);
        bindWeChat();
        store.system.platformAmount = "80";
        WithdrawApplyFragment apply = applyTab(withdrawScreen(100));
        // "All" puts 100 in the field, above the maximum of 80, so the button stays off.
        click(apply.allTv);
        assertEquals("100.0", text(apply.withdrawNumEdt));
        assertFalse(apply.withdrawTv.isEnabled());

        // Each applyTab call opens a fresh screen that reads the settings again. With the maximum
        // raised, only the window two hours ahead keeps the button off.
        store.system.platformAmount = "5000";
        store.system.withdrawalStartTime = hoursFromNow(2);
        store.system.withdrawalEndTime = hoursFromNow(3);
        WithdrawApplyFragment late = applyTab(withdrawScreen(100));
        late.withdrawNumEdt.setText("20");
        assertFalse(late.withdrawTv.isEnabled());
        click(late.allTv);
        assertFalse(late.withdrawTv.isEnabled());
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrOutsideTheWindowIsRefusedByTheServer() {
        earn(2);
        bindWeChat();
        WithdrawApplyFragment apply = applyTab(withdrawScreen(100));
        store.withdraw(me, 60);                      // the balance fell meanwhile (another device)
        // The screen still offers 100 against the store's 40, so the refusal can only come from
        // the server.
        apply.withdrawNumEdt.setText("100");
        click(apply.withdrawTv);
        settleToast("可用余额不足");
        // The refused request leaves the balance at 40.
        assertEquals(40.0, me.balance, 0);

        store.system.withdrawalStartTime = hoursFromNow(2);
        store.system.withdrawalEndTime = hoursFromNow(3);
        WithdrawApplyFragment late = applyTab(withdrawScreen(40));
        // Outside the window, the error shows as soon as the tab opens.
        assertEquals("当前不在提现时间内", text(late.errorTv));
        assertFalse(late.withdrawTv.isEnabled());
        late.withdrawNumEdt.setText("20");
        click(late.withdrawTv);
        settleToast("当前不在提现时间内");
        assertEquals(40.0, me.balance, 0);
        // Only the earlier withdrawal of 60 is on file.
        assertEquals(1, store.withdrawalsOf(me.id).size());
    }

    @Test
    public void recordsTabListsWithdrawalsPaged() {
        earn(1);
        bindWeChat();
        // Twelve withdrawals of 1 from a balance of 50. Only the twelfth in the store's list is
        // paid, and it is expected at row 11, the last row.
        for (int i = 0; i < 12; i++) {
            store.withdraw(me, 1);
        }
        store.pay(store.withdrawalsOf(me.id).get(11));
        WithdrawActivity screen = withdrawScreen(me.balance);
        click(screen.tb2);
        WithdrawRecordsFragment records = (WithdrawRecordsFragment) screen.fragmentList.get(1);
        settle(() -> records.mData.size() == 10);
        assertEquals("提现金额：1.0元", text(records.mRecyclerView, 0, R.id.withdraw_amount_tv));
        assertEquals("审核中", text(records.mRecyclerView, 0, R.id.withdraw_status_tv));

        records.onLoadMore(records.refreshLayout);
        settle(() -> records.mData.size() == 12);
        // Scrolling creates the holder for row 11 so it can be read.
        records.mRecyclerView.scrollToPosition(11);
        assertEquals("放款成功", text(records.mRecyclerView, 11, R.id.withdraw_status_tv));
    }

    @Test
    public void aRecordShowsTheSameTimeWhenTheListIsDrawnAgain() {
        earn(1);
        bindWeChat();
        for (int i = 0; i < 12; i++) {
            store.withdraw(me, 1);
        }
        String created = store.withdrawalsOf(me.id).get(0).createTime;   // yyyy-MM-dd HH:mm:ss
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd HH:mm": the seconds are cut and the dashes
        // turned into dots.
        String shown = created.substring(0, 16).replace('-', '.');
        WithdrawActivity screen = withdrawScreen(me.balance);
        click(screen.tb2);
        WithdrawRecordsFragment records = (WithdrawRecordsFragment) screen.fragmentList.get(1);
        settle(() -> records.mData.size() == 10);
        assertEquals(shown, text(records.mRecyclerView, 0, R.id.withdraw_time_tv));
        records.onLoadMore(records.refreshLayout);                // the rows are bound again
        settle(() -> records.mData.size() == 12);
        // After the load-more rebinds the rows, row 0 must show the very same minutes.
        assertEquals(shown, text(records.mRecyclerView, 0, R.id.withdraw_time_tv));
    }

    @Test
    public void payoutAccountIsBoundThroughWeChatAndTheSmsCodeAndSavedAgainUnderItsId() {
        // With no account bound, the tab starts empty: save is disabled and the apply tab's
        // account field shows only its unbound hint.
        WithdrawActivity screen = withdrawScreen(0);
        WithdrawApplyFragment apply = applyTab(screen);
        ReceivingFragment receiving = (ReceivingFragment) screen.fragmentList.get(2);
        click(screen.tb3);
        assertEquals("保存", text(receiving.updateTv));
        assertFalse(receiving.updateTv.isEnabled());
        assertEquals("未绑定", String.valueOf(apply.accountTv.getHint()));

        click(receiving.bindLl);                                       // SendAuth.Req through the SDK
        // A code the stub cannot match gives a failure toast, and the entry screen closes either
        // way.
        WXEntryActivity refused = answerOfWeChat("not-a-code");
        settleToast("获取微信信息失败");
        assertTrue(refused.isFinishing());
        // A code from the stub's weChat.authorize fills in that user's nickname.
        WXEntryActivity entry = answerOfWeChat(store.weChat.authorize("wx-open-1", "微信张老师"));
        settle(() -> "微信张老师".equals(text(receiving.accountTv)));
        assertTrue(entry.isFinishing());

        // Sends the SMS code, which is then read from the store as the last one issued for the
        // phone.
        click(ReceivingFragment.codeTv);
        settleToast("验证码已发送");
        receiving.codeEdt.setText(store.lastCode(me.phone, Store.VERIFY));
        assertTrue(receiving.updateTv.isEnabled());
        click(receiving.updateTv);
        // Saving stores the account and switches the button to its edit label.
        settle(() -> store.payoutAccount(me.id) != null && "修改".equals(text(receiving.updateTv)));
        Store.PayoutAccount account = store.payoutAccount(me.id);
        assertEquals("wx-open-1", account.openId);
        assertEquals("微信张老师", account.nickName);
        settle(() -> "微信张老师".equals(text(apply.accountTv)));

        click(receiving.updateTv);                                     // 修改: rebind to another WeChat user
        answerOfWeChat(store.weChat.authorize("wx-open-2", "微信新号"));
        settle(() -> "微信新号".equals(text(receiving.accountTv)));
        // issueCode hands out a fresh code directly rather than through the send button.
        receiving.codeEdt.setText(store.issueCode(me.phone, Store.VERIFY));
        click(receiving.updateTv);
        settle(() -> "wx-open-2".equals(store.payoutAccount(me.id).openId));
        assertEquals(account.id, store.payoutAccount(me.id).id);
    }

    /** WeChat hands its answer to the app's WXEntryActivity, which passes it to onResp. */
    private WXEntryActivity answerOfWeChat(String code) {
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        // Built by hand, as the SDK would deliver it, with the given code and the state wx_login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wx_login";
        entry.onResp(resp);
        return entry;
    }
}
