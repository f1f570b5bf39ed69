/*
 * Carries case totals plus a HistoryOrderBean and a RecordsBean, and implements Parcelable so it
 * can be passed in a Bundle or Intent. The Parcel constructor reads fields in the exact order
 * writeToParcel writes them: two ints, a string, then the two nested parcelables. Any change to
 * one side must be made to the other.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultationHistoryBean implements Parcelable {

    public int total;//总案例数
    public int completedTotal;//已完成
    public String completedPercentage;

    public HistoryOrderBean historyOrderBean;

    public RecordsBean recordsBean;

    public ConsultationHistoryBean(Parcel in) {
        total = in.readInt();
        completedTotal = in.readInt();
        completedPercentage = in.readString();
        // readParcelable needs a class loader to rebuild the nested type. A null written by
        // writeParcelable comes back as null.
        historyOrderBean = in.readParcelable(HistoryOrderBean.class.getClassLoader());
        recordsBean = in.readParcelable(RecordsBean.class.getClassLoader());
    }

    public static final Creator<ConsultationHistoryBean> CREATOR = new Creator<ConsultationHistoryBean>() {
        @Override
        public ConsultationHistoryBean createFromParcel(Parcel in) {
            return new ConsultationHistoryBean(in);
        }

        @Override
        public ConsultationHistoryBean[] newArray(int size) {
            return new ConsultationHistoryBean[size];
        }
    };

    public String getCompletedPercentage() {
        return completedPercentage;
    }

    public int getCompletedTotal() {
        return completedTotal;
    }

    public HistoryOrderBean getHistoryOrderBean() {
        // Unlike getRecordsBean, this stores the default it creates, so later calls return the
        // same object and edits to it are kept and parceled.
        if (historyOrderBean == null) historyOrderBean = new HistoryOrderBean();
        return historyOrderBean;
    }

    public RecordsBean getRecordsBean() {
        return recordsBean == null ? new RecordsBean() : recordsBean;
    }

    public int getTotal() {
        return total;
    }

    public void setCompletedPercentage(String completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    public void setCompletedTotal(int completedTotal) {
        this.completedTotal = completedTotal;
    }

    public void setHistoryOrderBean(HistoryOrderBean historyOrderBean) {
        this.historyOrderBean = historyOrderBean;
    }

    public void setRecordsBean(RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public ConsultationHistoryBean() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(completedTotal);
        dest.writeString(completedPercentage);
        dest.writeParcelable(historyOrderBean, flags);
        dest.writeParcelable(recordsBean, flags);
    }
}
