/*
 * Parcelable pair of a description String and a link String, so it can pass through an Android
 * Parcel.
 */
package com.quarinex.ss.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.component.proguard.IProguardKeeper;

public class ShareEarnReminDes implements Parcelable,IProguardKeeper{
    private String remindDes;
    private String remindLink;

    public String getRemindLink() {
        return remindLink;
    }

    public void setRemindLink(String remindLink) {
        this.remindLink = remindLink;
    }

    public String getRemindDes() {
        return remindDes;
    }

    public void setRemindDes(String remindDes) {
        this.remindDes = remindDes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: remindDes first,
        // then remindLink. Swapping only one side would swap the two values when rebuilt.
        dest.writeString(this.remindDes);
        dest.writeString(this.remindLink);
    }

    public ShareEarnReminDes() {
    }

    protected ShareEarnReminDes(Parcel in) {
        this.remindDes = in.readString();
        this.remindLink = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ShareEarnReminDes> CREATOR = new Creator<ShareEarnReminDes>() {
        @Override
        public ShareEarnReminDes createFromParcel(Parcel source) {
            return new ShareEarnReminDes(source);
        }

        @Override
        public ShareEarnReminDes[] newArray(int size) {
            return new ShareEarnReminDes[size];
        }
    };
}
