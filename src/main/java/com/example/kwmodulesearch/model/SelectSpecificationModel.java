/*
 * Carries three strings and an int between Android components as a Parcelable. writeToParcel
 * writes entityid, channelid, provideId and fromEntityId in that order. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.example.kwmodulesearch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectSpecificationModel implements Parcelable {

    private String entityid;

    private String channelid;

    private int provideId;

    private String fromEntityId;

    public SelectSpecificationModel() {
    }

    /**
     * Reads must mirror writeToParcel exactly; adding or reordering a field in one without the
     * other makes every later value come from the wrong position.
     */
    protected SelectSpecificationModel(Parcel in) {
        entityid = in.readString();
        channelid = in.readString();
        provideId = in.readInt();
        fromEntityId = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public static final with
     * that name to rebuild instances.
     */
    public static final Creator<SelectSpecificationModel> CREATOR = new Creator<SelectSpecificationModel>() {
        @Override
        public SelectSpecificationModel createFromParcel(Parcel in) {
            return new SelectSpecificationModel(in);
        }

        @Override
        public SelectSpecificationModel[] newArray(int size) {
            return new SelectSpecificationModel[size];
        }
    };

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public int getProvideId() {
        return provideId;
    }

    public void setProvideId(int provideId) {
        this.provideId = provideId;
    }

    public String getFromEntityId() {
        return fromEntityId;
    }

    public void setFromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityid);
        dest.writeString(channelid);
        dest.writeInt(provideId);
        dest.writeString(fromEntityId);
    }
}
