/*
 * Holds six text values of a points report: three scores, an end time, a user name and an amount.
 * Each getter turns null into "". writeToParcel and the Parcel constructor move the same six
 * strings in the same order.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {

    public String totalPoints;//累计得分
    public String respondPoints;//回复得分
    public String qualityScore;//质量得分
    public String endTime;//最后修改时间
    public String userName;//姓名
    public String amount;//应发金额

    /**
     * Every getter here defaults to "" on null, including the numeric-looking amount and scores,
     * whereas RecordsBean's same-named getters default to "0" or "0.0".
     */
    public String getAmount() {
        return null == amount ? "" : amount;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    public String getQualityScore() {
        return null == qualityScore ? "" : qualityScore;
    }

    public String getRespondPoints() {
        return null == respondPoints ? "" : respondPoints;
    }

    public String getTotalPoints() {
        return null == totalPoints ? "" : totalPoints;
    }

    public String getUserName() {
        return null == userName ? "" : userName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRespondPoints(String respondPoints) {
        this.respondPoints = respondPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalPoints);
        dest.writeString(this.respondPoints);
        dest.writeString(this.qualityScore);
        dest.writeString(this.endTime);
        dest.writeString(this.userName);
        dest.writeString(this.amount);
    }

    public ReportBean() {
    }

    public ReportBean(Parcel in) {
        this.totalPoints = in.readString();
        this.respondPoints = in.readString();
        this.qualityScore = in.readString();
        this.endTime = in.readString();
        this.userName = in.readString();
        this.amount = in.readString();
    }

    /**
     * Android uses this to recreate instances from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel source) {
            return new ReportBean(source);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };
}
