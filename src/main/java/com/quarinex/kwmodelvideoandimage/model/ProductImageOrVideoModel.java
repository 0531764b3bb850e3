/*
 * Parcelable media entry that holds an image, a video or a more tile, told apart by an int type
 * code (0 image, 1 video, 2 more). The mark and is methods set and test that code, and getOrder
 * returns it, so the code doubles as the ordering key. Parcel support writes and reads seven
 * fields in one fixed order, and CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.quarinex.kwmodelvideoandimage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.component.base.Ordered;

public class ProductImageOrVideoModel implements Parcelable, Ordered ,media.MediaItem {

    /**
     * Each mark method overwrites type, so an entry is exactly one of image, video or more at a
     * time.
     */
    public void markVideo() {
        type = 1;
    }
    public void markImage() {
        type = 0;
    }

    public void markMore() {
        type = 2;
    }

    public boolean isVideo() {
        return type == 1;
    }

    public boolean isImage() {
        return type == 0;
    }

    public boolean isMore() {
        return type == 2;
    }

    /**
     * Reads must match writeToParcel field for field in the same order (strings screenShotUrl and
     * url, ints type and videoStartTime, string name, ints width and height); reordering either
     * side shifts every later value.
     */
    protected ProductImageOrVideoModel(Parcel in) {
        screenShotUrl = in.readString();
        url = in.readString();
        type= in.readInt();
        videoStartTime = in.readInt();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenShotUrl);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(videoStartTime);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Required by Parcelable; the system calls createFromParcel to rebuild an entry and newArray
     * to allocate typed arrays.
     */
    public static final Creator<ProductImageOrVideoModel> CREATOR = new Creator<ProductImageOrVideoModel>() {
        @Override
        public ProductImageOrVideoModel createFromParcel(Parcel in) {
            return new ProductImageOrVideoModel(in);
        }

        @Override
        public ProductImageOrVideoModel[] newArray(int size) {
            return new ProductImageOrVideoModel[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int width;

    private int height;

    private String screenShotUrl;

    private String url;

    /**
     * Holds 0, 1 or 2 when set through the mark methods, but setType accepts any int, which then
     * matches none of isImage, isVideo or isMore.
     */
    private int type;

    private int videoStartTime;

    private String name;

    public ProductImageOrVideoModel() {
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(int videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the type code, so images (0) come before videos (1) and videos before more entries
     * (2) wherever Ordered values are ranked.
     */
    @Override
    public int getOrder() {
        return type;
    }

    // 点击视频时立即退出
    private boolean onVideoClickImmediatelyExit;

    public boolean isOnVideoClickImmediatelyExit() {
        return onVideoClickImmediatelyExit;
    }

    public void setOnVideoClickImmediatelyExit(boolean onVideoClickImmediatelyExit) {
        this.onVideoClickImmediatelyExit = onVideoClickImmediatelyExit;
    }
}
