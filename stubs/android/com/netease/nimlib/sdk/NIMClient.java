// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk) and, with com.netease.nim.uikit, its UI kit.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.ImCore;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Entry of the IM SDK stand-in: an in-process, in-memory IM with no network and no native code.
 * It keeps the accounts and teams the app server created, the messages of every session (the server
 * history and the local one), recent contacts with unread counts, and the online status of this
 * client. Results and events reach callbacks and observers on the main thread (posted to the main
 * looper, so under Robolectric they run when the main looper is idled).
 *
 * <p>The app uses init, getStatus, toggleNotification and getService (AuthService,
 * AuthServiceObserver, MsgService, MsgServiceObserve, TeamService, UserService). Sending needs a
 * logged-in client (else onFailed(1000)).
 *
 * <p>Hooks for the app server stand-in and for runs and tests (same JVM):
 * <ul>
 * <li>{@link #registerAccount(String, String)}: the server hands out IM credentials. AuthService.login
 * succeeds only for a registered pair (status LOGINED, online-status observers told), else
 * onFailed(302); init with a registered pair logs in at once.</li>
 * <li>{@link #setUserInfo(String, String, String)}: name and avatar of an account (fromNick of its
 * messages, UserService.fetchUserInfo).</li>
 * <li>{@link #createTeam(String, String, List)}: the server creates a team (the session of an order).
 * Team messages can be sent only by its members.</li>
 * <li>{@link #deliverMessage(String, IMMessage)}: an incoming message as the other side sends it. Build
 * it with MessageBuilder (for a custom message, any MsgAttachment whose toJson gives the JSON): it
 * gets fromAccount, direction In, status success and the current time (a P2P message's session
 * becomes fromAccount); a custom attachment travels as its JSON and is parsed by the registered
 * parser. It is stored in the session history, the recent contact is updated with unread + 1 unless
 * the session is the chatting one (MsgService.setChattingAccount), a status bar notification is shown
 * while notifications are on and StatusBarNotificationConfig is set, and the receive observers are
 * told.</li>
 * <li>{@link #deliverNotification(CustomNotification)}: a custom notification; its observers are
 * told.</li>
 * <li>{@link #teamHistory(String)}: the team's server history, oldest first (what a server reads
 * through the IM's history API).</li>
 * <li>{@link #kick(StatusCode)} and {@link #kick(StatusCode, int)}: the status becomes code (KICKOUT,
 * KICK_BY_OTHER_CLIENT, FORBIDDEN ...), with the kicking client type (ClientType values: 1 Android,
 * 2 iOS, 4 Windows, 16 Web, 32 REST, 64 macOS); online-status observers are told.</li>
 * <li>{@link #reset()}: clears all state (accounts, teams, messages, observers, the attachment parser,
 * options); tests call it after each test (in @After: the next test's Application registers its
 * observers and parser again in onCreate, which a reset in @Before would drop).</li>
 * </ul>
 */
public class NIMClient {

    /**
     * Keeps the options (status bar notifications) and logs in when loginInfo is a registered pair.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        ImCore.init(context, loginInfo, options);
    }

    public static StatusCode getStatus() {
        return ImCore.status();
    }

    /**
     * Status bar notifications of incoming messages on or off (off until turned on).
     */
    public static void toggleNotification(boolean on) {
        ImCore.toggleNotification(on);
    }

    public static <T> T getService(Class<T> clazz) {
        return ImCore.service(clazz);
    }

    public static void registerAccount(String account, String token) {
        ImCore.registerAccount(account, token);
    }

    public static void setUserInfo(String account, String name, String avatar) {
        ImCore.setUserInfo(account, name, avatar);
    }

    public static void createTeam(String tid, String name, List<String> members) {
        ImCore.createTeam(tid, name, members);
    }

    public static void deliverMessage(String fromAccount, IMMessage message) {
        ImCore.deliverMessage(fromAccount, message);
    }

    public static void deliverNotification(CustomNotification notification) {
        ImCore.deliverNotification(notification);
    }

    public static List<IMMessage> teamHistory(String tid) {
        return ImCore.history(tid, SessionTypeEnum.Team);
    }

    public static void kick(StatusCode code) {
        ImCore.kick(code, 0);
    }

    public static void kick(StatusCode code, int clientType) {
        ImCore.kick(code, clientType);
    }

    public static void reset() {
        ImCore.reset();
    }
}
