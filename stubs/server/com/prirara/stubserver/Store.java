// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * All of the server's state, in memory. The server runs every handler while holding this object's lock, so
 * handlers and route files read and change it freely; tests may use the same methods from their own thread.
 *
 * <p>Protocol values are the app's (res/values/strings.xml, KeyWordsHelper): the constants below. Bodies are the
 * JSON the app's beans parse by field name: toUserBean, loginBody, toRecordsBean, page. Times are
 * "yyyy-MM-dd HH:mm:ss" (now, format, millis). IM accounts are user and customer ids; the IM calls go to the
 * in-process IM stand-in (NIMClient's hooks: thread-safe, they only change its maps).
 */
public class Store {
    /** User.type: an intern under a mentor, a formal mentor; "" is a candidate (not yet accepted). */
    public static final String PRACTICE = "PRACTICE";
    public static final String FORMAL = "FORMAL";
    /** User.applyStatus (application to a mentor's team), also TeamBean.status. */
    public static final String NONE = "NONE";
    public static final String AUDIT = "AUDIT";
    public static final String PASS = "PASS";
    /** Order.status */
    public static final String GRAD = "GRAD";
    public static final String CONSULTATION = "consultation";
    public static final String WAITING = "Waiting";
    public static final String CONSULTATION_REPORT = "Consultation_Report";
    public static final String UNSOLVED = "unsolved";
    public static final String COMPLETED = "completed";
    public static final String REPLY_TIMEOUT = "Reply_Timeout";
    public static final String APPEAL_REVIEW = "Appeal_Review";
    public static final String APPEAL_COMPLETED = "Appeal_completed";
    /** Order.send (who wrote last), ChatLine.send */
    public static final String USER = "USER";
    public static final String COUNSELOR = "COUNSELOR";
    /** Order.solve, transfer, leftover */
    public static final String YES = "YES";
    public static final String NO = "NO";
    /** Message.type (inbox) and the IM custom notification markers */
    public static final String SYSTEM_TEAM = "SYSTEM_Team";
    public static final String SYSTEM_CAPITAL = "SYSTEM_Capital";
    public static final String SYSTEM_NOTICE = "SYSTEM_Notice";
    public static final String SYSTEM_GROUP = "SYSTEM_Group";
    public static final String SYSTEM_PRACTICE_PASS = "SYSTEM_Practice_Pass";
    public static final String SYSTEM_PRACTICE_REFUSE = "SYSTEM_Practice_Refuse";
    /** sms code types (code/getCode/{phone}/{type}) */
    public static final String LOGIN = "LOGIN";
    public static final String VERIFY = "VERIFY";
    /** WalletRecord.type */
    public static final String EARNINGS = "earnings";
    public static final String WITHDRAW = "withdraw";
    /** Withdrawal.status: AUDIT (applied, amount frozen), then COMPLETE once paid out */
    public static final String COMPLETE = "COMPLETE";

    /** A counsellor; id is also the user's IM account (im). */
    public static class User {
        public String id;
        public String phone;
        public String name;
        /** a path under the resource URL or an absolute URL */
        public String avatar;
        /** IM token; null until giveIm */
        public String imToken;
        public String sex;
        public String mail;
        public String introduction;
        /** a JSON string {"identity","marriage","childSex","childAge"} */
        public String information;
        /** PRACTICE, FORMAL or "" (candidate) */
        public String type = "";
        /** "ON" (taking orders) or "OFF" */
        public String offLine = "OFF";
        /** the certificate number the user registered with */
        public String certificate;
        /** the chosen mentor's id (AUDIT or PASS), else null */
        public String tutorId;
        /** NONE, AUDIT (applied to tutorId), PASS (accepted: type PRACTICE) */
        public String applyStatus = NONE;
        /** has chosen a mentor (UserBean.mentor) */
        public boolean mentor;
        /** a PASS intern put up for graduation: "AUDIT", else null (TeamBean.referrerState) */
        public String referrerState;
        /** a formal mentor's score, e.g. "4.8" */
        public String score;
        /** how many of a formal mentor's interns graduated */
        public int referrer;
        /** a formal mentor's IM team with their PASS interns (updateGroup), else null */
        public String groupTid;
        /** wallet balance (earnings credited, withdrawals taken off) */
        public double balance;
        /** withdrawals applied for and not paid out yet (frozen) */
        public double blocked;
        /** withdrawals paid out (total withdrawn) */
        public double withdrawn;
        public String createTime;
    }

    /** A customer of the consultations (a user of the customer-side app); id is the IM account. */
    public static class Customer {
        public String id;
        public String name;
        public String avatar;
        /** a JSON string {"identity","marriage","childSex","childAge"} */
        public String information;
    }

    /** A consultation order. */
    public static class Order {
        public String id;
        /** the customer's id (= IM account) */
        public String userId;
        /** the counsellor who grabbed it, else null */
        public String counselorId;
        public String status = GRAD;
        /** optimistic lock of grab: a grab names the versions it saw; every change of holder adds 1 */
        public int versions;
        /** the IM team of the consultation (createTeamFor) */
        public String teamId;
        public String teamName;
        public String teamAvatar;
        public String intro;
        public String problemType;
        public String createTime;
        public String startTime;
        public String endTime;
        public String latestNewsTime;
        public String latestNewsMsg;
        /** USER or COUNSELOR: who wrote last */
        public String send;
        /** the counsellor's messages so far */
        public int frequency;
        /** keyword hits in the counsellor's replies and the average minutes between them (advisory/finish) */
        public int keyWordHits;
        public double replyInterval;
        /** YES / NO once the customer confirmed, else null */
        public String solve;
        public String transfer = NO;
        /** YES once transferred back to the grab list */
        public String leftover = NO;
        /** counsellors who transferred it away (it leaves their grab list) */
        public final Set<String> transferredBy = new HashSet<>();
        /** the consulting report (Report.id), else null */
        public String reportId;
        /** a Reply_Timeout order whose report is in */
        public boolean reported;
        /** earnings, e.g. "50.00", once credited */
        public String amount;
        public String respondPoints;
        public String qualityScore;
        public String totalPoints;
        public Appeal appeal;
        /** the consultation's message log (advisory/getChats), oldest first */
        public final List<ChatLine> chats = new ArrayList<>();
    }

    /** An appeal of an unsolved order (RecordsBean.AppealBean). */
    public static class Appeal {
        public String id;
        public String orderId;
        /** the appealing counsellor's id */
        public String claimant;
        public String state = AUDIT;
        /** "" or null while open or when the appeal succeeded; a text when it failed */
        public String solve;
        public String createTime;
    }

    /** One message of an order's log (HistoryBean). */
    public static class ChatLine {
        public String fromAccount;
        public String msgType = "TEXT";
        public String body;
        /** a custom message's attachment JSON, else null */
        public String attach;
        public long msgTimestamp;
        /** USER or COUNSELOR */
        public String send;
    }

    /** A consulting report of an order, shared as a case (consultingReport/...). */
    public static class Report {
        public String id;
        public String orderId;
        public String counselorId;
        public String summary;
        public String createTime;
        /** the counsellors who liked it, and who collected it (counselor/collect/...) */
        public final Set<String> likes = new HashSet<>();
        public final Set<String> collects = new HashSet<>();
        /** its comments and replies, in the order they were written (consultingReport/reply) */
        public final List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a shared case; superior is the id of the comment it answers, null for a top-level one. */
    public static class Comment {
        public String id;
        public String replier;
        public String superior;
        public String content;
        public String createTime;
    }

    /** A system inbox message of a user (myMsg/...). */
    public static class Message {
        public String id;
        public String userId;
        /** SYSTEM_Notice, SYSTEM_Team, SYSTEM_Capital ... */
        public String type;
        public String title;
        public String content;
        public String createTime;
        public boolean haveRead;
    }

    /** A line of a wallet's history (counselor/wallet/list). */
    public static class WalletRecord {
        public String id;
        public String userId;
        /** EARNINGS or WITHDRAW */
        public String type;
        public double money;
        public String createTime;
    }

    /** A withdrawal (counselor/withdraw/apply, counselor/withdraw/list): fields named as WithdrawListBean's records. */
    public static class Withdrawal {
        public String id;
        public String sn;
        public String userId;
        public double amount;
        public double commission;
        /** AUDIT, then COMPLETE */
        public String status = AUDIT;
        /** the payout account's id */
        public String cashAccount;
        public String realName;
        public String nickname;
        public String createTime;
        public String paymentNo;
        public String paymentTime;
    }

    /** A user's payout account (counselor/withdraw/shroffAccount): a WeChat user bound by its openId. */
    public static class PayoutAccount {
        public String id;
        public String userId;
        public String accountType = "WeiXin";
        public String openId;
        public String nickName;
        public String realName;
        public String phone;
    }

    /** A counsellor's quick reply (quickReply/...): type NO (own) or YES (collected from a chat). */
    public static class QuickReply {
        public String id;
        public String userId;
        public String response;
        /** NO or YES */
        public String type;
    }

    /** A course of the course picker (quickReply/course): fields named as the app's CourseBean. */
    public static class Course {
        public String name;
        public String image;
        public String domain;
        public String path;

        public Course(int id, String name) {
            this.name = name;
            this.domain = "https://course.example";
            this.path = "/course/" + id;
            this.image = domain + path + ".png";
        }
    }

    /** The system settings (systemInfo/getSystem): fields named as the app's SystemBean, so it is the body as it is. */
    public static class SystemConfig {
        /** minutes a counsellor has to answer the customer's last message */
        public int orderEndTime;
        public String serviceTel;
        /** least amount of one withdrawal */
        public String minimumAmount;
        /** most amount of one withdrawal */
        public String platformAmount;
        /** "HH:mm:ss"; "" is no window */
        public String withdrawalStartTime;
        public String withdrawalEndTime;
        /** commission rate of a withdrawal */
        public double rate;
        /** earnings of one solved order */
        public double orderAmount;
    }

    /** The launch screen (launch/getScreen): its image and how many seconds it shows. */
    public static class Splash {
        public String url;
        public int duration;

        public Splash(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id; every issued token stays valid */
    private final Map<String, String> tokens = new HashMap<>();
    /** files served from the host root, by path ("static/guide1.png", "files/3.png") */
    private final Map<String, Raw> files = new HashMap<>();
    /** "phone/type" -> the code not yet used */
    private final Map<String, String> codes = new HashMap<>();
    /** "phone/type" -> the code issued last (used or not) */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** certificate number -> used */
    private final Map<String, Boolean> certificates = new LinkedHashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Report> reports = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<WalletRecord> walletRecords = new ArrayList<>();
    private final List<QuickReply> quickReplies = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** user id -> the user's payout account */
    private final Map<String, PayoutAccount> payoutAccounts = new HashMap<>();
    private final Random random = new Random();
    private int lastId;

    /**
     * Guide page images for launch/channel: paths under the resource URL or absolute URLs; null makes the body
     * null (the app then skips the guide).
     */
    public volatile List<String> guideImages;
    /** The launch screen; null makes the body null. Its img is a path under the resource URL or an absolute URL. */
    public volatile Splash splash;
    /** The courses of the course picker (quickReply/course), in the order it lists them. */
    public final List<Course> courses = new ArrayList<>();
    /** systemInfo/getSystem */
    public final SystemConfig system = new SystemConfig();
    /** WeChat's sign-in (sns/oauth2/access_token, sns/userinfo) */
    public final WeChat weChat = new WeChat();

    /**
     * The demo data a fresh server starts with: formal mentors gl10001 (13800000001, 张老师) .. gl10004, the
     * candidate gl10005 (13800000005), unused certificates GL-2026-0001 and GL-2026-0002, customers
     * cu20001 .. cu20003 and their GRAD orders 30001 .. 30004 (30004 newest). Every user has an IM pair.
     */
    public synchronized void seed() {
        int[] colors = {0x5AB6F1, 0xFB913C, 0x7ED321};
        List<String> guide = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            String path = "static/guide" + (i + 1) + ".png";
            putFile(path, "image/png", Png.solid(90, 160, colors[i]));
            guide.add(path);
        }
        guideImages = guide;
        putFile("static/splash.png", "image/png", Png.solid(90, 160, 0xFFFFFF));
        splash = new Splash("static/splash.png", 3);

        seedMentor("gl10001", "13800000001", "张老师", "GL-2024-0001", "4.8", 5,
            "国家二级心理咨询师，从事家庭教育咨询十年，擅长亲子沟通与青春期问题。", 0x4A90E2);
        seedMentor("gl10002", "13800000002", "李老师", "GL-2024-0002", "4.9", 3,
            "家庭教育指导师，专注儿童学习习惯与专注力培养。", 0xE94E77);
        seedMentor("gl10003", "13800000003", "王老师", "GL-2024-0003", "4.7", 1,
            "青少年心理辅导员，擅长厌学、网络成瘾问题的疏导。", 0x50E3C2);
        seedMentor("gl10004", "13800000004", "赵老师", "GL-2025-0004", "4.5", 0,
            "亲子关系咨询师，关注低龄儿童的情绪管理。", 0xF5A623);
        User candidate = addUser("gl10005", "13800000005", "陈同学");
        candidate.certificate = "GL-2025-0005";
        candidate.avatar = avatarFile(candidate.id, 0x9013FE);
        certificates.put(candidate.certificate, true);
        giveIm(candidate);
        certificates.put("GL-2026-0001", false);
        certificates.put("GL-2026-0002", false);

        seedCustomer("cu20001", "刘女士", info("妈妈", "已婚", "男", "8"), 0xB8E986);
        seedCustomer("cu20002", "孙先生", info("爸爸", "已婚", "男", "13"), 0x7ED3F2);
        seedCustomer("cu20003", "周女士", info("妈妈", "离异", "女", "15"), 0xF8E71C);
        long start = System.currentTimeMillis();
        seedOrder("30001", "cu20001", "孩子最近不愿意上学，每天早上都哭闹，该怎么和他沟通？", "厌学", start - 40 * 60_000L);
        seedOrder("30002", "cu20002", "孩子沉迷手机游戏，一收手机就发脾气，怎么办？", "网络成瘾", start - 30 * 60_000L);
        seedOrder("30003", "cu20003", "青春期的女儿不愿意和我们说话，怎样才能打开她的心扉？", "亲子沟通", start - 20 * 60_000L);
        seedOrder("30004", "cu20001", "孩子写作业拖拉，每天都要写到很晚。", "学习习惯", start - 10 * 60_000L);

        String[] courseNames = {"如何与青春期孩子沟通", "孩子厌学怎么办", "培养孩子的专注力", "走出网络成瘾",
            "亲子沟通的五个技巧", "帮孩子管理情绪", "写作业拖拉的应对", "建立良好的学习习惯", "父母的倾听与陪伴",
            "离异家庭的孩子教育", "二胎家庭的相处之道", "孩子考试焦虑的疏导"};
        for (int i = 0; i < courseNames.length; i++) {
            courses.add(new Course(i + 1, courseNames[i]));
        }
        system.orderEndTime = 30;
        system.serviceTel = "400-800-1234";
        system.minimumAmount = "1";
        system.platformAmount = "5000";
        system.withdrawalStartTime = "00:00:00";
        system.withdrawalEndTime = "23:59:59";
        system.rate = 0;
        system.orderAmount = 50;
    }

    private void seedMentor(String id, String phone, String name, String certificate, String score, int referrer,
                            String introduction, int color) {
        User user = addUser(id, phone, name);
        user.type = FORMAL;
        user.certificate = certificate;
        user.score = score;
        user.referrer = referrer;
        user.introduction = introduction;
        user.avatar = avatarFile(id, color);
        certificates.put(certificate, true);
        giveIm(user);
    }

    private void seedCustomer(String id, String name, String information, int color) {
        addCustomer(id, name, avatarFile(id, color), information);
    }

    private void seedOrder(String id, String customerId, String intro, String problemType, long createdAt) {
        addOrder(id, customerId, intro, problemType).createTime = format(createdAt);
    }

    private String avatarFile(String id, int color) {
        String path = "static/avatar_" + id + ".png";
        putFile(path, "image/png", Png.solid(64, 64, color));
        return path;
    }

    private static String info(String identity, String marriage, String childSex, String childAge) {
        return "{\"identity\":\"" + identity + "\",\"marriage\":\"" + marriage + "\",\"childSex\":\"" + childSex
            + "\",\"childAge\":\"" + childAge + "\"}";
    }

    // ---- users, tokens, IM ----

    public synchronized User addUser(String id, String phone, String name) {
        User user = new User();
        user.id = id;
        user.phone = phone;
        user.name = name;
        user.createTime = now();
        users.put(id, user);
        return user;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Every user, in the order they were added. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The users who applied to (AUDIT) or joined (PASS) the mentor's team: AUDIT first, then PASS. */
    public synchronized List<User> interns(String tutorId) {
        List<User> result = new ArrayList<>();
        for (String status : new String[] {AUDIT, PASS}) {
            for (User user : users.values()) {
                if (tutorId.equals(user.tutorId) && status.equals(user.applyStatus)) {
                    result.add(user);
                }
            }
        }
        return result;
    }

    /** A new token for the user (login, and each rotation); older tokens stay valid. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user id a token was issued to, or null. */
    public synchronized String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Hands the user an IM pair (account = id, a new imToken) and registers it, with name and avatar, at the IM. */
    public synchronized void giveIm(User user) {
        user.imToken = UUID.randomUUID().toString().replace("-", "");
        NIMClient.registerAccount(user.id, user.imToken);
        NIMClient.setUserInfo(user.id, user.name, user.avatar);
    }

    /**
     * The mentor's IM team with the mentor and their PASS interns (created on first call as "<name>的团队",
     * members set again on each call); returns its tid (User.groupTid).
     */
    public synchronized String updateGroup(User mentor) {
        if (mentor.groupTid == null) {
            mentor.groupTid = String.valueOf(700000 + nextId());
        }
        List<String> members = new ArrayList<>();
        members.add(mentor.id);
        for (User intern : interns(mentor.id)) {
            if (PASS.equals(intern.applyStatus)) {
                members.add(intern.id);
            }
        }
        NIMClient.createTeam(mentor.groupTid, mentor.name + "的团队", members);
        return mentor.groupTid;
    }

    /**
     * The IM custom notification of a mentor's answer to an intern's application, as the mentor's side sends it to
     * the intern (MentorSelectActivity and WaitingActivity look for the type in the content; NotificationUtil
     * shows msg): from the mentor, P2P to the intern, content {"type": SYSTEM_Practice_Pass or
     * SYSTEM_Practice_Refuse, "msg": the text}. Deliver it with NIMClient.deliverNotification.
     */
    public synchronized CustomNotification practiceNotification(User mentor, User intern, boolean pass) {
        JsonObject content = new JsonObject();
        content.addProperty("type", pass ? SYSTEM_PRACTICE_PASS : SYSTEM_PRACTICE_REFUSE);
        content.addProperty("msg", mentor.name + (pass ? "同意了你的实习申请" : "拒绝了你的实习申请"));
        CustomNotification notification = new CustomNotification();
        notification.setFromAccount(mentor.id);
        notification.setSessionId(intern.id);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content.toString());
        return notification;
    }

    // ---- sms codes, certificates ----

    /** A new 6-digit code for (phone, type), replacing any earlier one; returned and kept for lastCode. */
    public synchronized String issueCode(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone + "/" + type, code);
        lastCodes.put(phone + "/" + type, code);
        return code;
    }

    /** Whether code is the unused code of (phone, type); a match uses it up. */
    public synchronized boolean checkCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The code issued last for (phone, type), used or not (what the SMS would have said), or null. */
    public synchronized String lastCode(String phone, String type) {
        return lastCodes.get(phone + "/" + type);
    }

    public synchronized void addCertificate(String no) {
        certificates.put(no, false);
    }

    /** A known certificate number not yet used. */
    public synchronized boolean certificateUnused(String no) {
        return Boolean.FALSE.equals(certificates.get(no));
    }

    public synchronized void useCertificate(String no) {
        certificates.put(no, true);
    }

    // ---- customers, orders ----

    public synchronized Customer addCustomer(String id, String name, String avatar, String information) {
        Customer customer = new Customer();
        customer.id = id;
        customer.name = name;
        customer.avatar = avatar;
        customer.information = information;
        customers.put(id, customer);
        NIMClient.setUserInfo(id, name, avatar);
        return customer;
    }

    public synchronized Customer customer(String id) {
        return id == null ? null : customers.get(id);
    }

    /** A customer leaves (RecordsBean.userExist false on their orders). */
    public synchronized void removeCustomer(String id) {
        customers.remove(id);
    }

    /** A new GRAD order of the customer (versions 0, created now); id null gives a new one. */
    public synchronized Order addOrder(String id, String customerId, String intro, String problemType) {
        Order order = new Order();
        order.id = id != null ? id : String.valueOf(nextId());
        order.userId = customerId;
        order.intro = intro;
        order.problemType = problemType;
        order.createTime = now();
        orders.put(order.id, order);
        return order;
    }

    public synchronized Order order(String id) {
        return id == null ? null : orders.get(id);
    }

    /** Every order, in the order they were added. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The order whose IM team is tid, or null. */
    public synchronized Order orderByTeam(String tid) {
        for (Order order : orders.values()) {
            if (tid != null && tid.equals(order.teamId)) {
                return order;
            }
        }
        return null;
    }

    /** The customer's orders: {all of them, those solved (solve YES)}. */
    public synchronized int[] customerCounts(String customerId) {
        int total = 0;
        int solved = 0;
        for (Order order : orders.values()) {
            if (order.userId.equals(customerId)) {
                total++;
                if (YES.equals(order.solve)) {
                    solved++;
                }
            }
        }
        return new int[] {total, solved};
    }

    /**
     * A new IM team for the order of its counsellor and customer (teamId, teamName = the customer's name,
     * teamAvatar = the customer's avatar), with both accounts' names and avatars set at the IM.
     */
    public synchronized String createTeamFor(Order order) {
        Customer customer = customer(order.userId);
        User counselor = user(order.counselorId);
        order.teamId = String.valueOf(600000 + nextId());
        order.teamName = customer != null ? customer.name : order.userId;
        order.teamAvatar = customer != null ? customer.avatar : null;
        NIMClient.setUserInfo(counselor.id, counselor.name, counselor.avatar);
        if (customer != null) {
            NIMClient.setUserInfo(customer.id, customer.name, customer.avatar);
        }
        NIMClient.createTeam(order.teamId, order.teamName, Arrays.asList(counselor.id, order.userId));
        return order.teamId;
    }

    /**
     * Appends a text to the order's log and makes it the latest news (time, text, send); a COUNSELOR line
     * counts in frequency.
     */
    public synchronized ChatLine addChat(Order order, String fromAccount, String send, String text) {
        ChatLine line = new ChatLine();
        line.fromAccount = fromAccount;
        line.body = text;
        line.msgTimestamp = System.currentTimeMillis();
        line.send = send;
        order.chats.add(line);
        order.latestNewsTime = format(line.msgTimestamp);
        order.latestNewsMsg = text;
        order.send = send;
        if (COUNSELOR.equals(send)) {
            order.frequency++;
        }
        return line;
    }

    // ---- reports, inbox, wallet ----

    /** The order's consulting report (Order.reportId set). */
    public synchronized Report addReport(Order order, String summary) {
        Report report = new Report();
        report.id = String.valueOf(nextId());
        report.orderId = order.id;
        report.counselorId = order.counselorId;
        report.summary = summary;
        report.createTime = now();
        reports.put(report.id, report);
        order.reportId = report.id;
        return report;
    }

    public synchronized Report report(String id) {
        return id == null ? null : reports.get(id);
    }

    /** Every report, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports.values());
    }

    /** A new unread inbox message of the user. */
    public synchronized Message addMessage(String userId, String type, String title, String content) {
        Message message = new Message();
        message.id = String.valueOf(nextId());
        message.userId = userId;
        message.type = type;
        message.title = title;
        message.content = content;
        message.createTime = now();
        messages.add(message);
        return message;
    }

    /** The user's inbox, newest first (a copy: removeMessage deletes). */
    public synchronized List<Message> messagesOf(String userId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId.equals(userId)) {
                result.add(0, message);
            }
        }
        return result;
    }

    public synchronized void removeMessage(Message message) {
        messages.remove(message);
    }

    /** Credits the order's earnings (system.orderAmount) to its counsellor: Order.amount, balance, an EARNINGS record. */
    public synchronized void credit(Order order) {
        double money = system.orderAmount;
        order.amount = money(money);
        user(order.counselorId).balance += money;
        addWalletRecord(order.counselorId, EARNINGS, money);
    }

    /** A line of the user's wallet history (does not change the balance). */
    public synchronized WalletRecord addWalletRecord(String userId, String type, double money) {
        WalletRecord record = new WalletRecord();
        record.id = String.valueOf(nextId());
        record.userId = userId;
        record.type = type;
        record.money = money;
        record.createTime = now();
        walletRecords.add(record);
        return record;
    }

    /** The user's wallet history, newest first. */
    public synchronized List<WalletRecord> walletRecordsOf(String userId) {
        List<WalletRecord> result = new ArrayList<>();
        for (WalletRecord record : walletRecords) {
            if (record.userId.equals(userId)) {
                result.add(0, record);
            }
        }
        return result;
    }

    /** The user's payout account, or null. */
    public synchronized PayoutAccount payoutAccount(String userId) {
        return payoutAccounts.get(userId);
    }

    /** Binds the WeChat user as the user's payout account (a first one gets a new id; later ones replace its data). */
    public synchronized PayoutAccount bindPayoutAccount(String userId, String openId, String nickName, String realName,
                                                        String phone) {
        PayoutAccount account = payoutAccounts.get(userId);
        if (account == null) {
            account = new PayoutAccount();
            account.id = String.valueOf(nextId());
            account.userId = userId;
            payoutAccounts.put(userId, account);
        }
        account.openId = openId;
        account.nickName = nickName;
        account.realName = realName;
        account.phone = phone;
        return account;
    }

    /**
     * A withdrawal of amount to the user's payout account: the amount leaves the balance and is frozen (blocked)
     * until paid; an AUDIT withdrawal (commission amount x system.rate), a WITHDRAW record and a SYSTEM_Capital
     * inbox message.
     */
    public synchronized Withdrawal withdraw(User user, double amount) {
        PayoutAccount account = payoutAccounts.get(user.id);
        user.balance = cents(user.balance - amount);
        user.blocked = cents(user.blocked + amount);
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = String.valueOf(nextId());
        withdrawal.sn = "TX" + System.currentTimeMillis() + withdrawal.id;
        withdrawal.userId = user.id;
        withdrawal.amount = amount;
        withdrawal.commission = cents(amount * system.rate);
        withdrawal.cashAccount = account.id;
        withdrawal.realName = account.realName;
        withdrawal.nickname = account.nickName;
        withdrawal.createTime = now();
        withdrawals.add(withdrawal);
        addWalletRecord(user.id, WITHDRAW, amount);
        addMessage(user.id, SYSTEM_CAPITAL, "提现申请", "您申请提现" + money(amount) + "元，请等待平台审核");
        return withdrawal;
    }

    /** Pays an AUDIT withdrawal out: COMPLETE, its amount moves from blocked to withdrawn. */
    public synchronized void pay(Withdrawal withdrawal) {
        User user = user(withdrawal.userId);
        user.blocked = cents(user.blocked - withdrawal.amount);
        user.withdrawn = cents(user.withdrawn + withdrawal.amount);
        withdrawal.status = COMPLETE;
        withdrawal.paymentNo = "WX" + System.currentTimeMillis() + withdrawal.id;
        withdrawal.paymentTime = now();
    }

    /** The user's withdrawals, newest first. */
    public synchronized List<Withdrawal> withdrawalsOf(String userId) {
        List<Withdrawal> result = new ArrayList<>();
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.userId.equals(userId)) {
                result.add(0, withdrawal);
            }
        }
        return result;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // ---- quick replies ----

    /** A new quick reply of the user, of type NO (own) or YES (collected). */
    public synchronized QuickReply addQuickReply(String userId, String type, String response) {
        QuickReply reply = new QuickReply();
        reply.id = String.valueOf(nextId());
        reply.userId = userId;
        reply.type = type;
        reply.response = response;
        quickReplies.add(reply);
        return reply;
    }

    /** The user's quick replies of that type, in the order they were added (a copy: removeQuickReply deletes). */
    public synchronized List<QuickReply> quickRepliesOf(String userId, String type) {
        List<QuickReply> result = new ArrayList<>();
        for (QuickReply reply : quickReplies) {
            if (reply.userId.equals(userId) && reply.type.equals(type)) {
                result.add(reply);
            }
        }
        return result;
    }

    /** The user's quick reply with that id, or null (also for another user's). */
    public synchronized QuickReply quickReply(String userId, String id) {
        for (QuickReply reply : quickReplies) {
            if (reply.id.equals(id) && reply.userId.equals(userId)) {
                return reply;
            }
        }
        return null;
    }

    public synchronized void removeQuickReply(QuickReply reply) {
        quickReplies.remove(reply);
    }

    // ---- files, ids ----

    public synchronized void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new Raw(contentType, bytes));
    }

    /** A stored file, or ApiError 404. */
    public synchronized Raw file(String path) {
        Raw file = files.get(path);
        if (file == null) {
            throw new ApiError(404, "文件不存在");
        }
        return file;
    }

    /** A new id, unique within this store. */
    public synchronized int nextId() {
        return ++lastId;
    }

    // ---- bodies: the JSON the app's beans read ----

    /** The user as UserInfoBean.UserBean (without the IM token; loginBody adds it). */
    public synchronized Map<String, Object> toUserBean(User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", user.id);
        bean.put("im", user.id);
        bean.put("phone", user.phone);
        bean.put("name", user.name);
        bean.put("avatar", user.avatar);
        bean.put("sex", user.sex);
        bean.put("mail", user.mail);
        bean.put("introduction", user.introduction);
        bean.put("information", user.information);
        bean.put("certificate", user.certificate);
        bean.put("type", user.type);
        bean.put("offLine", user.offLine);
        bean.put("mentor", user.mentor);
        bean.put("mentorId", PASS.equals(user.applyStatus) ? user.tutorId : null);
        bean.put("createTime", user.createTime);
        return bean;
    }

    /**
     * The login answer (UserInfoBean): {Authorization: token, user: the UserBean with imToken and
     * Authorization}. A user without an IM pair gets one first (giveIm).
     */
    public synchronized Map<String, Object> loginBody(User user, String token) {
        if (user.imToken == null) {
            giveIm(user);
        }
        Map<String, Object> bean = toUserBean(user);
        bean.put("imToken", user.imToken);
        bean.put("Authorization", token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Authorization", token);
        body.put("user", bean);
        return body;
    }

    /**
     * The order as the app's RecordsBean: its own fields, the customer (name, avatar, information and user
     * {id, name, avatar, information}), the customer's stats total / completedTotal (solved) /
     * completedPercentage ("x%") and userExist.
     */
    public synchronized Map<String, Object> toRecordsBean(Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.id);
        bean.put("userId", order.userId);
        bean.put("counselor", order.counselorId);
        bean.put("status", order.status);
        bean.put("versions", order.versions);
        bean.put("teamId", order.teamId);
        bean.put("teamName", order.teamName);
        bean.put("teamAvatar", order.teamAvatar);
        bean.put("intro", order.intro);
        bean.put("problemType", order.problemType);
        bean.put("createTime", order.createTime);
        bean.put("startTime", order.startTime);
        bean.put("endTime", order.endTime);
        bean.put("latestNewsTime", order.latestNewsTime);
        bean.put("latestNewsMsg", order.latestNewsMsg);
        bean.put("send", order.send);
        bean.put("frequency", String.valueOf(order.frequency));
        bean.put("solve", order.solve);
        bean.put("transfer", order.transfer);
        bean.put("leftover", order.leftover);
        bean.put("consultingReport", order.reportId);
        bean.put("amount", order.amount);
        bean.put("respondPoints", order.respondPoints);
        bean.put("qualityScore", order.qualityScore);
        bean.put("totalPoints", order.totalPoints);
        if (order.appeal != null) {
            Map<String, Object> appeal = new LinkedHashMap<>();
            appeal.put("id", order.appeal.id);
            appeal.put("orderId", order.appeal.orderId);
            appeal.put("claimant", order.appeal.claimant);
            appeal.put("state", order.appeal.state);
            appeal.put("solve", order.appeal.solve);
            appeal.put("createTime", order.appeal.createTime);
            bean.put("appealBean", appeal);
        }
        Customer customer = customer(order.userId);
        if (customer != null) {
            bean.put("name", customer.name);
            bean.put("avatar", customer.avatar);
            bean.put("information", customer.information);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", customer.id);
            user.put("name", customer.name);
            user.put("avatar", customer.avatar);
            user.put("information", customer.information);
            bean.put("user", user);
        }
        int[] counts = customerCounts(order.userId);
        bean.put("total", counts[0]);
        bean.put("completedTotal", counts[1]);
        bean.put("completedPercentage", percent(counts[1], counts[0]));
        bean.put("userExist", customer != null);
        return bean;
    }

    /**
     * One page of all (current is 1-based, size the page size) in the MyBatis-Plus shape the app's page beans
     * read: {records, total, size, current, pages, searchCount, orders}. A page past the end has no records.
     */
    public static <T> Map<String, Object> page(List<T> all, int current, int size) {
        int page = Math.max(1, current);
        int pageSize = size > 0 ? size : 10;
        int from = (int) Math.min(all.size(), (long) (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("records", new ArrayList<>(all.subList(from, to)));
        body.put("total", all.size());
        body.put("size", pageSize);
        body.put("current", page);
        body.put("pages", (all.size() + pageSize - 1) / pageSize);
        body.put("searchCount", true);
        body.put("orders", Collections.emptyList());
        return body;
    }

    /** part of whole as a whole percent, "67%"; "0%" when whole is 0. */
    public static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    /** An amount as the app shows it, "50.00". */
    public static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    // ---- times ----

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The current time, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return format(System.currentTimeMillis());
    }

    public static String format(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.ROOT).format(millis);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as epoch ms; -1 for null or a bad time. */
    public static long millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
