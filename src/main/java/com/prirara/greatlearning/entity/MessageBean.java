/*
 * Holds one page of a paged result with RecordsBean items, with plain public fields, getters and
 * setters. It is not Parcelable, and no getter swaps null for a default.
 */
package com.prirara.greatlearning.entity;

import java.util.List;

public class MessageBean {

  public int total;
  public int size;
  public int current;
  public String searchProperties;
  public String searchValue;
  public boolean searchCount;
  public int pages;
  public List<RecordsBean> records;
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

  /**
   * May return null when records was never set. getRecords adds no empty-list fallback.
   */
  public List<RecordsBean> getRecords() {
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

  public void setRecords(List<RecordsBean> records) {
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
