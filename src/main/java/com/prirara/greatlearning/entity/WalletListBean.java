/*
 * Holds a list of wallet records together with counters and search values as set on it. The
 * counters current, pages, size and total are stored as given and never checked against the length
 * of records. The records getter never returns null, and each nested record maps null text fields
 * to defaults, so a list screen can read every entry without null checks.
 */
package com.prirara.greatlearning.entity;

import java.util.ArrayList;
import java.util.List;

public class WalletListBean {

    public int current;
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

    public int getPages() {
        return pages;
    }

    /**
     * When records is null, this returns a new empty ArrayList that is not kept. Adding to it
     * leaves the bean empty; use setRecords to store a list.
     */
    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<>() : records;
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
     * One wallet entry. Money is a plain double and is returned as stored, with no sign or
     * rounding applied.
     */
    public static class RecordsBean {

        public String counselor;
        public String createTime;
        public String id;
        public double money;
        public String sn;
        public String type;
        public String updateTime;

        public String getCounselor() {
            return counselor == null ? "" : counselor;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public double getMoney() {
            return money;
        }

        public String getSn() {
            return sn == null ? "" : sn;
        }

        /**
         * A null type reads as earnings, so any code that branches on this value treats an entry
         * with no type the same as one marked earnings.
         */
        public String getType() {
            return type == null ? "earnings" : type; //earnings 收益 withdraw
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setCounselor(String counselor) {
            this.counselor = counselor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
