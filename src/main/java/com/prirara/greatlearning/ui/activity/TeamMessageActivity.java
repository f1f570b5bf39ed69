/*
 * Puts the team chat fragment on screen and feeds it, over RxBus, the data it needs about the
 * order behind the chat. Loading runs in a fixed order: keywords and system info are requested
 * together, and the order is fetched only when the system info arrives, because every order event
 * carries the orderEndTime read from it. The same pGetGradById call serves two callers, and its
 * isMod flag sends the answer either to this chat's order or to a forward check. Activity results
 * and back presses are passed to the fragment first.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.mvp.contract.TeamMessageContract;
import com.prirara.greatlearning.mvp.presenter.TeamMessagePresenterImpl;
import com.prirara.greatlearning.yx.session.fragment.MessageFragment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊会话: hosts MessageFragment for the team of SessionHelper.startTeamSession (extras account, type,
 * customization become its arguments; orderId names the order). It loads the keywords (posted as EVENT_KEY_WORDS_GET)
 * and the reply deadline from the system info, then the order (posted as EVENT_ORDER_INFO_GET {recordsBean,
 * orderEndTime}). A team without an order (the counsellor's own group) gets a simple record.
 */
public class TeamMessageActivity extends BaseMVPActivity<TeamMessagePresenterImpl> implements TeamMessageContract.View {

    public String orderId = "";
    public String teamId = "";
    /**
     * Minutes the counsellor has to answer the customer's latest message.
     */
    public int orderEndTime = 1;
    /**
     * Null until initView runs, which is why onActivityResult and onBackPressed check it.
     */
    public MessageFragment messageFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_message;
    }

    @Override
    public TeamMessagePresenterImpl createPresenter() {
        return new TeamMessagePresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Kept non-null so the later equals and isEmpty calls cannot throw; empty stands for a
        // team without an order.
        orderId = getIntent().getStringExtra("orderId") == null ? "" : getIntent().getStringExtra("orderId");
        // Can be null when the intent has no account extra; it is only copied into the simple
        // record.
        teamId = getIntent().getStringExtra("account");

        messageFragment = new MessageFragment();
        // The whole extras bundle is passed on, so the fragment sees the same keys this activity
        // reads.
        messageFragment.setArguments(getIntent().getExtras());
        // commitNow adds the fragment synchronously, before the loads below are started, rather
        // than on a later frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_fragment_container, messageFragment)
                .commitNow();

        presenter.pGetKeyWord();
        presenter.pGetSystemInfo();
        subscribeMsgEvents();
    }

    /**
     * The session's requests for an order: EVENT_ORDER_INFO_REGET {orderId} after an action on this order (end, transfer,
     * appeal) reloads it; EVENT_START_TRANSORDER {orderId} asks for the order of the team a message is forwarded to, answered
     * as EVENT_GET_TANSORDER {recordsBean} (a team without an order, the own group, holds no order rule: a completed record).
     */
    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        // Reloads only when the event names this chat's own order, so an event for another order
        // is ignored; a missing key simply fails the equals test.
        if (msgEvent.getEvent() == MsgEvent.EVENT_ORDER_INFO_REGET && orderId.equals(msgEvent.get("orderId"))) {
            presenter.pGetGradById(orderId, false);
        } else if (msgEvent.getEvent() == MsgEvent.EVENT_START_TRANSORDER) {
            String target = (String) msgEvent.get("orderId");
            // With no order id the target team has no order, so the answer is built here without a
            // request.
            if (target == null || target.isEmpty()) {
                RecordsBean free = new RecordsBean();
                free.status = getString(R.string.status_completed);
                postForwardCheck(free);
            } else {
                // Passing true makes vGetGradById send the result to postForwardCheck instead of
                // replacing this chat's order.
                presenter.pGetGradById(target, true);
            }
        }
    }

    @Override
    public void vGetSystemInfo(SystemBean bean) {
        // Stored before any order is posted, because postOrder copies it into every
        // EVENT_ORDER_INFO_GET; until then it keeps its initial value of 1.
        orderEndTime = bean.getOrderEndTime();
        // An empty orderId gets a simple record built here, with no network request.
        if (orderId.isEmpty()) {
            RecordsBean simple = new RecordsBean();
            simple.isSimple = true;
            simple.teamId = teamId;
            postOrder(simple);
        } else {
            presenter.pGetGradById(orderId, false);
        }
    }

    @Override
    public void vGetGradById(RecordsBean bean, boolean isMod) {
        // isMod is true only for requests started by EVENT_START_TRANSORDER.
        if (isMod) {
            postForwardCheck(bean);
        } else {
            postOrder(bean);
        }
    }

    private void postForwardCheck(RecordsBean bean) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_GET_TANSORDER);
        msgEvent.put("recordsBean", bean);
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void vGetKeyWord(List<String> bean) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_KEY_WORDS_GET);
        // A null list is sent as an empty one, so subscribers can iterate over it without a null
        // check.
        msgEvent.put("keyWordsList", bean == null ? new ArrayList<String>() : bean);
        RxBus.getInstance().post(msgEvent);
    }

    private void postOrder(RecordsBean bean) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_GET);
        msgEvent.put("recordsBean", bean);
        msgEvent.put("orderEndTime", orderEndTime);
        RxBus.getInstance().post(msgEvent);
    }

    /**
     * Results of activities the fragment's panels started with this activity (the team picker of a
     * forward) arrive here, so they are handed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            // Passed on by hand, so the fragment's own handler runs for requests that were started
            // through this activity.
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; a true return means it consumed the press.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
