/*
 * Holds order counts (nucompleted, completed, total) together with amount and percentage values
 * kept as preformatted strings. The two percentage getters fall back to "0.00%".
 */
package com.prirara.greatlearning.entity;

public class OrderIndexBean {
   /**
    * Spelled nucompleted, and kept that way by its getter and setter.
    */
   public int nucompleted;
   public int completed;
   public int total;
   public String amount;
   public String totalPercent;
   public String completedPercent;
   public String withdrawAmount;

  public String getAmount() {
    return amount;
  }

  public int getCompleted() {
    return completed;
  }

  /**
   * Returns "0.00%" while completedPercent is null, so the display never shows null. amount and
   * withdrawAmount have no such fallback.
   */
  public String getCompletedPercent() {
    if(completedPercent==null)
      return "0.00%";
    return completedPercent;
  }

  public int getNucompleted() {
    return nucompleted;
  }

  public int getTotal() {
    return total;
  }

  /**
   * Same "0.00%" fallback for an unset totalPercent.
   */
  public String getTotalPercent() {
    if(totalPercent==null)
      return "0.00%";
    return totalPercent;
  }

  public String getWithdrawAmount() {
    return withdrawAmount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setCompleted(int completed) {
    this.completed = completed;
  }

  public void setCompletedPercent(String completedPercent) {
    this.completedPercent = completedPercent;
  }

  public void setNucompleted(int nucompleted) {
    this.nucompleted = nucompleted;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setTotalPercent(String totalPercent) {
    this.totalPercent = totalPercent;
  }

  public void setWithdrawAmount(String withdrawAmount) {
    this.withdrawAmount = withdrawAmount;
  }
}
