/*
 * Holds one page of a paged result whose records are TeamBean entries. The counters total, size,
 * current and pages sit alongside the search fields and orders. Every field is public and has a
 * plain getter and setter. No getter replaces null with a default, so callers must check the lists
 * themselves.
 */
package com.prirara.greatlearning.entity;

import java.util.List;

public class GroupBean {

  public int total;
  public int size;
  public int current;
  public String searchProperties;
  public String searchValue;
  public boolean searchCount;
  public int pages;
  /**
   * May be null when nothing was set. getRecords returns it as is.
   */
  public List<TeamBean> records;
  public List<String> orders;

  public int getCurrent() {
    return current;
  }

  public List<String> getOrders() {
    return orders;
  }

  public int getPages() {
    return pages;
  }

  public List<TeamBean> getRecords() {
    return records;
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

  public void setCurrent(int current) {
    this.current = current;
  }

  public void setOrders(List<String> orders) {
    this.orders = orders;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setRecords(List<TeamBean> records) {
    this.records = records;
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
}
