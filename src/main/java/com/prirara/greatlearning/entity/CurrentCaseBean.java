/*
 * Groups a case's consulting report and its report counts, each in a nested static class. Its
 * getters return a new empty instance when either field is null, without storing it. Accessor
 * names differ from the fields they reach: getReportBean and setReportBean work on
 * consultingReport, and getReportCountBean and setReportCountBean work on reportCount. The nested
 * beans are plain holders whose getters return fields unchanged, nulls included.
 */
package com.prirara.greatlearning.entity;

public class CurrentCaseBean {

    public ConsultingReportBean consultingReport;//咨询报告
    public ReportCountBean reportCount;//报告计数

    /**
     * A fresh ConsultingReportBean is made on each call while the field is null. Its string fields
     * read null and heat reads 0, and values set on it are not kept here.
     */
    public ConsultingReportBean getReportBean() {
        return consultingReport == null ? new ConsultingReportBean() : consultingReport;
    }

    /**
     * Same pattern as getReportBean: a null reportCount yields a new ReportCountBean whose int
     * fields read 0 and whose strings read null.
     */
    public ReportCountBean getReportCountBean() {
        return reportCount == null ? new ReportCountBean() : reportCount;
    }

    public void setReportBean(ConsultingReportBean consultingReport) {
        this.consultingReport = consultingReport;
    }

    public void setReportCountBean(ReportCountBean reportCount) {
        this.reportCount = reportCount;
    }

    /**
     * Unlike CommentRecordsBean, none of these getters replaces null, so string fields such as
     * title or summary may come back null.
     */
    public static class ConsultingReportBean {
        public String id;

        public String orderId;//案例挂的订单id

        public String summary;
        public String name;//咨询者的名字

        public String phone;//咨询者电话

        /**
         * Held as a String here, while ReportCountBean.likenum is an int. The two are separate
         * fields, and nothing in this class keeps them in step.
         */
        public String likenum;//点赞数

        public String counselor;
        public String createTime;
        /**
         * The only numeric field in this class; it reads 0 when never set.
         */
        public int heat;
        public String title;
        public String type;

        /**
         * Kept apart from orderId; both are strings, and neither is derived from the other here.
         */
        public String orderSn;//订单编号
        public String shareTime;//分享时间
        public String updateTime;//更新时间

        public String solve;

        public String share;

        public String sort;

        public String getCounselor() {
            return counselor;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getHeat() {
            return heat;
        }

        public String getId() {
            return id;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getPhone() {
            return phone;
        }

        public String getShare() {
            return share;
        }

        public String getShareTime() {
            return shareTime;
        }

        public String getSolve() {
            return solve;
        }

        public String getSort() {
            return sort;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCounselor(String counselor) {
            this.counselor = counselor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setShareTime(String shareTime) {
            this.shareTime = shareTime;
        }

        public void setSolve(String solve) {
            this.solve = solve;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Counts and flags for one case. isCollect and isLike are ints, not booleans, so callers
     * compare them to a number.
     */
    public static class ReportCountBean {
        /**
         * collect is a String while the other counts are ints, and no accessor converts between
         * them.
         */
        public String collect;
        public String id;//案例id
        public int isCollect;//是否收藏
        public int isLike;//是否点赞
        public int likenum;
        /**
         * Reads 0 when never set, which cannot be told apart from a real count of zero.
         */
        public int reply;//评论数

        public String getCollect() {
            return collect;
        }

        public String getId() {
            return id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getLikenum() {
            return likenum;
        }

        public int getReply() {
            return reply;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }
    }
}
