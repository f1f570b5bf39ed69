/*
 * Shows a tip or notification message as a centred item in the chat. bindContentView picks the
 * text from a non-empty remote extension's "content" entry. Otherwise it uses the message body,
 * which, when it is valid JSON, is parsed into a SystemMessageBean that gives msg and msgType. A
 * known type shows the unsolved block (unsolved or reply timeout), the completed block (completed
 * or consultation report) or the waiting line. The chosen text and view then go to
 * handleTextNotification for emoji, @-tag and link handling.
 */
package com.prirara.greatlearning.yx.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.SystemMessageBean;
import com.prirara.greatlearning.util.JsonUtil;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * TIP消息
 */
public class MsgViewHolderTip extends MsgViewHolderBase {
    public TextView waitingTv;
    public TextView unsolvedTv;
    public RelativeLayout unsolvedRl;
    public TextView completedTv;
    public RelativeLayout completedRl;

    public final String KEY_MSG = "msg";
    public final String KEY_TYPE = "type";
    /**
     * These two fields hold state for the current bind only and are reset each time
     * bindContentView runs.
     */
    public String msgType;
    public String msg;


    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_message_notification;
    }

    @Override
    public void inflateContentView() {
        waitingTv = findViewById(R.id.waiting_tv);
        completedRl = findViewById(R.id.completed_rl);
        completedTv = findViewById(R.id.completed_tv);
        unsolvedRl = findViewById(R.id.unsolved_rl);
        unsolvedTv = findViewById(R.id.unsolved_tv);
    }

    @Override
    public void bindContentView() {
        Map<String, Object> remoteExtention = message.getRemoteExtension();
        String content;
        // A recycled holder keeps the fields of the message it showed before, so they start over.
        msg = null;
        msgType = null;
        // A null or empty extension map falls through to the message body, so an extension with
        // any entries takes priority over the body.
        if (remoteExtention != null && !remoteExtention.isEmpty()) {
            // This path does not assign msg or msgType, so the text is the extension's content.
            content = (String) remoteExtention.get("content");
        } else {
            // A null body becomes an empty string, so the JSON check and setText always get a
            // non-null value.
            content = message.getContent() == null ? "" : message.getContent();
            // JSON content carries the status type and message text
            if (JsonUtil.getInstance().validate(content)) {
                // If the JSON has no type field, msgType stays null and the plain-text branch
                // below runs.
                SystemMessageBean mSystemMessageBean = new Gson().fromJson(content, SystemMessageBean.class);
                msg = mSystemMessageBean.getMsg();
                msgType = mSystemMessageBean.getType();
            }
        }
        // Every branch reassigns this, so the later formatting goes to whichever TextView actually
        // shows the text.
        TextView currentTv = waitingTv;
        if (msgType != null) {
            // The waiting line is hidden for the four status types that have their own block and
            // is shown for any other type.
            waitingTv.setVisibility(msgType.equals(context.getString(R.string.status_unsolved))
                    || msgType.equals(context.getString(R.string.status_completed))
                    || msgType.equals(context.getString(R.string.status_reply_timeout))
                    || msgType.equals(context.getString(R.string.status_consultation_report)) ? View.GONE : View.VISIBLE);
            completedRl.setVisibility(msgType.equals(context.getString(R.string.status_completed))
                    || msgType.equals(context.getString(R.string.status_consultation_report)) ? View.VISIBLE : View.GONE);
            unsolvedRl.setVisibility(msgType.equals(context.getString(R.string.status_unsolved))
                    || msgType.equals(context.getString(R.string.status_reply_timeout)) ? View.VISIBLE : View.GONE);

            // Two types share the unsolved block and two share completed.
            if (msgType.equals(context.getString(R.string.status_unsolved)) || msgType.equals(context.getString(R.string.status_reply_timeout))) {
                unsolvedTv.setText(msg);
                currentTv = unsolvedTv;
            } else if (msgType.equals(context.getString(R.string.status_completed))) {
                completedTv.setText(msg);
                currentTv = completedTv;
            } else if (msgType.equals(context.getString(R.string.status_consultation_report))) {
                completedTv.setText(msg);
                currentTv = completedTv;
            } else {
                waitingTv.setText(msg);
                currentTv = waitingTv;
            }
        } else {
            // With no type, only the waiting line shows, holding the extension content or the raw
            // body, even when that body is JSON.
            waitingTv.setVisibility(View.VISIBLE);
            completedRl.setVisibility(View.GONE);
            unsolvedRl.setVisibility(View.GONE);
            waitingTv.setText(content);
            currentTv = waitingTv;
        }
        // For example, a body of {"msg":"Hi"} with no type gives msg "Hi" and a null type: the
        // waiting line first gets the raw JSON, then "Hi" is passed here.
        String text = msg != null ? msg : content;
        handleTextNotification(text, currentTv);
    }

    @Override
    public boolean isMiddleItem() {
        // Every tip is marked as a middle item, whatever its type or content.
        return true;
    }



    private void handleTextNotification(String text, TextView textView) {

        // Turns face-expression and @-tag markup in the text into spans on the given view, with
        // images aligned to the text bottom.
        MoonUtil.identifyFaceExpressionAndATags(context, textView, text, ImageSpan.ALIGN_BOTTOM);
        // Without LinkMovementMethod, link spans would render but would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
