/*
 * Holds one page of a paged result: the counters total, size, current and pages, the search
 * fields, the page's RecordsBean list, the orders strings, and one extra RecordsBean. Instances
 * are filled through setters or public fields. They travel between Android components as a
 * Parcelable. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GrabSheetBean implements Parcelable {
   public int total;
   public int size;
   public int current;
   public String searchProperties;
   public String searchValue;
   public boolean searchCount;
   public int pages;
   public List<RecordsBean> records;
   public List<String> orders;
   public RecordsBean recordsBean;

  public GrabSheetBean() {
  }

  /**
   * Falls back to a brand-new RecordsBean without storing it, so each call on a null field returns
   * a different object and changes made to it are lost.
   */
  public RecordsBean getRecordsBean() {
    if(recordsBean==null)
      return new RecordsBean();
    return recordsBean;
  }

  public void setRecordsBean(RecordsBean recordsBean) {
    this.recordsBean = recordsBean;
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
   * Rebuilds the object from a parcel. Each read must line up with the matching write in
   * writeToParcel; adding or reordering a field on only one side shifts every later value.
   */
  public GrabSheetBean(Parcel in) {
    total = in.readInt();
    size = in.readInt();
    current = in.readInt();
    searchProperties = in.readString();
    searchValue = in.readString();
    // The boolean was written as a single byte of 1 or 0, so any non-zero byte reads back as true.
    searchCount = in.readByte() != 0;
    pages = in.readInt();
    records = in.createTypedArrayList(RecordsBean.CREATOR);
    orders = in.createStringArrayList();
    // Uses RecordsBean's class loader so the platform can resolve the parcelled type. A null
    // written by writeParcelable reads back as null.
    recordsBean = in.readParcelable(RecordsBean.class.getClassLoader());
  }

  public static final Creator<GrabSheetBean> CREATOR = new Creator<GrabSheetBean>() {
    @Override
    public GrabSheetBean createFromParcel(Parcel in) {
      return new GrabSheetBean(in);
    }

    @Override
    public GrabSheetBean[] newArray(int size) {
      return new GrabSheetBean[size];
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
    // Parcel has no boolean write here, so true becomes byte 1 and false becomes byte 0.
    parcel.writeByte((byte) (searchCount ? 1 : 0));
    parcel.writeInt(pages);
    parcel.writeTypedList(records);
    parcel.writeStringList(orders);
    // Must stay last to match the final read in the Parcel constructor. The flags argument is
    // passed through unchanged.
    parcel.writeParcelable(recordsBean, i);
  }
}
