/*
 * Parcelable holder for a share-earnings reminder's link and description text. writeToParcel and
 * the Parcel constructor handle the two strings in the same order, and CREATOR uses that
 * constructor to rebuild instances from a Parcel and to allocate arrays.
 */
package com.quarinex.kwmoduleopenness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * Shared earnings reminder.
 */

public class OpennessShareEarnReminDes implements Parcelable, IProguardKeeper {

    // reminder link
    private String remindLink;
    private String remindDes;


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
    public int describeContents() {
        // Returns 0 because only two strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The description is written before the link, and the Parcel constructor reads them back
        // in that order; changing one order without the other would swap the two strings after
        // unparceling.
        dest.writeString(this.remindDes);
        dest.writeString(this.remindLink);
    }

    public OpennessShareEarnReminDes() {
    }

    /**
     * Reached through CREATOR.parseFromParcel; it reads the fields in the order writeToParcel
     * wrote them.
     */
    protected OpennessShareEarnReminDes(Parcel in) {
        this.remindDes = in.readString();
        this.remindLink = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class. Its two overrides delegate
     * to the public parseFromParcel and allocateArray helpers below.
     */
    public static final Creator<OpennessShareEarnReminDes> CREATOR = new Creator<OpennessShareEarnReminDes>() {
        @Override
        public OpennessShareEarnReminDes createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public OpennessShareEarnReminDes[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null, as Parcelable
            // array creation expects.
            return allocateArray(size);
        }

        public OpennessShareEarnReminDes parseFromParcel(Parcel source) {
            return new OpennessShareEarnReminDes(source);
        }

        public OpennessShareEarnReminDes[] allocateArray(int size) {
            return new OpennessShareEarnReminDes[size];
        }
    };

}
