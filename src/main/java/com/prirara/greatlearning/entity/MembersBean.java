/*
 * Holds a discussion group's member accounts, banned accounts and master as strings. Its getters
 * never return null.
 */
package com.prirara.greatlearning.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组用户列表
 */
public class MembersBean {
   public List<String> banned;
   public String master;
   public List<String> members;

  /**
   * getBanned and getMembers return a new empty list while their field is null. That list is not
   * stored, so additions to it are dropped.
   */
  public List<String> getBanned() {
    if(banned==null)
      return new ArrayList<>();
    return banned;
  }

  /**
   * An unset master becomes "".
   */
  public String getMaster() {
    if(master==null)
      return "";
    return master;
  }

  public List<String> getMembers() {
    if(members==null)
      return new ArrayList<>();
    return members;
  }

  public void setBanned(List<String> banned) {
    this.banned = banned;
  }

  public void setMaster(String master) {
    this.master = master;
  }

  public void setMembers(List<String> members) {
    this.members = members;
  }
}
