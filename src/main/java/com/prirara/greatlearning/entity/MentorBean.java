/*
 * Holds one page of a paged result with RecordsBean items, made Parcelable so it can pass between
 * Android components. Fields are public with plain getters and setters. None of the getters
 * replaces null. The Parcel constructor and writeToParcel must keep the same field order: total,
 * size, current, searchProperties, searchValue, searchCount as a byte, pages, records, orders.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MentorBean  implements Parcelable{

  public int total;
  public int size;
  public int current;
  public String searchProperties;
  public String searchValue;
  public boolean searchCount;
  public int pages;
  public List<RecordsBean> records;
  public List<String> orders;

  public MentorBean() {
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

  /**
   * Returns null when no records were set or parcelled, so callers must check before iterating.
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

  /**
   * Reads back what writeToParcel wrote, in the same sequence. A mismatch on either side corrupts
   * every field after it.
   */
  public MentorBean(Parcel in) {
    total = in.readInt();
    size = in.readInt();
    current = in.readInt();
    searchProperties = in.readString();
    searchValue = in.readString();
    // The byte 1 written for true, or 0 for false, is mapped back to a boolean.
    searchCount = in.readByte() != 0;
    pages = in.readInt();
    records = in.createTypedArrayList(RecordsBean.CREATOR);
    orders = in.createStringArrayList();
  }

  public static final Creator<MentorBean> CREATOR = new Creator<MentorBean>() {
    @Override
    public MentorBean createFromParcel(Parcel in) {
      return new MentorBean(in);
    }

    @Override
    public MentorBean[] newArray(int size) {
      return new MentorBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is not used. The string list and typed list are written after pages so the
   * constructor can read them last.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(total);
    parcel.writeInt(size);
    parcel.writeInt(current);
    parcel.writeString(searchProperties);
    parcel.writeString(searchValue);
    parcel.writeByte((byte) (searchCount ? 1 : 0));
    parcel.writeInt(pages);
    parcel.writeTypedList(records);
    parcel.writeStringList(orders);
  }
}
