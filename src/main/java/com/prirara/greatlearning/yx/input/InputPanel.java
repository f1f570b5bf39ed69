/*
 * Drives the text box and send button found in a layout's root view. A tap on send builds a text
 * message for the container's account and session type and passes it to
 * container.proxy.sendMessage. The box is cleared only when the proxy accepts the message, and the
 * panel listener is then told of the tap. An @-mention helper edits the text through onTextAdd and
 * onTextDelete. Its watchers are kept so that onDestroy can remove them along with the click and
 * touch listeners.
 */
package com.prirara.greatlearning.yx.input;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input of MessageFragment: the text box (editTextMessage) and the send button
 * (send_tv) in the fragment's layout. Sending builds a text message for the session and hands it
 * to the container's proxy (MessageFragment.sendMessage), which applies the send rules. The
 * fragment locks and unlocks the two views itself during countdowns and limits.
 */
public class InputPanel implements AitTextChangeListener {

    public interface OnPanelClickListener {
        /**
         * Called after a tap on the send button has handed a message to the proxy.
         */
        void onSendClick();
    }

    /**
     * Not final: reload points it at a new session, and later sends use that container's account
     * and session type.
     */
    private Container container;
    private final EditText messageEditText;
    private final TextView sendMessageButton;
    private OnPanelClickListener onPanelClickListener;
    /**
     * Tracked so onDestroy can remove exactly the watchers added through addAitTextWatcher.
     */
    private final List<TextWatcher> aitTextWatchers = new ArrayList<>();

    /**
     * The views are found in view, the fragment's root. The layout has no action bar, so the
     * actions (image, video, location) are not offered by this panel.
     */
    public InputPanel(Container container, View view, List<BaseAction> actions) {
        // Both views must exist in the root view; a missing id gives null and initInputBar fails.
        this.container = container;
        this.messageEditText = view.findViewById(R.id.editTextMessage);
        this.sendMessageButton = view.findViewById(R.id.send_tv);
        initInputBar();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInputBar() {
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        // Touching the text box means the user is about to type, so the list is scrolled to the
        // newest message above the keyboard.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only on finger up, so one tap calls onInputPanelExpand once and not for every
                // move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    container.proxy.onInputPanelExpand();
                }
                // Returning false lets the EditText still handle the touch itself (focus, caret,
                // keyboard).
                return false;
            }
        });
    }

    /**
     * Blank text is not sent. The text box is cleared once the proxy has taken the message, which
     * carries the box's text (a pending course token is found in it).
     */
    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        // Text made only of spaces or line breaks is dropped, but accepted text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage textMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        // The proxy returns false when it refuses the message, and the text stays so the user can
        // try again.
        if (container.proxy.sendMessage(textMessage)) {
            messageEditText.setText("");
        }
        // Runs whether or not the proxy accepted the message.
        if (onPanelClickListener != null) {
            onPanelClickListener.onSendClick();
        }
    }

    /**
     * The customization changes nothing in a text-only input: its actions are not offered (see
     * the constructor) and MessageFragment applies isAllowSendMessage itself.
     */
    public void setCustomization(SessionCustomization customization) {
    }

    public void setOnPanelClickListener(OnPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * Points the panel at the container of a new parseIntent run; later sends go to its session.
     */
    public void reload(Container container, SessionCustomization customization) {
        // Only the container changes; the views and listeners set up in the constructor stay.
        this.container = container;
    }

    /**
     * A robot session takes text only. This panel offers nothing but the text box and the send
     * button in either mode, so there is nothing to switch.
     */
    public void switchRobotMode(boolean isRobot) {
    }

    /**
     * The text box has no action buttons, so no action can be waiting for a result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing of the text box runs in the background (no recording, no timers).
     */
    public void onPause() {
    }

    /**
     * Removes the watchers added through addAitTextWatcher, which hold the fragment.
     */
    public void onDestroy() {
        // Watchers are removed before the list is cleared, so none stays attached to the text box.
        for (TextWatcher watcher : aitTextWatchers) {
            messageEditText.removeTextChangedListener(watcher);
        }
        aitTextWatchers.clear();
        // Dropping the click and touch listeners lets the container and proxy be released with the
        // view.
        sendMessageButton.setOnClickListener(null);
        messageEditText.setOnTouchListener(null);
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        // Recorded first, then attached, so every attached watcher is in the list onDestroy walks.
        aitTextWatchers.add(watcher);
        messageEditText.addTextChangedListener(watcher);
    }

    /**
     * The caret position in the text box, where an @-mention is inserted.
     */
    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    /**
     * AitManager inserts an @-mention (content) at start. The caret is moved behind it.
     */
    @Override
    public void onTextAdd(String content, int start, int length) {
        Editable editable = messageEditText.getEditableText();
        // Clamps start to the text: in "hi" (length 2) a start of 5 becomes 2. Inserting "@Ann "
        // there puts the caret at 2 + 5 = 7.
        int position = Math.max(0, Math.min(start, editable.length()));
        editable.insert(position, content);
        messageEditText.setSelection(Math.min(position + content.length(), editable.length()));
    }

    /**
     * AitManager removes a whole @-tag of length characters from start.
     */
    @Override
    public void onTextDelete(int start, int length) {
        Editable editable = messageEditText.getEditableText();
        // Clamps the range to the text: start 3, length 10 on six characters deletes characters 3
        // to 6; a range of zero or less changes nothing.
        int from = Math.max(0, Math.min(start, editable.length()));
        int to = Math.min(from + length, editable.length());
        if (to > from) {
            editable.delete(from, to);
        }
    }
}
