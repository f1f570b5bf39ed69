/*
 * Holds a list of withdrawal records with the same counters and search fields as the wallet list,
 * stored as set and never checked against each other. The nested record maps most null text fields
 * to an empty string. Its creation-time getter reformats the stored text through TimeUtils on
 * every read, while the field itself keeps the original text. Amount and commission are returned
 * as raw doubles with no rounding.
 */
package com.prirara.greatlearning.entity;

import com.prirara.lib_commom.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListBean {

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
     * A null list reads as a new empty ArrayList that is not stored. Callers can iterate safely,
     * but must call setRecords for additions to stick.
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
     * One withdrawal entry. Amount and commission are separate doubles; nothing here subtracts one
     * from the other, so any net figure must be computed by the caller.
     */
    public static class RecordsBean {

        public double amount;//提现金额
        public String cashAccount;
        public double commission;//手续费
        public String counselor;
        public String createTime;
        public String id;
        public String nickname;
        public String partnerTradeNo;
        public String paymentNo;//微信流水号
        public String paymentTime;//微信提现时间
        public String phone;
        public String realName;
        public String sn;//微信服务器返回的流水号
        public String status;//auditing白天提现，提交审核 , paid当晚自动提现，同时入账
        public String updateTime;

        public double getAmount() {
            return amount;
        }

        public String getCashAccount() {
            return cashAccount == null ? "" : cashAccount;
        }

        public double getCommission() {
            return commission;
        }

        public String getCounselor() {
            return counselor == null ? "" : counselor;
        }

        /**
         * Converts the server's yyyy-MM-dd HH:mm:ss text into the display form yyyy.MM.dd HH:mm,
         * dropping the seconds. A null time reads as an empty string and is left null. The field
         * keeps the server value, so every call gives the same text.
         */
        public String getCreateTime() {
            if (createTime == null) {
                return "";
            }
            // Parsing with the full pattern first turns the text into a long time value. That
            // value is then formatted again with the shorter pattern, which is how the seconds are
            // dropped.
            long longTime = TimeUtils.str2Long(createTime, "yyyy-MM-dd HH:mm:ss");

            return TimeUtils.long2String(longTime, "yyyy.MM.dd HH:mm");
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getPartnerTradeNo() {
            return partnerTradeNo == null ? "" : partnerTradeNo;
        }

        public String getPaymentNo() {
            return paymentNo == null ? "" : paymentNo;
        }

        /**
         * Returned as stored text, not reformatted like the creation time, so the two times may
         * show in different forms on screen.
         */
        public String getPaymentTime() {
            return paymentTime == null ? "" : paymentTime;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public String getSn() {
            return sn == null ? "" : sn;
        }

        /**
         * Null becomes an empty string, which matches none of the status values named on the
         * field. A record without a status therefore falls into whatever default branch the caller
         * uses.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        /**
         * Also returned unformatted, unlike getCreateTime.
         */
        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCashAccount(String cashAccount) {
            this.cashAccount = cashAccount;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public void setCounselor(String counselor) {
            this.counselor = counselor;
        }

        /**
         * Store the original dash-separated text here, not the output of getCreateTime. The getter
         * parses with the dash pattern, and the dotted display form does not match that pattern.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPartnerTradeNo(String partnerTradeNo) {
            this.partnerTradeNo = partnerTradeNo;
        }

        public void setPaymentNo(String paymentNo) {
            this.paymentNo = paymentNo;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
