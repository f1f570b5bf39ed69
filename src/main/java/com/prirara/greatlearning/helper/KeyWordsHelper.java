/*
 * Maps server status codes, role types, message types and client ids to the Chinese display
 * labels, colour resources and icon resources used in the UI. Every method is a stateless lookup.
 * String matching is exact and case-sensitive, and each method has its own fallback for unmatched
 * input.
 */
package com.prirara.greatlearning.helper;

import android.content.Context;

import com.prirara.greatlearning.R;

public class KeyWordsHelper {

    public static String getCharacter(Context context,String roleType) {
        // Compares roleType with the practise_role_type string resource. Only an exact match gives
        // the practice label and anything else gives the regular one; roleType must not be null.
        return roleType.equals(context.getString(R.string.practise_role_type)) ? "实习" : "正式";
    }

    public static String getExamineStatus(String status) {
        String re = "";
        // Switching on a null String throws NullPointerException, so status must not be null here
        // or in the switches below. Matching is case-sensitive, so "reject" must arrive lowercase
        // while the other codes are uppercase; an unmatched value returns an empty string.
        switch (status) {
            case "AUDIT":
                re = "审核中";
                break;
            case "PASS":
                re = "放款";
                break;
            case "COMPLETE":
                re = "放款成功";
                break;
            case "reject":
                re = "拒绝";
                break;
        }
        return re;
    }

    public static int getExamineStatusColor(String status) {
        int re;
        // Only PASS and COMPLETE get color_79D8AC; AUDIT and every other value, including reject,
        // share color_F75050.
        switch (status) {
            case "AUDIT":
                re = R.color.color_F75050;
                break;
            case "PASS":
            case "COMPLETE":
                re = R.color.color_79D8AC;
                break;
            default:
                re = R.color.color_F75050;
                break;
        }
        return re;
    }

    public static String getOrderStatus (String status) {
        String re = "";
        switch (status) {
            case "GRAD":
                re = "抢单中";
                break;
//                等待回复
            case "consultation":
                re = "等待用户回复";
                break;
            case "Waiting":
                re = "等待用户确认";
                break;
//                待提交咨询报告
            case "Consultation_Report":
                re = "待提交咨询报告";
                break;
//                未解决  已完成   回复超时    申诉审核中   申诉审核完成待提交咨询报告
            case "unsolved":
                re = "未解决";
                break;
            case "completed":
                re = "已完成";
                break;
            case "Reply_Timeout":
                re = "回复超时";
                break;
            case "Appeal_Review":
                re = "申诉审核中";
                break;
            case "Appeal_completed":
                re = "申诉审核完成，待提交咨询报告";
                break;
            default:
                re = "unknown";
                break;
        }
        return re;
    }

    public static int getOrderStatusColor (String status) {
        // Starts from color_FB913C, which the cases with a bare break keep: GRAD,
        // Consultation_Report, Reply_Timeout and Appeal_completed. The default sits mid-switch but
        // applies only when no case matches, so unknown codes get color_79D8AC like consultation
        // and completed. Waiting gets color_5AB6F1, and unsolved and Appeal_Review get
        // color_F75050.
        int re = R.color.color_FB913C;
        switch (status) {
            case "GRAD":
                break;
            case "consultation":
            case "completed":
            default:
                re = R.color.color_79D8AC;
                break;
            case "Waiting":
                re = R.color.color_5AB6F1;
                break;
            case "Consultation_Report":
                break;
            case "Reply_Timeout":
                break;
                /*申诉审核完成，待提交咨询报告*/
            case "Appeal_completed":
                break;
            case "unsolved":
            case "Appeal_Review":
                re = R.color.color_F75050;
                break;
        }
        return re;
    }

    public static String getSolve (String solveStatus) {
        String re ;
        // Only the exact value "NO" counts as unresolved; any other string, including an empty
        // one, is shown as resolved.
        switch (solveStatus) {
            case "NO":
                re = "未解决";
                break;
                default:
                    re = "已解决";
                    break;
        }
        return re;
    }

    public static String getSystemMessageTypeStr (String type) {
        String re ;
        // Notice, Identity and any unknown type share the system-message label; only Capital and
        // Team get their own text.
        switch (type) {
            case "SYSTEM_Notice":
                re = "系统消息";
                break;
            case "SYSTEM_Identity":
                re = "系统消息";
                break;
            case "SYSTEM_Capital":
                re = "提现";
                break;
            case "SYSTEM_Team":
                re = "您有一项申请需通过";
                break;
            default:
                re = "系统消息";
                break;
        }
        return re;
    }

    public static int getSystemMessageImg (String type) {
        int re ;
        // The icon choice mirrors the label choice above: Capital and Team get their own icons,
        // and everything else uses ic_message_system.
        switch (type) {
            case "SYSTEM_Notice":
                re = R.mipmap.ic_message_system;
                break;
            case "SYSTEM_Identity":
                re = R.mipmap.ic_message_system;
                break;
            case "SYSTEM_Capital":
                re = R.mipmap.ic_message_money;
                break;
            case "SYSTEM_Team":
                re = R.mipmap.ic_message_friend;
                break;
                default:
                    re = R.mipmap.ic_message_system;
                    break;
        }
        return re;
    }

    public static String clientStr (int client) {
        String re = "";
        // Only 16, 32 and 64 are told apart; any other int, for example 0 or 48, falls to the
        // mobile label. The default needs no break because it is the last branch.
        switch (client) {
            case 16:
                re = "网页端";
                break;
            case 32:
                re = "服务端";
                break;
            case 64:
                re = "电脑端";
                break;
                default:
                    re = "移动端";
        }
        return re;
    }

    public static String getOnlingState (String status) {
        String re = "";
        // Calling equals on the constant means a null status counts as online; only the exact
        // "OFF" gives offline.
        if ("OFF".equals(status)) {
            re = "离线";
        } else re = "在线";
        return re;
    }

    /**
     * Key strings for comment lists and completion states; no method in this class reads them.
     */
    public static String HOT_SHARE_COMMENT = "hot_share_comment";    //热门分享评论
    public static String NEW_SHARE_COMMENT = "new_share_comment";    //最新分享评论
    public static String COLLECT_COMMENT = "collect_share_comment";    //收藏分享评论
    public static String UNFINISHED = "unfinished";          //未完成
    public static String COMPLETE = "complete";              //已完成
}
