/*
 * Extends Photo with playback options: auto-play, looping, a URL and a local flag; the local flag
 * decides which preview fragment PreviewFragmentFactory builds.
 */
package com.quarinex.ss.util.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

public class Video extends Photo {

    /**
     * 是否自动播放
     */
    public boolean autoPlay;
    /**
     * 是否循环播放
     */
    public boolean loop;
    /**
     * 视频地址
     */
    public String url;
    /**
     * 是否本地视频
     */
    public boolean local;

    public Video() {
        super();
    }

    /**
     * Copies only the four video fields; the inherited Photo fields get whatever Photo's
     * no-argument constructor sets.
     */
    public Video(Video video) {
        this.autoPlay = video.autoPlay;
        this.loop = video.loop;
        this.url = video.url;
        this.local = video.local;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Photo's fields are written first, then these four, in the order the Parcel constructor
        // reads them back.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.autoPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loop ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.local ? (byte) 1 : (byte) 0);
    }

    public Video(Parcel in) {
        // super(in) must read Photo's part first so the parcel is positioned at autoPlay.
        super(in);
        this.autoPlay = in.readByte() != 0;
        this.loop = in.readByte() != 0;
        this.url = in.readString();
        this.local = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
