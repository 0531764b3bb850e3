/*
 * Holds the album picker's settings as a value that can travel between activities inside a Parcel.
 * The nested builder carries the defaults and the cross-field rules, and build copies its fields
 * into the private constructor; afterwards only the video preview and adapter have setters.
 * writeToParcel and the Parcel constructor must keep the same field order for a round trip to
 * work. equals and hashCode leave out crop geometry, crop duration, the target command, the media
 * list and the attached preview and adapter.
 */
package com.quarinex.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：专门存储关于相册的配置信息
 */
public class AlbumMediaOptions implements Parcelable {

    /**
     * Selection mode flags; selectPhoto and selectVideo together decide canSelectPhotoAndVideo,
     * and the two multi flags gate maxCount inside the builder.
     */
    private boolean selectMultiPhoto;
    private boolean selectMultiVideo;
    private boolean selectPhoto;
    private boolean selectVideo;
    private boolean showCamera;
    private boolean cropVideoBackground;
    private boolean skipVideoPreview;
    /**
     * Video length bounds, crop length and extra count exactly as the builder left them; nothing
     * here checks ranges, so the Parcel constructor accepts whatever values were written.
     */
    private int maxVideoDuration;
    private int minVideoDuration;
    private int cropVideoDuration;
    private int extraVideoExceptPhoto;
    private boolean canCrop;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    private int maxCount;
    /**
     * The builder never sets these two; AlbumLauncher.start fills them just before launching.
     */
    private IAlbumVideoPreview videoPreview;
    private IAlbumAdapter<? extends AlbumGalleryActivity> albumAdapter;
    /**
     * Starts as an empty list, but the builder constructor replaces it with the builder's list,
     * which stays null unless setMediaList was called; the Parcel constructor fills this initial
     * empty list instead.
     */
    private List<Uri> mediaListSelected = new ArrayList<>();
    private String targetCmd;


    /**
     * Copies every builder field; the media list is assigned by reference, so later changes to the
     * caller's list show up here.
     */
    private AlbumMediaOptions(AlbumMediaOptionsBuilder builder) {
        this.selectMultiPhoto = builder.selectMultiPhoto;
        this.selectMultiVideo = builder.selectMultiVideo;
        this.maxVideoDuration = builder.maxVideoDuration;
        this.minVideoDuration = builder.minVideoDuration;
        this.cropVideoDuration = builder.cropVideoDuration;
        this.extraVideoExceptPhoto = builder.extraVideoExceptPhoto;
        this.selectPhoto = builder.selectPhoto;
        this.selectVideo = builder.selectVideo;
        this.canCrop = builder.canCrop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
        this.maxCount = builder.maxCount;
        this.mediaListSelected = builder.mediaListSelected;
        this.showCamera = builder.showCamera;
        this.cropVideoBackground = builder.cropVideoBackground;
        this.skipVideoPreview = builder.skipVideoPreview;
        this.targetCmd = builder.targetCmd;
    }

    /**
     * Must read in exactly the order writeToParcel writes: eight flags stored as ints, nine ints,
     * the target command, the media list, then the preview and adapter. Any non-zero int reads
     * back as true.
     */
    public AlbumMediaOptions(Parcel p) {
        selectMultiPhoto = p.readInt() != 0;
        selectMultiVideo = p.readInt() != 0;
        selectPhoto = p.readInt() != 0;
        selectVideo = p.readInt() != 0;
        showCamera = p.readInt() != 0;
        cropVideoBackground = p.readInt() != 0;
        skipVideoPreview = p.readInt() != 0;
        canCrop = p.readInt() != 0;
        maxVideoDuration = p.readInt();
        minVideoDuration = p.readInt();
        cropVideoDuration = p.readInt();
        extraVideoExceptPhoto = p.readInt();
        aspectX = p.readInt();
        aspectY = p.readInt();
        outputX = p.readInt();
        outputY = p.readInt();
        maxCount = p.readInt();
        targetCmd = p.readString();
        // Fills the field's initial list in place rather than reassigning it, so a parceled copy
        // keeps a non-null list.
        p.readTypedList(mediaListSelected, Uri.CREATOR);
        // Each nested parcelable is loaded with the class loader of its interface type.
        videoPreview = p.readParcelable(IAlbumVideoPreview.class.getClassLoader());
        albumAdapter = p.readParcelable(IAlbumAdapter.class.getClassLoader());
    }

