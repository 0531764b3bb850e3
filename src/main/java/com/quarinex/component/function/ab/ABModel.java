/*
 * Holds one experiment of the user's A/B answer and moves it through a Parcel; the constructor
 * reads expCode, abInfo and the version code in the order writeToParcel writes them.
 */
package com.quarinex.component.function.ab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One A/B experiment as the server puts the user in it: the experiment (expCode), the bucket's
 * content (versionCode) and abInfo, the tracking data of the bucket.
 */
public class ABModel implements Parcelable {
    private String expCode;
    private HashMap<String, String> abInfo;
    private Content content;

    public String getExpCode() {
        return expCode;
    }

    public HashMap<String, String> getAbInfo() {
        return abInfo;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String versionCode;

        public String getVersionCode() {
            return versionCode;
        }
    }

    protected ABModel(Parcel in) {
        expCode = in.readString();
        // abInfo travels as a Serializable, so it must stay a HashMap for this cast to hold.
        abInfo = (HashMap<String, String>) in.readSerializable();
        String versionCode = in.readString();
        // Only the version code is parcelled, so a Content whose versionCode is null comes back as
        // no Content at all.
        if (versionCode != null) {
            content = new Content();
            content.versionCode = versionCode;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expCode);
        dest.writeSerializable(abInfo);
        // A missing Content is written as a null string, which the constructor reads back as null
        // content.
        dest.writeString(content == null ? null : content.versionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ABModel> CREATOR = new Creator<ABModel>() {
        @Override
        public ABModel createFromParcel(Parcel in) {
            return new ABModel(in);
        }

        @Override
        public ABModel[] newArray(int size) {
            return new ABModel[size];
        }
    };
}
