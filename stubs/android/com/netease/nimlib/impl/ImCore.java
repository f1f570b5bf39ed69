// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * State and services of the in-memory IM. Every state change happens under LOCK when the call is
 * made (the app server stand-in calls in from its own threads); results and events reach callbacks
 * and observers through the main looper.
 */
public final class ImCore {
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL_ID = "nim_message";

    private static final Object LOCK = new Object();

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationOn;

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, UserInfoImpl> users = new HashMap<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static int kickedClientType;

    private static final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private static final List<IMMessageImpl> messages = new ArrayList<>();
    private static long seq;
    private static final Map<String, RecentContactImpl> recents = new HashMap<>();
    private static String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private static SessionTypeEnum chattingType = SessionTypeEnum.None;
    private static MsgAttachmentParser parser;

    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private static final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private static final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(AuthServiceObserver.class, new AuthServiceObserverImpl());
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        services.put(TeamService.class, new TeamServiceImpl());
        services.put(UserService.class, new UserServiceImpl());
    }

    private ImCore() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> clazz) {
        T service = (T) services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return service;
    }

    // ---- entry points of NIMClient ----

    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        synchronized (LOCK) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            options = sdkOptions;
            if (info != null && isRegistered(info)) {
                logIn(info.getAccount());
            }
        }
    }

    public static StatusCode status() {
        synchronized (LOCK) {
            return status;
        }
    }

    public static void toggleNotification(boolean on) {
        synchronized (LOCK) {
            notificationOn = on;
        }
    }

    public static void registerAccount(String acc, String token) {
        synchronized (LOCK) {
            tokens.put(acc, token);
        }
    }

    public static void setUserInfo(String acc, String name, String avatar) {
        synchronized (LOCK) {
            users.put(acc, new UserInfoImpl(acc, name, avatar));
        }
    }

    public static void createTeam(String tid, String name, List<String> members) {
        synchronized (LOCK) {
            teams.put(tid, new TeamImpl(tid, name, new ArrayList<>(members)));
        }
    }

    public static void deliverMessage(String fromAccount, IMMessage message) {
        IMMessageImpl m = (IMMessageImpl) message;
        ArrayList<IMMessage> batch = new ArrayList<>();
        synchronized (LOCK) {
            m.fromAccount = fromAccount;
            m.fromNick = nickOf(fromAccount);
            m.direct = MsgDirectionEnum.In;
            m.status = MsgStatusEnum.success;
            m.time = System.currentTimeMillis();
            if (m.sessionType == SessionTypeEnum.P2P) {
                // A P2P session is named after the other side.
                m.sessionId = fromAccount;
            }
            if (m.msgType == MsgTypeEnum.custom && m.attachment != null) {
                // Only the attachment string travels; the receiver parses it.
                m.attachStr = m.attachment.toJson(true);
                m.attachment = parser != null ? parser.parse(m.attachStr) : null;
            }
            store(m, false);
            updateRecent(m);
            batch.add(m);
            if (notificationOn && !isChatting(m)) {
                showNotification(m);
            }
        }
        tell(receiveObservers, batch);
    }

    /**
     * The session's server history (sent and delivered messages; local tips and failed sends are
     * not in it), oldest first.
     */
    public static List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            List<IMMessageImpl> found = new ArrayList<>();
            for (IMMessageImpl m : messages) {
                if (!m.local && m.sessionType == type && Objects.equals(m.sessionId, sessionId)) {
                    found.add(m);
                }
            }
            Collections.sort(found, OLDEST_FIRST);
            return new ArrayList<IMMessage>(found);
        }
    }

    public static void deliverNotification(CustomNotification notification) {
        tell(notificationObservers, notification);
    }

    public static void kick(StatusCode code, int clientType) {
        synchronized (LOCK) {
            kickedClientType = clientType;
            setStatus(code);
        }
    }

    public static void reset() {
        synchronized (LOCK) {
            options = null;
            notificationOn = false;
            tokens.clear();
            users.clear();
            status = StatusCode.UNLOGIN;
            account = null;
            kickedClientType = 0;
            teams.clear();
            messages.clear();
            seq = 0;
            recents.clear();
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
            chattingType = SessionTypeEnum.None;
            parser = null;
            statusObservers.clear();
            receiveObservers.clear();
            notificationObservers.clear();
            receiptObservers.clear();
        }
    }

    // ---- helpers shared with the SDK and UI kit classes ----

    public static String currentAccount() {
        synchronized (LOCK) {
            return account;
        }
    }

    public static String nickOf(String acc) {
        synchronized (LOCK) {
            UserInfoImpl info = acc == null ? null : users.get(acc);
            return info != null && info.name != null ? info.name : acc;
        }
    }

    /**
     * Member accounts of the team, empty for an unknown team.
     */
    public static List<String> teamMembers(String tid) {
        synchronized (LOCK) {
            TeamImpl team = teams.get(tid);
            return team != null ? new ArrayList<>(team.members) : new ArrayList<String>();
        }
    }

    static MsgAttachment parseAttachment(String attach) {
        MsgAttachmentParser current;
        synchronized (LOCK) {
            current = parser;
        }
        return current != null ? current.parse(attach) : null;
    }

    /**
     * Text for a message in lists and notifications: its content, or a label of its type.
     */
    public static String summaryOf(IMMessage message) {
        if (message.getContent() != null) {
            return message.getContent();
        }
        switch (message.getMsgType()) {
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            default:
                return "[消息]";
        }
    }

    // ---- internals (called under LOCK) ----

    private static boolean isRegistered(LoginInfo info) {
        return info.getAccount() != null && info.getToken() != null && info.getToken().equals(tokens.get(info.getAccount()));
    }

    private static void logIn(String acc) {
        account = acc;
        kickedClientType = 0;
        setStatus(StatusCode.LOGINED);
    }

    private static void setStatus(StatusCode code) {
        status = code;
        tell(statusObservers, code);
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private static boolean isChatting(IMMessage m) {
        return m.getSessionType() == chattingType && Objects.equals(m.getSessionId(), chattingAccount);
    }

    private static void store(IMMessageImpl m, boolean local) {
        removeStored(m.getUuid());
        m.seq = ++seq;
        m.local = local;
        messages.add(m);
    }

    private static IMMessageImpl removeStored(String uuid) {
        for (Iterator<IMMessageImpl> it = messages.iterator(); it.hasNext(); ) {
            IMMessageImpl stored = it.next();
            if (stored.getUuid().equals(uuid)) {
                it.remove();
                return stored;
            }
        }
        return null;
    }

    private static void updateRecent(IMMessageImpl m) {
        String key = key(m.sessionId, m.sessionType);
        RecentContactImpl recent = recents.get(key);
        if (recent == null) {
            recent = new RecentContactImpl(m.sessionId);
            recents.put(key, recent);
        }
        recent.fromAccount = m.fromAccount;
        recent.msgType = m.msgType;
        recent.time = m.time;
        recent.seq = m.seq;
        boolean countsUnread = m.config == null || m.config.enableUnreadCount;
        if (m.direct == MsgDirectionEnum.In && countsUnread && !isChatting(m)) {
            recent.unreadCount++;
        }
    }

    /**
     * Time order, ties broken by store order.
     */
    private static final Comparator<IMMessageImpl> OLDEST_FIRST = new Comparator<IMMessageImpl>() {
        @Override
        public int compare(IMMessageImpl a, IMMessageImpl b) {
            int byTime = Long.compare(a.time, b.time);
            return byTime != 0 ? byTime : Long.compare(a.seq, b.seq);
        }
    };

    /**
     * Stored messages of the anchor's session on one side of it, nearest to the anchor first.
     */
    private static List<IMMessage> around(IMMessage anchor, boolean older, int limit, boolean withLocal) {
        IMMessageImpl a = (IMMessageImpl) anchor;
        List<IMMessageImpl> found = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (m.sessionType != a.sessionType || !Objects.equals(m.sessionId, a.sessionId) || m.isTheSame(a)) {
                continue;
            }
            if (!withLocal && m.local) {
                continue;
            }
            int order = OLDEST_FIRST.compare(m, a);
            if (older ? order < 0 : order > 0) {
                found.add(m);
            }
        }
        Collections.sort(found, older ? Collections.reverseOrder(OLDEST_FIRST) : OLDEST_FIRST);
        List<IMMessage> result = new ArrayList<>();
        for (int i = 0; i < found.size() && i < limit; i++) {
            result.add(found.get(i));
        }
        return result;
    }

    private static void showNotification(IMMessageImpl m) {
        StatusBarNotificationConfig config = options != null ? options.statusBarNotificationConfig : null;
        if (config == null || context == null) {
            return;
        }
        Intent intent = config.notificationEntrance != null
                ? new Intent(context, config.notificationEntrance)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        ArrayList<IMMessage> content = new ArrayList<>();
        content.add(m);
        intent.putExtra(EXTRA_NOTIFY_CONTENT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int id = key(m.sessionId, m.sessionType).hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        int defaults = (config.ring && config.notificationSound == null ? Notification.DEFAULT_SOUND : 0)
                | (config.vibrate ? Notification.DEFAULT_VIBRATE : 0);
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_action_chat)
                .setContentTitle(config.hideContent ? appName : m.fromNick)
                .setContentText(config.hideContent ? "你收到一条新消息" : summaryOf(m))
                .setWhen(m.time)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(pending);
        if (config.ring && config.notificationSound != null) {
            builder.setSound(Uri.parse(config.notificationSound));
        }
        if (config.ledARGB != -1) {
            builder.setLights(config.ledARGB, config.ledOnMs, config.ledOffMs);
        }
        manager.notify(id, builder.build());
    }

    // ---- delivery on the main thread ----

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void tell(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> current;
                synchronized (LOCK) {
                    current = new ArrayList<>(observers);
                }
                for (Observer<T> observer : current) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        synchronized (LOCK) {
            if (!register) {
                observers.remove(observer);
            } else if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * A result fixed when the call was made, handed to the callback through the main looper.
     */
    private static final class Future<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;

        private Future(int code, T result) {
            this.code = code;
            this.result = result;
        }

        static <T> Future<T> success(T result) {
            return new Future<>(200, result);
        }

        static <T> Future<T> failed(int code) {
            return new Future<>(code, null);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (code == 200) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }
    }

    // ---- services ----

    private static final class AuthServiceImpl implements AuthService {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            synchronized (LOCK) {
                if (info == null || !isRegistered(info)) {
                    return Future.failed(302);
                }
                logIn(info.getAccount());
                return Future.success(info);
            }
        }

        @Override
        public void logout() {
            synchronized (LOCK) {
                account = null;
                setStatus(StatusCode.UNLOGIN);
            }
        }

        @Override
        public int getKickedClientType() {
            synchronized (LOCK) {
                return kickedClientType;
            }
        }
    }

    private static final class AuthServiceObserverImpl implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }
    }

    private static final class MsgServiceImpl implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // resend is ignored, unlike the SDK, where it marks the resend of a failed message;
            // store drops any stored message with the same uuid, so a resent message replaces its
            // failed entry either way. The status is set to success or fail at once, where the SDK
            // reports sending first.
            IMMessageImpl m = (IMMessageImpl) message;
            synchronized (LOCK) {
                int code = 200;
                if (status != StatusCode.LOGINED || account == null) {
                    code = 1000;
                } else if (m.sessionType == SessionTypeEnum.Team) {
                    TeamImpl team = teams.get(m.sessionId);
                    code = team == null ? 803 : !team.members.contains(account) ? 804 : 200;
                }
                m.fromAccount = account != null ? account : m.fromAccount;
                m.fromNick = nickOf(m.fromAccount);
                m.direct = MsgDirectionEnum.Out;
                m.time = System.currentTimeMillis();
                if (code != 200) {
                    // A failed message stays in the local history, ready to be resent.
                    m.status = MsgStatusEnum.fail;
                    store(m, true);
                    return Future.failed(code);
                }
                m.status = MsgStatusEnum.success;
                store(m, false);
                updateRecent(m);
                return Future.success(null);
            }
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            IMMessageImpl m = (IMMessageImpl) message;
            ArrayList<IMMessage> batch = new ArrayList<>();
            synchronized (LOCK) {
                store(m, true);
                if (notify) {
                    updateRecent(m);
                    batch.add(m);
                }
            }
            if (notify) {
                tell(receiveObservers, batch);
            }
            return Future.success(null);
        }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            synchronized (LOCK) {
                // persist is ignored and nothing new is stored, unlike the SDK, which saves the
                // pulled messages locally when it is true; here the history is already in
                // messages.
                return Future.success(around(anchor, true, limit, false));
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            synchronized (LOCK) {
                boolean older = direction == QueryDirectionEnum.QUERY_OLD;
                List<IMMessage> result = around(anchor, older, limit, true);
                // around gives the nearest first: descending for older, ascending for newer.
                if (asc == older) {
                    Collections.reverse(result);
                }
                return Future.success(result);
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (LOCK) {
                removeStored(message.getUuid());
            }
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            synchronized (LOCK) {
                for (IMMessageImpl stored : messages) {
                    if (stored.isTheSame(message)) {
                        stored.status = message.getStatus();
                    }
                }
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            synchronized (LOCK) {
                List<RecentContactImpl> sorted = new ArrayList<>(recents.values());
                Collections.sort(sorted, new Comparator<RecentContactImpl>() {
                    @Override
                    public int compare(RecentContactImpl a, RecentContactImpl b) {
                        int byTime = Long.compare(b.time, a.time);
                        return byTime != 0 ? byTime : Long.compare(b.seq, a.seq);
                    }
                });
                List<RecentContact> result = new ArrayList<>();
                for (RecentContactImpl recent : sorted) {
                    result.add(recent.copy());
                }
                return Future.success(result);
            }
        }

        @Override
        public void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
            synchronized (LOCK) {
                chattingAccount = chatting;
                chattingType = sessionType;
                RecentContactImpl recent = recents.get(key(chatting, sessionType));
                if (recent != null) {
                    recent.unreadCount = 0;
                }
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
            synchronized (LOCK) {
                parser = attachmentParser;
            }
        }
    }

    private static final class MsgServiceObserveImpl implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(receiveObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            observe(notificationObservers, observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
            // Receipt observers are kept, but ImCore never notifies them, unlike the SDK, which
            // reports when the other side has read a P2P message.
            observe(receiptObservers, observer, register);
        }
    }

    private static final class TeamServiceImpl implements TeamService {
        @Override
        public List<Team> queryTeamListBlock() {
            synchronized (LOCK) {
                List<Team> mine = new ArrayList<>();
                for (TeamImpl team : teams.values()) {
                    if (account != null && team.members.contains(account)) {
                        mine.add(team);
                    }
                }
                return mine;
            }
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (LOCK) {
                return teams.get(teamId);
            }
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            synchronized (LOCK) {
                TeamImpl team = teams.get(teamId);
                if (team == null) {
                    return Future.failed(803);
                }
                List<TeamMember> members = new ArrayList<>();
                for (String member : team.members) {
                    members.add(new TeamMemberImpl(teamId, member));
                }
                return Future.success(members);
            }
        }

        @Override
        public InvocationFuture<Void> dismissTeam(String teamId) {
            synchronized (LOCK) {
                // Any caller can dismiss any known team here, with no check of the caller's role;
                // the SDK lets only the team owner dismiss a team.
                return teams.remove(teamId) != null ? Future.<Void>success(null) : Future.<Void>failed(803);
            }
        }

        /**
         * Only the sender's client shows who has read a team message, and no other client runs in
         * this process, so nothing is kept.
         */
        @Override
        public void sendTeamMessageReceipt(IMMessage message) {
        }
    }

    private static final class UserServiceImpl implements UserService {
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            synchronized (LOCK) {
                List<NimUserInfo> infos = new ArrayList<>();
                for (String acc : accounts) {
                    UserInfoImpl info = users.get(acc);
                    if (info != null) {
                        infos.add(info);
                    } else if (tokens.containsKey(acc)) {
                        infos.add(new UserInfoImpl(acc, null, null));
                    }
                }
                return Future.success(infos);
            }
        }
    }

    // ---- models ----

    private static final class RecentContactImpl implements RecentContact {
        final String contactId;
        String fromAccount;
        MsgTypeEnum msgType;
        int unreadCount;
        long time;
        long seq;

        RecentContactImpl(String contactId) {
            this.contactId = contactId;
        }

        RecentContactImpl copy() {
            RecentContactImpl copy = new RecentContactImpl(contactId);
            copy.fromAccount = fromAccount;
            copy.msgType = msgType;
            copy.unreadCount = unreadCount;
            copy.time = time;
            copy.seq = seq;
            return copy;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }

    private static final class TeamImpl implements Team {
        final String id;
        final String name;
        final List<String> members;

        TeamImpl(String id, String name, List<String> members) {
            this.id = id;
            this.name = name;
            this.members = members;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    private static final class TeamMemberImpl implements TeamMember {
        final String tid;
        final String account;

        TeamMemberImpl(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }
    }

    private static final class UserInfoImpl implements NimUserInfo {
        final String account;
        final String name;
        final String avatar;

        UserInfoImpl(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
