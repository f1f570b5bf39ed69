/*
 * Holds one page of comments: paging counters, search settings and a list of CommentRecordsBean
 * entries, each naming its replier and superior both by id string and by UserInfoBean.UserBean.
 * The getters for the list, and each record's getters for its strings and users, fall back to
 * empty values when null. The paging getters return raw fields. Fallbacks are created per call and
 * never stored back, so callers must use the setters to change state.
 */
package com.prirara.greatlearning.entity;

import com.prirara.lib_commom.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CommentBean {

    public int current;
    public int pages;
    public boolean searchCount;
    public String searchProperties;
    public String searchValue;
    public int size;
    public int total;
    public List<String> orders;
    /**
     * Its accessors are named getCommentRecords and setCommentRecords, not getRecords and
     * setRecords, so search for those names when tracing its use.
     */
    public List<CommentRecordsBean> records; // 评论列表数据

    /**
     * Returns a new empty ArrayList on each call when records is null, and adding to that list
     * does not fill this bean.
     */
    public List<CommentRecordsBean> getCommentRecords() {
        return records == null ? new ArrayList<>() : records;
    }

    public int getCurrent() {
        return current;
    }

    public List<String> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public String getSearchProperties() {
        return searchProperties;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCommentRecords(List<CommentRecordsBean> records) {
        this.records = records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSearchProperties(String searchProperties) {
        this.searchProperties = searchProperties;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One comment entry. Every getter substitutes an empty string or a new UserBean for null, so
     * views can bind fields without null checks.
     */
    public static class CommentRecordsBean {
        public String id; //评论ID
        public String replier;//回复人ID
        public String superior;//上级ID
        public String content;//回复内容
        public String consultingReport;
        /**
         * Has no inline note; its getter falls back to a new UserInfoBean.UserBean, just as the
         * one for superiorReplier does.
         */
        public UserInfoBean.UserBean counselorReplier;

        public UserInfoBean.UserBean superiorReplier;//上级回复者
        /**
         * Kept as a plain string, beside superiorReplier, which holds a full user object.
         */
        public String superiorCounselor;
        /**
         * Stored as text exactly as supplied; nothing here parses or formats it.
         */
        public String createTime;//创建时间
        public String updateTime;//更新时间


        public String getConsultingReport() {
            return consultingReport == null ? "" : consultingReport;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        /**
         * A new UserBean is made on each call while the field is null, so two calls return
         * distinct objects and identity checks between them fail.
         */
        public UserInfoBean.UserBean getCounselorReplier() {
            return counselorReplier == null ? new UserInfoBean.UserBean() : counselorReplier;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }


        public String getId() {
            return id == null ? "" : id;
        }


        public String getReplier() {
            return replier == null ? "" : replier;
        }

        public String getSuperior() {
            return superior == null ? "" : superior;
        }

        public String getSuperiorCounselor() {
            return superiorCounselor == null ? "" : superiorCounselor;
        }

        public UserInfoBean.UserBean getSuperiorReplier() {
            return superiorReplier == null ? new UserInfoBean.UserBean() : superiorReplier;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setConsultingReport(String consultingReport) {
            this.consultingReport = consultingReport;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCounselorReplier(UserInfoBean.UserBean counselorReplier) {
            this.counselorReplier = counselorReplier;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplier(String replier) {
            this.replier = replier;
        }

        public void setSuperior(String superior) {
            this.superior = superior;
        }

        public void setSuperiorCounselor(String superiorCounselor) {
            this.superiorCounselor = superiorCounselor;
        }

        public void setSuperiorReplier(UserInfoBean.UserBean superiorReplier) {
            this.superiorReplier = superiorReplier;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
