/*
 * Shows one IM session's history in a RecyclerView and keeps it in step with the session. The
 * constructor and reload call loadMessages, whose callback fills items, scrolls to the end and
 * works out the send limits with findSendLimits. Those limits go to the listener at once, or wait
 * in pendingLimits until setOnLongClickListener. Incoming, sent, resent and forwarded messages all
 * pass through showMessage, which replaces a row with the same uuid or appends a new one. A
 * forward runs in order: setForwardMessage, a team picked in onActivityResult, the listener's
 * check, then startTrans or startCheckedTrans, both ending in forward. Every IM callback first
 * checks destroyed.
 */
package com.prirara.greatlearning.yx.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.helper.Contract;
import com.prirara.greatlearning.yx.MyCache;
import com.prirara.greatlearning.yx.session.fragment.MessageFragment;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message list of MessageFragment: the session's messages in the RecyclerView messageListView
 * of the fragment's layout, each shown by the view holder registered for its kind through
 * NimUIKit (text and anything unregistered by MsgViewHolderText). Own messages sit on the right,
 * the others' on the left, middle items (tips) in the centre. The panel also finds the send
 * limits in the loaded history, and forwards a message to another team.
 */
public class MessageListPanelEx {

    /**
     * How many messages of the history are shown.
     */
    private static final int LOAD_MESSAGE_COUNT = 100;

    /**
     * Despite its name, this receives every event the panel reports to the screen, not only long
     * clicks.
     */
    public interface OnLongClickListener {
        /**
         * A tap anywhere in the list.
         */
        void onFrameClick();

        /**
         * The newest own message was sent less than MessageFragment.TIME_LIMIT seconds ago; left
         * is the number of seconds the send countdown still has to run.
         */
        void onTimeLimitFounded(int left);

        /**
         * msgCount own messages follow the last message of the other side in the loaded history.
         */
        void onLimitFounded(int msgCount);

        /**
         * A message was long-pressed; v is its view on screen.
         */
        void onLongClick(View v, IMMessage m);

        /**
         * A failed own message was sent again with success.
         */
        void onResend(IMMessage m);

        /**
         * A team was picked to forward m to; the forward waits for the order check, which ends in
         * startTrans or startCheckedTrans.
         */
        void onTransCheck(String tid, IMMessage m);

        /**
         * The forwarded copy m was sent.
         */
        void onTransMsg(IMMessage m);

        /**
         * A forward failed: the check's history could not be pulled, no copy could be built, or
         * the copy was not sent.
         */
        void onTransFailed();

        /**
         * The target team's send limit forbids the forward.
         */
        void onTransLimited();
    }

    /**
     * A loaded history's count of own messages in a row at its end, and the seconds left of the
     * send countdown started by the newest of them (0 or less when it has run out).
     */
    private static class SendLimits {
        /**
         * Both stay 0 when the history ends with another account's message or holds no own
         * messages.
         */
        int ownCount = 0;
        long secondsLeft = 0;
    }

    private Container container;
    private final RecyclerView messageListView;
    private final MsgAdapter adapter;
    /**
     * The rows shown, oldest first; the adapter reads positions straight from this list.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final boolean recordOnly;
    private final boolean remote;
    private OnLongClickListener onLongClickListener;
    /**
     * The message waiting to be forwarded; forward clears it, so one pick forwards it at most
     * once.
     */
    private IMMessage forwardMessage;
    /**
     * Send limits found before the listener was set; reported by setOnLongClickListener.
     */
    private SendLimits pendingLimits;
    /**
     * Set by onDestroy; IM callbacks that arrive later return without touching the views.
     */
    private boolean destroyed = false;