    public IAlbumVideoPreview getVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
    }

    public IAlbumAdapter<? extends AlbumGalleryActivity> getAlbumAdapter() {
        return albumAdapter;
    }

    public void setAlbumAdapter(IAlbumAdapter<? extends AlbumGalleryActivity> albumAdapter) {
        this.albumAdapter = albumAdapter;
    }

    public List<Uri> getMediaListSelected() {
        return mediaListSelected;
    }

    /**
     * Null-safe because a built instance keeps a null list when setMediaList was never called.
     */
    public boolean haveMediaSelected() {
        return mediaListSelected != null && mediaListSelected.size() > 0;
    }

    public boolean canCrop() {
        return canCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean canSelectMultiPhoto() {
        return selectMultiPhoto;
    }

    public boolean canSelectMultiVideo() {
        return selectMultiVideo;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getCropVideoDuration() {
        return cropVideoDuration;
    }

    public int getExtraVideoExceptPhoto() {
        return extraVideoExceptPhoto;
    }

    /**
     * True only when both kinds are enabled, as after selectPhotoAndVideo().
     */
    public boolean canSelectPhotoAndVideo() {
        return selectPhoto && selectVideo;
    }

    public boolean canSelectPhoto() {
        return selectPhoto;
    }

    public boolean canSelectVideo() {
        return selectVideo;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public String getTargetCmd() {
        return targetCmd;
    }

    public boolean isCropVideoBackground(){
        return cropVideoBackground;
    }

    public boolean isSkipVideoPreview() {
        return skipVideoPreview;
    }

    /**
     * Builder defaults give photo-only single selection (maxCount 1), no crop, no camera, a crop
     * length of 30, durations from 0 to Integer.MAX_VALUE and cropVideoBackground on.
     */
    public static AlbumMediaOptions createDefault() {
        return new AlbumMediaOptionsBuilder().build();
    }

    /**
     * Collects settings over defaults; several setters also change other fields, so call order can
     * change the built result, as noted on those methods.
     */
    public static class AlbumMediaOptionsBuilder {

        private boolean selectMultiPhoto = false;
        private boolean selectMultiVideo = false;
        private boolean selectPhoto = true;
        private boolean selectVideo = false;
        private boolean showCamera = false;
        private boolean cropVideoBackground = true;
        /**
         * Left at the Java default of false.
         */
        private boolean skipVideoPreview;
        private int maxVideoDuration = Integer.MAX_VALUE;
        private int minVideoDuration = 0;
        private int cropVideoDuration = 30;  //video裁切长度限制
        private int extraVideoExceptPhoto = 0;
        private boolean canCrop = false;
        private int aspectX = 1;
        private int aspectY = 1;
        /**
         * Stay 0 unless setOutput is called, since setOutput refuses values of 0 or below.
         */
        private int outputX;
        private int outputY;
        private int maxCount = 1;
        private List<Uri> mediaListSelected;
        private String targetCmd;

        public AlbumMediaOptionsBuilder setMediaList(List<Uri> mediaListSelected) {
            this.mediaListSelected = mediaListSelected;
            return this;
        }

        /**
         * 是否开启裁剪功能
         */
        public AlbumMediaOptionsBuilder setCanCrop(boolean canCrop) {
            this.canCrop = canCrop;
            return this;
        }

        /**
         * 裁剪框的宽高比
         */
        public AlbumMediaOptionsBuilder setAspect(int aspectX, int aspectY) {
            if (aspectX > 0 && aspectY > 0) {//宽高都大于0时才自动开启裁剪
                this.canCrop = true;//开启裁剪功能
            }
            // The ratio is stored even when a side is 0 or negative; such a call just leaves
            // canCrop as it was, so setAspect never turns cropping off.
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /**
         * 裁剪输出的宽高
         */
        public AlbumMediaOptionsBuilder setOutput(int outputX, int outputY) {
            // Rejects zero or negative sizes: setOutput(0, 300) throws and leaves both fields
            // unchanged.
            if (outputX <= 0 || outputY <= 0) {
                throw new IllegalArgumentException("outputX and outputY must be > 0");
            }
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /**
         * @param maxCount 最大可选择的数量
         */
        public AlbumMediaOptionsBuilder setMaxCount(int maxCount) {
            // Depends on the multi flags at call time: setMaxCount(9) before
            // setSelectMultiPhoto(true) stores 1, after it stores 9. Turning the flags off later
            // does not reset a stored count.
            if (this.selectMultiPhoto || this.selectMultiVideo) {
                this.maxCount = maxCount;
            } else {
                this.maxCount = 1;
            }
            return this;
        }

        public AlbumMediaOptionsBuilder setSelectMultiPhoto(boolean selectMultiPhoto) {
            this.selectMultiPhoto = selectMultiPhoto;
            // Enables photo selection even when the argument is false, so
            // setSelectMultiPhoto(false) still leaves photos selectable.
            this.selectPhoto = true;
            return this;
        }

        public AlbumMediaOptionsBuilder setSelectMultiVideo(boolean selectMultiVideo) {
            this.selectMultiVideo = selectMultiVideo;
            // Turning multi-video on resets the bounds to 0 and Integer.MAX_VALUE, so
            // setMaxVideoDuration(60) followed by setSelectMultiVideo(true) ends at MAX_VALUE; set
            // durations afterwards. Passing false changes neither the bounds nor selectVideo.
            if (selectMultiVideo) {
                maxVideoDuration = Integer.MAX_VALUE;
                minVideoDuration = 0;
                this.selectVideo = true;
            }
            return this;
        }

        /**
         * 最大可选择的视频时长
         */
        public AlbumMediaOptionsBuilder setMaxVideoDuration(int maxVideoDuration) {
            // Not compared with minVideoDuration, so a maximum below the minimum is accepted.
            if (maxVideoDuration <= 0) {
                throw new IllegalArgumentException("Max duration must be > 0");
            }
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        /**
         * 最小可选择的视频时长
         */
        public AlbumMediaOptionsBuilder setMinVideoDuration(int minVideoDuration) {
            // Zero is rejected here, so the default 0 can only come from never calling this method
            // or from setSelectMultiVideo(true).
            if (minVideoDuration <= 0) {
                throw new IllegalArgumentException("Min duration must be > 0");
            }
            this.minVideoDuration = minVideoDuration;
            return this;
        }

        /**
         * 视频裁切长度限制
         */
        public AlbumMediaOptionsBuilder setCropVideoDuration(int cropVideoDuration) {
            if (cropVideoDuration <= 0) {
                throw new IllegalArgumentException("crop duration must be > 0");
            }
            this.cropVideoDuration = cropVideoDuration;
            return this;
        }

        /**
         * Both video-enabling modes switch cropVideoBackground off; call enableCropVideoBackground
         * after them to turn it back on.
         */
        public AlbumMediaOptionsBuilder selectPhotoAndVideo() {
            this.selectPhoto = true;
            this.selectVideo = true;
            this.cropVideoBackground = false;
            return this;
        }

        public AlbumMediaOptionsBuilder selectVideoOnly() {
            this.selectVideo = true;
            this.selectPhoto = false;
            this.cropVideoBackground = false;
            return this;
        }

        /**
         * Leaves cropVideoBackground as it is, so after selectVideoOnly it stays off unless
         * re-enabled.
         */
        public AlbumMediaOptionsBuilder selectPhotoOnly() {
            this.selectPhoto = true;
            this.selectVideo = false;
            return this;
        }

        public AlbumMediaOptionsBuilder enableCropVideoBackground() {
            this.cropVideoBackground = true;
            return this;
        }

        public AlbumMediaOptionsBuilder setTargetCmd(String targetCmd) {
            this.targetCmd = targetCmd;
            return this;
        }

        /**
         * Stored without validation, negative values included.
         */
        public AlbumMediaOptionsBuilder setExtraVideoExceptPhoto(int extra) {
            this.extraVideoExceptPhoto = extra;
            return this;
        }

        public AlbumMediaOptionsBuilder setSkipVideoPreview(boolean skipVideoPreview) {
            this.skipVideoPreview = skipVideoPreview;
            return this;
        }

        public AlbumMediaOptionsBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * Each call yields a new options object that shares the builder's media list reference.
         */
        public AlbumMediaOptions build() {
            return new AlbumMediaOptions(this);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 1 or 0 ints; this sequence is the wire format the Parcel constructor
        // reads back.
        dest.writeInt(selectMultiPhoto ? 1 : 0);
        dest.writeInt(selectMultiVideo ? 1 : 0);
        dest.writeInt(selectPhoto ? 1 : 0);
        dest.writeInt(selectVideo ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(cropVideoBackground ? 1 : 0);
        dest.writeInt(skipVideoPreview ? 1 : 0);
        dest.writeInt(canCrop ? 1 : 0);
        dest.writeInt(maxVideoDuration);
        dest.writeInt(minVideoDuration);
        dest.writeInt(cropVideoDuration);
        dest.writeInt(extraVideoExceptPhoto);
        dest.writeInt(aspectX);
        dest.writeInt(aspectY);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        dest.writeInt(maxCount);
        dest.writeString(targetCmd);
        dest.writeTypedList(mediaListSelected);
        // The incoming flags are passed on to the nested parcelables.
        dest.writeParcelable(videoPreview, flags);
        dest.writeParcelable(albumAdapter, flags);
    }

    /**
     * Required by Parcelable so the framework can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<AlbumMediaOptions> CREATOR = new Creator<AlbumMediaOptions>() {
        public AlbumMediaOptions createFromParcel(Parcel source) {
            return new AlbumMediaOptions(source);
        }

        public AlbumMediaOptions[] newArray(int size) {
            return new AlbumMediaOptions[size];
        }
    };

    @Override
    public int hashCode() {
        // 31-based hash over a subset of the fields equals compares; 1231 and 1237 are the values
        // Boolean.hashCode uses. Every hashed field is also compared, so equal objects get equal
        // hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + (selectMultiPhoto ? 1231 : 1237);
        result = prime * result + (selectMultiVideo ? 1231 : 1237);
        result = prime * result + (selectPhoto ? 1231 : 1237);
        result = prime * result + (selectVideo ? 1231 : 1237);
        result = prime * result + (showCamera ? 1231 : 1237);
        result = prime * result + (canCrop ? 1231 : 1237);
        result = prime * result + maxVideoDuration;
        result = prime * result + minVideoDuration;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a base instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AlbumMediaOptions other = (AlbumMediaOptions) obj;
        if (selectMultiPhoto != other.selectMultiPhoto) {
            return false;
        }
        if (selectMultiVideo != other.selectMultiVideo) {
            return false;
        }
        if (selectPhoto != other.selectPhoto) {
            return false;
        }
        if (selectVideo != other.selectVideo) {
            return false;
        }
        if (showCamera != other.showCamera) {
            return false;
        }
        if (canCrop != other.canCrop) {
            return false;
        }
        if (maxVideoDuration != other.maxVideoDuration) {
            return false;
        }
        if (minVideoDuration != other.minVideoDuration) {
            return false;
        }
        // maxCount, extraVideoExceptPhoto and skipVideoPreview are compared but not hashed, which
        // only narrows equality and keeps the hash contract.
        if (maxCount != other.maxCount) {
            return false;
        }
        if (extraVideoExceptPhoto != other.extraVideoExceptPhoto) {
            return false;
        }
        if (skipVideoPreview != other.skipVideoPreview) {
            return false;
        }
        return true;
    }
}
