/*
 * Parcelable file record of a path and a local flag that can convert itself to a MultipleFileBean,
 * so it can be handled through MultipleFileIm and passed between Android components in a Parcel.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoacalFielBean implements MultipleFileIm,Parcelable {
    public String path;
    public boolean isLocal;

    public LoacalFielBean() {
    }

    @Override
    public MultipleFileBean getMultipleFileBean() {
        // Builds a new bean on each call, so later edits to the returned bean don't reach this
        // object.
        return new MultipleFileBean(path,isLocal);
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, path then a 1 or 0 byte, must match the read order in the Parcel
        // constructor.
        dest.writeString(this.path);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
    }

    public LoacalFielBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }

    public LoacalFielBean(Parcel in) {
        this.path = in.readString();
        this.isLocal = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoacalFielBean> CREATOR = new Parcelable.Creator<LoacalFielBean>() {
        @Override
        public LoacalFielBean createFromParcel(Parcel source) {
            return new LoacalFielBean(source);
        }

        @Override
        public LoacalFielBean[] newArray(int size) {
            return new LoacalFielBean[size];
        }
    };
}
