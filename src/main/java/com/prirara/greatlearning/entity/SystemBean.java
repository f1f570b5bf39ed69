/*
 * Carries a flat set of system settings and display texts as public fields with matching getters
 * and setters. No getter computes anything: most return the field as stored, null included, and
 * only the two withdrawal-time getters turn null into an empty string. Amounts are mixed in type,
 * some held as text and some as double, so callers that compare or add them must convert first.
 * Every field is a String, double or int, which lets the class take part in Java serialization.
 */
package com.prirara.greatlearning.entity;

import java.io.Serializable;

/**
 * title: 系统消息整合bean
 */
public class SystemBean implements Serializable {

    public String createTime;//创建时间
    public String id;//id
    public String instruct;
    public String logo;//logo地址
    /**
     * Kept as text, unlike orderAmount, so it must be parsed before any arithmetic against the
     * double fields.
     */
    public String minimumAmount;
    public String name;//名称
    public double orderAmount;
    public int orderEndTime;//订单小时
    public String platformAmount;//平台保证金
    /**
     * Stored as a raw double with no range or rounding check; nothing in this class says whether
     * it is a fraction or a percentage.
     */
    public double rate;
    public String serviceTel;//电话
    public String slogan;//推广口号
    public String tagline;//价值观
    public String templateMsg;//模板消息
    public String updateTime;
    public String withdrawalEndTime;//提现结束时间
    public String withdrawalStartTime;//提现开始时间

    /**
     * Returns the field as stored, so a missing value comes back as null; only the withdrawal-time
     * getters below guard against that.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getInstruct() {
        return instruct;
    }

    public String getLogo() {
        return logo;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getName() {
        return name;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public int getOrderEndTime() {
        return orderEndTime;
    }

    public String getPlatformAmount() {
        return platformAmount;
    }

    public double getRate() {
        return rate;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getTagline() {
        return tagline;
    }

    public String getTemplateMsg() {
        return templateMsg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Null becomes an empty string, so callers can put the time into text or compare it without a
     * null check.
     */
    public String getWithdrawalEndTime() {
        return withdrawalEndTime == null ? "" : withdrawalEndTime;
    }

    public String getWithdrawalStartTime() {
        return withdrawalStartTime == null ? "" : withdrawalStartTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstruct(String instruct) {
        this.instruct = instruct;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderEndTime(int orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setPlatformAmount(String platformAmount) {
        this.platformAmount = platformAmount;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setTemplateMsg(String templateMsg) {
        this.templateMsg = templateMsg;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWithdrawalEndTime(String withdrawalEndTime) {
        this.withdrawalEndTime = withdrawalEndTime;
    }

    public void setWithdrawalStartTime(String withdrawalStartTime) {
        this.withdrawalStartTime = withdrawalStartTime;
    }
}
