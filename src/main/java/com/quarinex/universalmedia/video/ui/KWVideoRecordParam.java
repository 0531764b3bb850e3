/*
 * Carries recording settings between screens as a Parcelable. Callers start from createDefault or
 * the empty constructor, set the public fields, and the receiver rebuilds the object through
 * CREATOR. Fields are stored by position with no names, so writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.quarinex.universalmedia.video.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the recording screen is asked for: durations in milliseconds, the recorder's quality settings
 * (a negative videoQuality means the custom resolution, bitrate, GOP and fps) and the options.
 */
public class KWVideoRecordParam implements Parcelable {
    public int minDuration;
    public int maxDuration;
    public int videoQuality;
    public int videoResolution;
    public int videoBitrate;
    public int videoGop;
    public int videoFps;
    public int aspectRatio;
    public int homeOrientation;
    public int renderRotation;
    public boolean needEdit;
    public boolean takePictureEnabled;
    public boolean showLocalVideoEdit;

    public KWVideoRecordParam() {
    }

    /**
     * Defaults are a 2000 ms minimum, a 15000 ms maximum, videoQuality 1, homeOrientation 1 and
     * picture taking on; every other field keeps 0 or false.
     */
    public static KWVideoRecordParam createDefault() {
        KWVideoRecordParam param = new KWVideoRecordParam();
        param.minDuration = 2000;
        param.maxDuration = 15000;
        param.videoQuality = 1;
        param.homeOrientation = 1;
        param.takePictureEnabled = true;
        return param;
    }

    /**
     * Reads ten ints and then three bytes in exactly the order writeToParcel wrote them.
     * Reordering either side shifts every later value into the wrong field.
     */
    protected KWVideoRecordParam(Parcel in) {
        minDuration = in.readInt();
        maxDuration = in.readInt();
        videoQuality = in.readInt();
        videoResolution = in.readInt();
        videoBitrate = in.readInt();
        videoGop = in.readInt();
        videoFps = in.readInt();
        aspectRatio = in.readInt();
        homeOrientation = in.readInt();
        renderRotation = in.readInt();
        needEdit = in.readByte() != 0;
        takePictureEnabled = in.readByte() != 0;
        showLocalVideoEdit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minDuration);
        dest.writeInt(maxDuration);
        dest.writeInt(videoQuality);
        dest.writeInt(videoResolution);
        dest.writeInt(videoBitrate);
        dest.writeInt(videoGop);
        dest.writeInt(videoFps);
        dest.writeInt(aspectRatio);
        dest.writeInt(homeOrientation);
        dest.writeInt(renderRotation);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte((byte) (needEdit ? 1 : 0));
        dest.writeByte((byte) (takePictureEnabled ? 1 : 0));
        dest.writeByte((byte) (showLocalVideoEdit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<KWVideoRecordParam> CREATOR = new Creator<KWVideoRecordParam>() {
        @Override
        public KWVideoRecordParam createFromParcel(Parcel in) {
            return new KWVideoRecordParam(in);
        }

        @Override
        public KWVideoRecordParam[] newArray(int size) {
            return new KWVideoRecordParam[size];
        }
    };
}
