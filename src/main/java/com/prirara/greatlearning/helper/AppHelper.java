/*
 * Wraps one SharedPrefUtil store named "GreatLearning" as static getters, setters and removers for
 * session data: login token, user entity, IM account and token, group id, current role, cached IM
 * list, last phone, order-status map, switches and first-run flags. Every call opens the store by
 * name, so all methods share that single store and the class holds no state of its own. Entities
 * go through getEntity/putEntity and are cast on read, so a key must be read back as the type that
 * was put under it. removeAll clears only the login-bound keys.
 */
package com.prirara.greatlearning.helper;

import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.StatusJudgeBean;
import com.prirara.greatlearning.yx.session.entity.ImCachesBean;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 本地用户持久化数据的辅助控制中心
 */
public class AppHelper {

    public static String getToken() {
        return SharedPrefUtil.open("GreatLearning").getString("token");
    }

    public static void putToken(String token) {
        SharedPrefUtil.open("GreatLearning").putString("token", token);
    }

    public static void removeToken() {
        SharedPrefUtil.open("GreatLearning").remove("token");
    }


    public static UserInfoBean getUser() {
        return (UserInfoBean)SharedPrefUtil.open("GreatLearning").getEntity("user");
    }

    public static void putUser(UserInfoBean user) {
        SharedPrefUtil.open("GreatLearning").putEntity("user", user);
    }

    public static void removeUser() {
        SharedPrefUtil.open("GreatLearning").remove("user");
    }

    /**
     * Returns a new empty list when nothing has been saved yet, so a missing entry never yields
     * null here; otherwise it returns the stored bean's records.
     */
    public static List<RecordsBean> getRecentReply() {
        QuickReplyBean replyBean = (QuickReplyBean) SharedPrefUtil.open("GreatLearning").getEntity("RecentReplyBean");
        if (replyBean == null) {
            return new ArrayList<> ();
        }
        return replyBean.getRecords ();
    }

    /**
     * Merges entityList into the stored list in order, each item going to the front. Example:
     * stored [A, B], input [B, C]; B drops the old B, giving [B, A], then C gives [C, B, A], so
     * the last input item ends up first. The first use creates an empty bean, and the list is
     * trimmed to the 20 newest before saving.
     */
    public static void putRecentReply(List<RecordsBean> entityList) {
        QuickReplyBean replyBean = (QuickReplyBean) SharedPrefUtil.open("GreatLearning").getEntity("RecentReplyBean");

        if (replyBean == null) {
            replyBean = new QuickReplyBean ();
            List<RecordsBean> list = new ArrayList<RecordsBean> ();
            replyBean.setRecords (list);
        }
        // Newest first: an earlier use of the same text is dropped and the item goes to the top.
        List<RecordsBean> records = new ArrayList<RecordsBean> (replyBean.getRecords ());
        for (RecordsBean entity : entityList) {
            // Walks backwards so that removing index i never shifts an index still to be checked;
            // every earlier entry with the same response is removed, not just the first.
            for (int i = records.size () - 1; i >= 0; i--) {
                if (entity.getResponse ().equals (records.get (i).getResponse ())) {
                    records.remove (i);
                }
            }
            records.add (0, entity);
        }
        // A copy, not subList (which is not Serializable).
        replyBean.setRecords (records.size () > 20 ? new ArrayList<RecordsBean> (records.subList (0, 20)) : records);
        SharedPrefUtil.open("GreatLearning").putEntity("RecentReplyBean", replyBean);
    }

    /**
     * Switch keys are caller-chosen and share the store with the fixed keys in this class, so a
     * switch named like one of them would overwrite it.
     */
    public static boolean getSwitch(String key) {
        return SharedPrefUtil.open("GreatLearning").getBoolean(key);
    }

    public static void putSwitch(String key, boolean value) {
        SharedPrefUtil.open("GreatLearning").putBoolean(key, value);
    }

    public static void putPrSuccess(boolean value) {
        SharedPrefUtil.open("GreatLearning").putEntity("prIsSuccess", value);
    }

    /**
     * Returns true when the key was never written, so the default is success; otherwise it returns
     * the stored Boolean.
     */
    public static boolean getPrSuccess() {
        if (SharedPrefUtil.open("GreatLearning").getEntity("prIsSuccess") == null)
            return true;
        return (Boolean) SharedPrefUtil.open("GreatLearning").getEntity("prIsSuccess");
    }


    /**
     * 获取云信账号
     */
    public static String getImAccount() {
        return SharedPrefUtil.open("GreatLearning").getString("imAccount");
    }

    /**
     * 存储云信账号
     */
    public static void putImAccount(String value) {
        SharedPrefUtil.open("GreatLearning").putString("imAccount", value);
    }

