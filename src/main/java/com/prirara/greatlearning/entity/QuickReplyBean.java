/*
 * Holds one page of a paged query result: the current page number, page size, total count and page
 * count, sort order strings, search settings and the list of records. Only getRecords substitutes
 * a value for null; every other getter returns the field as stored. Because the class is
 * Serializable, serializing an instance also requires the list elements to be serializable.
 */
package com.prirara.greatlearning.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickReplyBean implements Serializable {
    public int current;
    public List<String> orders;
    public int pages;
    public List<RecordsBean> records;
    public boolean searchCount;
    public String searchProperties;
    public String searchValue;
    public int size;
    public int total;

    public int getCurrent() {
        return current;
    }

    public List<String> getOrders() {
        // Returns null when no orders were set.
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        // A null list yields a fresh empty ArrayList that is not stored, so records added to it
        // are lost; use setRecords to keep a list.
        if (records == null)
            return new ArrayList<>();
        else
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
