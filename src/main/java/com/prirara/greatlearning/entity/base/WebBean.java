/*
 * Parcelable holder of a web page's url, id, title, share text and share image path, passed
 * between Android components. writeToParcel and the Parcel constructor must handle the five
 * strings in the same order, and CREATOR routes unparcelling to that constructor. The no-arg
 * constructor plus setters build instances directly.
 */
package com.prirara.greatlearning.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

public class WebBean implements Parcelable{

    public String url;

    public String id;

    public String title;

    public String shareContent;

    public String sharePicPath;

    public WebBean() {
    }

    public String getId() {
        return id;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePicPath() {
        return sharePicPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSharePicPath(String sharePicPath) {
        this.sharePicPath = sharePicPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(shareContent);
        parcel.writeString(sharePicPath);
    }

    /**
     * Android's Parcelable contract requires this field under the name CREATOR. newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<WebBean> CREATOR =
            new Parcelable.Creator<WebBean>(){
                @Override
                public WebBean createFromParcel(Parcel parcel) {
                    return new WebBean(parcel);
                }
                @Override
                public WebBean[] newArray(int i) {
                    return new WebBean[i];
                }
            };

    public WebBean(Parcel parcel) {
        url = parcel.readString();
        id = parcel.readString();
        title = parcel.readString();
        shareContent = parcel.readString();
        sharePicPath = parcel.readString();
    }
}