    /**
     * recordOnly shows the history without the session functions (long-press menu, receipts).
     * remote loads the server history instead of the local one; only the local history holds
     * the locally saved tips.
     */
    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.recordOnly = recordOnly;
        this.remote = remote;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter();
        messageListView.setAdapter(adapter);
        final GestureDetector tapDetector = new GestureDetector(container.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onFrameClick();
                }
                // Returning false lets the tap go on to the list and its rows; the detector only
                // watches.
                return false;
            }
        });
        messageListView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                tapDetector.onTouchEvent(e);
                // Never intercepts, so rows still get their clicks and long clicks while each
                // event is also fed to the tap detector.
                return false;
            }
        });
        loadMessages(anchor);
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        // Cleared before reporting, so the same limits are never reported twice.
        if (pendingLimits != null) {
            SendLimits limits = pendingLimits;
            pendingLimits = null;
            reportLimits(limits);
        }
    }

    /**
     * Shows the session of container (a new parseIntent run), loading its history again.
     */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // The old session's rows are cleared at once, so they do not show while the new history
        // loads.
        items.clear();
        adapter.notifyDataSetChanged();
        loadMessages(anchor);
    }

    /**
     * Loads the newest messages of the session, or, with an anchor, the messages up to the
     * anchor. They are shown oldest first.
     */
    private void loadMessages(final IMMessage anchor) {
        // With no anchor, an empty message stamped with the current time makes the query start
        // from now, giving the newest LOAD_MESSAGE_COUNT messages.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        MsgService msgService = NIMClient.getService(MsgService.class);
        InvocationFuture<List<IMMessage>> history = remote
                ? msgService.pullMessageHistory(from, LOAD_MESSAGE_COUNT, true)
                : msgService.queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true);
        history.setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                if (destroyed) {
                    return;
                }
                List<IMMessage> messages = new ArrayList<>();
                if (param != null) {
                    messages.addAll(param);
                }
                if (remote) {
                    // The server history comes newest first.
                    Collections.reverse(messages);
                }
                // An anchor missing from the result, compared by identity or uuid, is added, so
                // the list always shows the message it was opened at.
                if (anchor != null && indexOf(messages, anchor) < 0) {
                    messages.add(anchor);
                }
                // Sorting after the reverse and the anchor append places the anchor by its time.
                sortByTime(messages);
                // The old rows are replaced in full, so a reload never doubles messages.
                items.clear();
                items.addAll(messages);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                // Worked out from items as shown, so the limits match what the user sees.
                SendLimits limits = findSendLimits(items);
                if (onLongClickListener != null) {
                    reportLimits(limits);
                } else {
                    pendingLimits = limits;
                }
            }

            @Override
            public void onFailed(int code) {
                // Failures only raise a toast; the list keeps whatever it showed before.
                showHistoryError();
            }

            @Override
            public void onException(Throwable exception) {
                showHistoryError();
            }
        });
    }

    private void showHistoryError() {
        if (!destroyed) {
            ToastUtil.getInstance().showNormal(container.activity, container.activity.getString(R.string.history_pull_err));
        }
    }

    private void reportLimits(SendLimits limits) {
        onLongClickListener.onLimitFounded(limits.ownCount);
        // Only a countdown still running is reported; onLimitFounded is always called, even with a
        // count of 0.
        if (limits.secondsLeft > 0) {
            onLongClickListener.onTimeLimitFounded((int) limits.secondsLeft);
        }
    }

    /**
     * Counts the own messages after the last message of another account, newest first. Tips and
     * notifications are nobody's reply and are skipped. The newest own message started the send
     * countdown of MessageFragment.TIME_LIMIT seconds.
     */
    private static SendLimits findSendLimits(List<IMMessage> messages) {
        SendLimits limits = new SendLimits();
        IMMessage newestOwn = null;
        // Walks from the newest message backwards and stops at the first message from another
        // account. Example, oldest to newest: other, own, tip, own gives a count of 2.
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            if (message.getMsgType() == MsgTypeEnum.tip || message.getMsgType() == MsgTypeEnum.notification) {
                continue;
            }
            if (!isOwn(message)) {
                break;
            }
            limits.ownCount++;
            // The first own message met walking backwards is the newest; the countdown is measured
            // from it.
            if (newestOwn == null) {
                newestOwn = message;
            }
        }
        if (newestOwn != null) {
            // Integer division drops the fraction, so 45.9 s elapsed counts as 45 s; the result
            // goes negative once TIME_LIMIT has passed.
            long elapsedSeconds = (System.currentTimeMillis() - newestOwn.getTime()) / 1000;
            limits.secondsLeft = MessageFragment.TIME_LIMIT - elapsedSeconds;
        }
        return limits;
    }

    private static boolean isOwn(IMMessage message) {
        String account = MyCache.getAccount();
        // With no account in MyCache, no message counts as own.
        return account != null && account.equals(message.getFromAccount());
    }

    /**
     * Oldest first; the sort is stable, so messages of the same time keep their given order.
     */
    private static void sortByTime(List<IMMessage> messages) {
        Collections.sort(messages, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage o1, IMMessage o2) {
                // Long.compare avoids the overflow that subtracting two millisecond times could
                // cause.
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
    }

    private static int indexOf(List<IMMessage> messages, IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage item = messages.get(i);
            // Matches the same object, or equal non-null uuids, so a resent or updated copy of a
            // message finds its old row.
            if (item == message || (item.getUuid() != null && item.getUuid().equals(message.getUuid()))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isThisSession(IMMessage message) {
        // A batch or send callback can hold messages of other sessions; both the id and the type
        // must match.
        return container.account.equals(message.getSessionId()) && container.sessionType == message.getSessionType();
    }

    /**
     * Shows the message at the end of the list, or, when it is already listed (a resend, a status
     * change), updates its row.
     */
    private void showMessage(IMMessage message) {
        int index = indexOf(items, message);
        if (index >= 0) {
            // Replacing the object lets the row show the latest status of the message.
            items.set(index, message);
            adapter.notifyItemChanged(index);
        } else {
            items.add(message);
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * A uri (a file path or file:// uri of an image) takes precedence over the colour; a colour of
     * 0 leaves the background as it is.
     */
    public void setChattingBackground(String uri, int color) {
        if (uri != null) {
            Drawable drawable = Drawable.createFromPath(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
            // When the file cannot be decoded, the colour is used instead.
            if (drawable != null) {
                messageListView.setBackground(drawable);
                return;
            }
        }
        if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    public void scrollToBottom() {
        // An empty list is not scrolled, since there is no last position to scroll to.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Statuses may have changed while the screen was hidden.
     */
    public void onResume() {
        refreshMessageList();
    }

    public void onPause() {
    }

    /**
     * Late answers of the IM service are ignored from here on.
     */
    public void onDestroy() {
        // Nothing is unregistered; pending callbacks still arrive but return early.
        destroyed = true;
    }

    /**
     * The list has nothing of its own to close, so back is left to the screen.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The team picked for forwarding (REQUEST_CODE_FORWARD_TEAM) goes to the order check, with the
     * message set by setForwardMessage.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed team pick with data continues; cancels and other request codes are
        // ignored.
        if (requestCode != MessageFragment.REQUEST_CODE_FORWARD_TEAM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
        if (selected == null || selected.isEmpty() || forwardMessage == null || onLongClickListener == null) {
            return;
        }
        // Only the first picked team is used, even when several came back.
        onLongClickListener.onTransCheck(selected.get(0), forwardMessage);
    }

    /**
     * Removes the message from the list and from the stored history. The list has no time
     * headers, so isRelocateTime changes nothing.
     */
    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        // The stored history is changed even when the message is not in the list.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        int index = indexOf(items, message);
        if (index >= 0) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * The list shows no read state, so a receipt only redraws it.
     */
    public void receiveReceipt() {
        refreshMessageList();
    }

    /**
     * Acknowledges the newest message of the other side in a team session, when the UI kit is set
     * to handle receipts.
     */
    public void sendReceipt() {
        // Only team sessions in session mode, and only when the kit's options ask for receipt
        // handling.
        if (recordOnly || container.sessionType != SessionTypeEnum.Team || !NimUIKitImpl.getOptions().shouldHandleReceipt) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            IMMessage message = items.get(i);
            // The newest message from another account that is neither a tip nor a notification
            // gets the receipt; at most one is sent per call.
            if (!isOwn(message) && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification) {
                NIMClient.getService(TeamService.class).sendTeamMessageReceipt(message);
                return;
            }
        }
    }

    /**
     * Shows the messages of this session from a batch of received messages (the batch may hold
     * other sessions' messages too).
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            // Other sessions' messages in the batch are skipped, and the list only scrolls when
            // something was shown.
            if (isThisSession(message)) {
                showMessage(message);
                added = true;
            }
        }
        if (added) {
            scrollToBottom();
        }
    }

    public boolean isSessionMode() {
        return !recordOnly;
    }

    /**
     * A message sent (or refused, or stored as a local tip) in this session.
     */
    public void onMsgSend(IMMessage message) {
        if (!isThisSession(message)) {
            return;
        }
        showMessage(message);
        scrollToBottom();
    }

    public void setForwardMessage(IMMessage message) {
        forwardMessage = message;
    }

    /**
     * Forwards message to team tid without further checks (an order already completed).
     */
    public void startTrans(String tid, IMMessage message) {
        forward(tid, message);
    }

    /**
     * Forwards the message set by setForwardMessage to team tid, an order under consultation,
     * unless its send limits hold: two own messages in a row, or a send countdown still running.
     * The team's server history tells what has been sent there.
     */
    public void startCheckedTrans(final String tid) {
        // Read once here; a later setForwardMessage does not change which message this check
        // forwards.
        final IMMessage message = forwardMessage;
        if (message == null) {
            return;
        }
        // An empty message stamped now in the target team makes the pull return that team's newest
        // messages.
        IMMessage anchor = MessageBuilder.createEmptyMessage(tid, SessionTypeEnum.Team, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, LOAD_MESSAGE_COUNT, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                if (destroyed || onLongClickListener == null) {
                    return;
                }
                List<IMMessage> history = new ArrayList<>();
                if (param != null) {
                    history.addAll(param);
                }
                // The server history comes newest first.
                Collections.reverse(history);
                sortByTime(history);
                SendLimits limits = findSendLimits(history);
                // Refused when the own messages in a row reach Contract.LIMITED_COUNT, or when the
                // newest one's countdown still has time left.
                if (limits.ownCount >= Contract.LIMITED_COUNT || limits.secondsLeft > 0) {
                    onLongClickListener.onTransLimited();
                } else {
                    forward(tid, message);
                }
            }

            @Override
            public void onFailed(int code) {
                transFailed();
            }

            @Override
            public void onException(Throwable exception) {
                transFailed();
            }
        });
    }

    private void forward(final String tid, IMMessage message) {
        // Cleared before sending, so a failed forward needs a new setForwardMessage and team pick.
        forwardMessage = null;
        final IMMessage copy = MessageBuilder.createForwardMessage(message, tid, SessionTypeEnum.Team);
        // A copy that cannot be built counts as a failed forward.
        if (copy == null) {
            transFailed();
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(copy, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (destroyed || onLongClickListener == null) {
                    return;
                }
                // The copy only joins this list when the target team is the session on screen.
                if (isThisSession(copy)) {
                    showMessage(copy);
                    scrollToBottom();
                }
                // Reported only while a listener is set; without one the sent copy is not
                // reported.
                onLongClickListener.onTransMsg(copy);
            }

            @Override
            public void onFailed(int code) {
                transFailed();
            }

            @Override
            public void onException(Throwable exception) {
                transFailed();
            }
        });
    }

    private void transFailed() {
        if (!destroyed && onLongClickListener != null) {
            onLongClickListener.onTransFailed();
        }
    }

    /**
     * Sends a failed own message again; its row follows the new status.
     */
    private void resend(final IMMessage message) {
        // The second argument marks this as a resend of an existing message, unlike forward's new
        // copy.
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (destroyed) {
                    return;
                }
                // The row is found by uuid and redrawn on success and on failure, so the resend
                // mark follows the status.
                showMessage(message);
                if (onLongClickListener != null) {
                    onLongClickListener.onResend(message);
                }
            }

            @Override
            public void onFailed(int code) {
                if (!destroyed) {
                    showMessage(message);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (!destroyed) {
                    showMessage(message);
                }
            }
        });
    }

    /**
     * One view type per view holder class; the holder classes come from the registrations made
     * through NimUIKit.
     */
    private class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
        /**
         * Index = view type; a class keeps its index for the adapter's lifetime, so recycled
         * holders always match their type.
         */
        private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderByType(items.get(position));
            int viewType = holderClasses.indexOf(holderClass);
            // A holder class seen for the first time is appended, taking the next free view type.
            if (viewType < 0) {
                holderClasses.add(holderClass);
                viewType = holderClasses.size() - 1;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                // Every holder class needs a public constructor taking the adapter; otherwise
                // creating the row throws IllegalStateException.
                holder = holderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("view holder " + holderClasses.get(viewType) + " cannot be created", e);
            }
            // The kit holder is wrapped in a RowHolder, which adds the resend mark and row
            // alignment.
            return new RowHolder(parent.getContext(), holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((RowHolder) viewHolder).bind(items.get(position));
        }
    }

    /**
     * A row: the holder's content view, and before it a resend mark shown on failed own messages.
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        private final MsgViewHolderBase holder;
        private final LinearLayout row;
        private final TextView resendMark;
        private IMMessage message;

        RowHolder(Context context, MsgViewHolderBase holder) {
            // The row is a plain horizontal LinearLayout built in code; its gravity in bind sets
            // which side the content sits on.
            super(new LinearLayout(context));
            this.holder = holder;
            float density = context.getResources().getDisplayMetrics().density;
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (8 * density);
            // At density 2 this gives 16 px at the sides and 8 px above and below each row.
            row.setPadding(padding, padding / 2, padding, padding / 2);

            resendMark = new TextView(context);
            resendMark.setText("!");
            resendMark.setTextColor(Color.RED);
            resendMark.setTypeface(Typeface.DEFAULT_BOLD);
            resendMark.setPadding(padding, 0, padding, 0);
            resendMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the message bound last, as rows are recycled between messages.
                    if (message != null) {
                        resend(message);
                    }
                }
            });
            row.addView(resendMark);

            // The kit holder builds its content with the row as parent; the content is added after
            // the mark, so the mark sits on its left.
            final View content = holder.createView(row);
            // Text views with links take the touches themselves, so every view of the content
            // gets the listener; the menu is placed at the content as a whole.
            setLongClickListener(content, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // No menu in record-only mode, without a listener, or when the proxy has
                    // turned long clicks off; false lets the view handle the press itself.
                    if (message == null || onLongClickListener == null || !isSessionMode() || !container.proxy.isLongClickEnabled()) {
                        return false;
                    }
                    onLongClickListener.onLongClick(content, message);
                    return true;
                }
            });
            row.addView(content);
        }

        private void setLongClickListener(View view, View.OnLongClickListener listener) {
            // Applied to every view in the tree, so child views that take touches still open the
            // menu.
            view.setOnLongClickListener(listener);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    setLongClickListener(group.getChildAt(i), listener);
                }
            }
        }

        void bind(IMMessage message) {
            this.message = message;
            holder.bind(message);
            // Read after holder.bind, so the holder's answer comes from the message just bound.
            boolean middle = holder.isMiddleItem();
            boolean own = !middle && isOwn(message);
            // Middle items centred, own messages at the end and others at the start; a middle item
            // is never treated as own.
            row.setGravity((middle ? Gravity.CENTER_HORIZONTAL : own ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
            // The mark shows only on own messages whose status is fail; tapping it calls resend.
            resendMark.setVisibility(own && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        }
    }
}
