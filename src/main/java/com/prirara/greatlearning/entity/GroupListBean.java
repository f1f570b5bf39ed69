/*
 * Pairs a list of group members with one mentor, both as TeamBean. Its getters never return null.
 */
package com.prirara.greatlearning.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组用户列表
 */
public class GroupListBean {
   public List<TeamBean> memberList;
   public TeamBean mentorBean;

  /**
   * Returns a new empty list when the field is null but does not store it, so items added to that
   * list are lost.
   */
  public List<TeamBean> getMemberList() {
    if(memberList==null)
      return new ArrayList<>();
    return memberList;
  }

  /**
   * Likewise creates an unstored empty TeamBean on each call while the field is null.
   */
  public TeamBean getMentorBean() {
    if(mentorBean==null)
      return new TeamBean();
    return mentorBean;
  }

  public void setMemberList(List<TeamBean> memberList) {
    this.memberList = memberList;
  }

  public void setMentorBean(TeamBean mentorBean) {
    this.mentorBean = mentorBean;
  }
}
