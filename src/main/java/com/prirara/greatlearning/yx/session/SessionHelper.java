/*
 * Registers the app's custom message handling with the NIM SDK and UI kit, and launches team
 * chats. init installs a parser that turns custom payloads into attachment objects, maps each
 * attachment class to the view holder that draws it, and prepares the shared team customization.
 * startTeamSession then packs the team id, session type, order id and that same customization into
 * an Intent for TeamMessageActivity. init is expected to run before any chat opens, so incoming
 * custom messages are already parsed and have a registered holder.
 */
package com.prirara.greatlearning.yx.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirara.greatlearning.ui.activity.TeamMessageActivity;
import com.prirara.greatlearning.yx.session.extention.CourseAttachment;
import com.prirara.greatlearning.yx.session.extention.CustomAttachParser;
import com.prirara.greatlearning.yx.session.extention.OrderSetAttachment;
import com.prirara.greatlearning.yx.session.extention.SystemAttachment;
import com.prirara.greatlearning.yx.session.viewholder.MsgViewHolderListen;
import com.prirara.greatlearning.yx.session.viewholder.MsgViewHolderOrderSetCustom;
import com.prirara.greatlearning.yx.session.viewholder.MsgViewHolderSystem;
import com.prirara.greatlearning.yx.session.viewholder.MsgViewHolderTip;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Chat session set-up: the app's custom messages and how they are shown, and the entry to the
 * team chat screen.
 */
public class SessionHelper {

    /**
     * Created at most once by getTeamCustomization and then handed to every team session, so all
     * team chats share one instance.
     */
    private static SessionCustomization teamCustomization;

    /**
     * Called once from GreatLearningApp after the UI kit is initialised.
     */
    public static void init() {
        // Custom messages arrive as {"type": int, "msg": {...}} and are turned into the app's
        // attachments (system info, course, recommended package).
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // Each attachment class produced by CustomAttachParser gets its own row view, and tip
        // messages get MsgViewHolderTip.
        NimUIKit.registerMsgItemViewHolder(SystemAttachment.class, MsgViewHolderSystem.class);
        NimUIKit.registerMsgItemViewHolder(OrderSetAttachment.class, MsgViewHolderOrderSetCustom.class);
        NimUIKit.registerMsgItemViewHolder(CourseAttachment.class, MsgViewHolderListen.class);
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);

        getTeamCustomization();
    }

    /**
     * Opens the chat of team tid. orderId is the order the team belongs to, or empty for teams
     * without an order (the counsellor's own group).
     */
    public static void startTeamSession(Context context, String tid, String orderId) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        // These extras become the arguments of MessageFragment: "account", "type" and
        // "customization" are read in MessageFragment.parseIntent.
        intent.putExtra("account", tid);
        intent.putExtra("type", SessionTypeEnum.Team);
        intent.putExtra("orderId", orderId);
        intent.putExtra("customization", getTeamCustomization());
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task, or Android rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the shared customization on the first call and returns the same object on every later
     * call.
     */
    private static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            // Team chats use the default behaviour: every message may be sent, no extra actions,
            // and the background MessageFragment sets.
            teamCustomization = new SessionCustomization();
        }
        return teamCustomization;
    }
}
