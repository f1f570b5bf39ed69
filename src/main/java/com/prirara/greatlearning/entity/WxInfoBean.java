/*
 * Holds four text answers and can travel between Android components as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them: identity, marriage,
 * childSex, childAge. Any added or moved field must change both places together. Getters turn null
 * into an empty string.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WxInfoBean implements Parcelable {

    public String identity;
    public String marriage;
    public String childSex;
    public String childAge;

    public String getChildAge() {
        return childAge == null ? "" : childAge;
    }

    public String getChildSex() {
        return childSex == null ? "" : childSex;
    }

    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public String getMarriage() {
        return marriage == null ? "" : marriage;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel and to size typed
     * arrays. It must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<WxInfoBean> CREATOR = new Parcelable.Creator<WxInfoBean>() {
        @Override
        public WxInfoBean createFromParcel(Parcel source) {
            return new WxInfoBean(source);
        }

        @Override
        public WxInfoBean[] newArray(int size) {
            return new WxInfoBean[size];
        }
    };

    public WxInfoBean(Parcel source) {
        identity = source.readString();
        marriage = source.readString();
        childSex = source.readString();
        childAge = source.readString();
    }

    public WxInfoBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identity);
        dest.writeString(marriage);
        dest.writeString(childSex);
        dest.writeString(childAge);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }
}
