/*
 * Holds one page of a paged result with RecordsBean items, passed between Android components as a
 * Parcelable. getRecords never returns null, but the raw records field can still be null. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them: total, size,
 * current, the two search strings, searchCount as a byte, pages, records, then orders.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderBean implements Parcelable {

  public int total;
   public int size;
   public int current;
   public String searchProperties;
   public String searchValue;
   public boolean searchCount;
   public int pages;
   public List<RecordsBean> records;
   public List<String> orders;

  public HistoryOrderBean() {
  }

  public int getTotal() {
    return total;
  }

  public int getSize() {
    return size;
  }

  public int getCurrent() {
    return current;
  }

  public String getSearchProperties() {
    return searchProperties;
  }

  public String getSearchValue() {
    return searchValue;
  }

  public boolean isSearchCount() {
    return searchCount;
  }

  public int getPages() {
    return pages;
  }

  /**
   * Returns a new, unstored empty list when records is null, so callers may iterate without a null
   * check. Items added to that fallback list do not reach the bean.
   */
  public List<RecordsBean> getRecords() {

    if(records==null)
      return new ArrayList<>();
    return records;
  }

  public List<String> getOrders() {
    return orders;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setCurrent(int current) {
    this.current = current;
  }

  public void setSearchProperties(String searchProperties) {
    this.searchProperties = searchProperties;
  }

  public void setSearchValue(String searchValue) {
    this.searchValue = searchValue;
  }

  public void setSearchCount(boolean searchCount) {
    this.searchCount = searchCount;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setRecords(List<RecordsBean> records) {
    this.records = records;
  }

  public void setOrders(List<String> orders) {
    this.orders = orders;
  }

  /**
   * The reads must mirror writeToParcel one for one. Inserting a field on one side only makes
   * every later value come from the wrong slot.
   */
  public HistoryOrderBean(Parcel in) {
    total = in.readInt();
    size = in.readInt();
    current = in.readInt();
    searchProperties = in.readString();
    searchValue = in.readString();
    // Any non-zero byte is read as true, matching the 1 or 0 written below.
    searchCount = in.readByte() != 0;
    pages = in.readInt();
    // Builds the list with RecordsBean.CREATOR, so it depends on RecordsBean's own parcel format.
    records = in.createTypedArrayList(RecordsBean.CREATOR);
    orders = in.createStringArrayList();
  }

  public static final Creator<HistoryOrderBean> CREATOR = new Creator<HistoryOrderBean>() {
    @Override
    public HistoryOrderBean createFromParcel(Parcel in) {
      return new HistoryOrderBean(in);
    }

    @Override
    public HistoryOrderBean[] newArray(int size) {
      return new HistoryOrderBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(total);
    parcel.writeInt(size);
    parcel.writeInt(current);
    parcel.writeString(searchProperties);
    parcel.writeString(searchValue);
    parcel.writeByte((byte) (searchCount ? 1 : 0));
    parcel.writeInt(pages);
    // writeTypedList writes each RecordsBean through its writeToParcel. createTypedArrayList in
    // the constructor reads them back.
    parcel.writeTypedList(records);
    parcel.writeStringList(orders);
  }
}
