/*
 * Carries a team id, message content and account id, all set through the constructor. getTeamId
 * and getContent return "" in place of null.
 */
package com.prirara.greatlearning.entity;

public class IncommingBean {

  public String teamId;
  public String content;
  public String accountId;

  public IncommingBean(String teamId, String content, String accountId) {
    this.teamId = teamId;
    this.content = content;
    this.accountId = accountId;
  }

  /**
   * Unlike the other getters, this one may return null.
   */
  public String getAccountId() {
    return accountId;
  }

  public String getContent() {
    if(content==null)
      return "";
    return content;
  }


  public String getTeamId() {
    if(teamId==null)
      return "";
    return teamId;
  }


  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setTeamId(String teamId) {
    this.teamId = teamId;
  }
}
