/*
 * Holds a code, faccid and tid. Only getTid replaces null, using "".
 */
package com.prirara.greatlearning.entity;

public class MyTeamBean {
   public int code;
   public String faccid;
   public String tid;

  public int getCode() {
    return code;
  }

  public String getFaccid() {
    return faccid;
  }

  /**
   * An unset tid becomes "", so callers can compare or concatenate without a null check.
   */
  public String getTid() {
    if(tid==null)
      return "";
    return tid;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setFaccid(String faccid) {
    this.faccid = faccid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }
}
