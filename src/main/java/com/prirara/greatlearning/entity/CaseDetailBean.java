/*
 * Holds the pieces of one case detail view in public fields. Its getters hand back an empty
 * object, empty list or empty string when a field is null, so callers can chain calls without null
 * checks. None of those fallbacks is stored back, so changes made to a returned default are lost;
 * use the setter to keep a value.
 */
package com.prirara.greatlearning.entity;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailBean {
    public CurrentCaseBean currentCaseBean; // 当前案例信息
    public List<HistoryBean> historyBeanList; // 历史案例信息
    public CommentBean commentBean; // 评论数据信息
    public String summary; // 摘要
    public RecordsBean recordsBean;

    public CommentBean getCommentBean() {
        return commentBean == null ? new CommentBean() : commentBean;
    }

    public CurrentCaseBean getCurrentCaseBean() {
        return currentCaseBean == null ? new CurrentCaseBean() : currentCaseBean;
    }

    /**
     * Returns the stored list itself when set, so the caller's edits change this bean. A null
     * field yields a fresh ArrayList on every call.
     */
    public List<HistoryBean> getHistoryBeanList() {
        return historyBeanList == null ? new ArrayList<>() : historyBeanList;
    }

    public RecordsBean getRecordsBean() {
        return recordsBean == null ? new RecordsBean() : recordsBean;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setCurrentCaseBean(CurrentCaseBean currentCaseBean) {
        this.currentCaseBean = currentCaseBean;
    }

    public void setHistoryBeanList(List<HistoryBean> historyBeanList) {
        this.historyBeanList = historyBeanList;
    }

    public void setRecordsBean(RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