    /**
     * 获取云信token
     */
    public static String getImToken() {
        return SharedPrefUtil.open("GreatLearning").getString("imToken");
    }

    /**
     * 存储云信token
     */
    public static void putImToken(String value) {
        SharedPrefUtil.open("GreatLearning").putString("imToken", value);
    }

    public static void removeImAccount() {
        SharedPrefUtil.open("GreatLearning").remove("imAccount");
    }

    public static void removeImToken() {
        SharedPrefUtil.open("GreatLearning").remove("imToken");
    }

    /**
     * 获取自己所在群组id，没有时返回空字符串
     */
    public static String getMyGroupId() {
        String str = SharedPrefUtil.open("GreatLearning").getString("groupTid");
        return str == null ? "" : str;
    }

    /**
     * 存储自己所在群组id
     */
    public static void putMyGroupId(String value) {
        SharedPrefUtil.open("GreatLearning").putString("groupTid", value);
    }

    /**
     * 清除自己所在群组id
     */
    public static void removeMyGroupId() {
        SharedPrefUtil.open("GreatLearning").remove("groupTid");
    }

    /**
     * 获取当前角色
     */
    public static String getCurrentEnter() {
        return SharedPrefUtil.open("GreatLearning").getString("currentEnter");
    }

    /**
     * 存储当前角色
     */
    public static void putCurrentEnter(String value) {
        SharedPrefUtil.open("GreatLearning").putString("currentEnter", value);
    }

    /**
     * 清除当前角色
     */
    public static void removeCurrentEnter() {
        SharedPrefUtil.open("GreatLearning").remove("currentEnter");

    }

    /**
     * 存储最新信息
     */
    public static void putLatestCommentList(ImCachesBean value) {
        SharedPrefUtil.open("GreatLearning").putEntity("imCaches", value);
    }

    /**
     * 获取最新信息
     */
    public static ImCachesBean getLatestCommentList() {
        return (ImCachesBean) SharedPrefUtil.open("GreatLearning").getEntity("imCaches");
    }

    /**
     * 存储上次登录的手机号码
     */
    public static void putLastPhone(String value) {
        SharedPrefUtil.open("GreatLearning").putString("lastPhone", value);
    }

    /**
     * 获取上次登录的手机号码
     */
    public static String getLastPhone() {
        return SharedPrefUtil.open("GreatLearning").getString("lastPhone");

    }

    /**
     * 存储订单状态记录
     */
    public static void putOrderStatus(StatusJudgeBean statusJudgeBean) {
        SharedPrefUtil.open("GreatLearning").putEntity("orderStatusNotification", statusJudgeBean);
    }

    /**
     * 判断订单记录的角色是否与给定角色一致
     */
    public static boolean getHasStatus(String orderId,String roleType) {
        // Returns false when no bean was stored, when its map is null, or when orderId has no
        // entry. The comparison is exact: with the map {"42": "A"}, ("42","A") gives true, while
        // ("42","B") and ("7","A") give false.
        StatusJudgeBean orderStatus = (StatusJudgeBean)SharedPrefUtil.open("GreatLearning").getEntity("orderStatusNotification");
        if (orderStatus == null) {
            return false;
        }
        Map<String,String> orders = orderStatus.getStatusMap();
        if (orders == null) {
            return false;
        }
        return orders.get(orderId) != null ? orders.get(orderId).equals(roleType) : false;
    }

    //删除所有订单状态记录
    public static void removeAllHasStatus() {
        SharedPrefUtil.open("GreatLearning").remove("orderStatusNotification");
    }


    /**
     * 存储是否为第一次使用
     */
    public static void putIsFirstRun() {
        // Always stores 1 and nothing here resets it, so the default 0 from the getter holds only
        // before the first call.
        SharedPrefUtil.open("GreatLearning").putInt("isFirstRun", 1);
    }

    /**
     * 获取是否为第一次使用  默认为0 代表是第一次使用
     */
    public static int getIsFirstRun() {
        return SharedPrefUtil.open("GreatLearning").getInt("isFirstRun", 0);
    }

    /**
     * 存储是否为第一次同意授权
     */
    public static void putIsFirstAgree() {
        SharedPrefUtil.open("GreatLearning").putInt("isFirstAgree", 1);
    }

    /**
     * 获取是否为第一次同意授权  默认为0
     */
    public static int getIsFirstAgree() {
        return SharedPrefUtil.open("GreatLearning").getInt("isFirstAgree", 0);
    }
    /**
     * 清除所有信息
     */
    public static void removeAll() {
        // Only login-bound keys are removed; switches, prIsSuccess, recent replies, imCaches,
        // lastPhone and the first-run and first-agree flags stay in the store.
        removeToken();
        removeUser();
        removeImAccount();
        removeImToken();
        removeMyGroupId();
        removeCurrentEnter();
        removeAllHasStatus();
    }


}
