/*
 * Holds the options that decide how MediaPreviewActivity behaves: the starting page, whether
 * deletion is offered, and whether the title, back button, page dots and title bar appear. It is
 * Parcelable so it can travel in an Intent. writeToParcel and the Parcel constructor must keep the
 * same field order, and each boolean travels as one byte.
 */
package com.quarinex.ss.util.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewConfig implements Parcelable {

    /**
     * Starting page asked for by the caller; nothing checks it here, and the activity clamps it to
     * the list's range.
     */
    private int index;
    private boolean canDel;
    private boolean showTitle;
    private boolean showBack;
    private boolean showDotView;
    private boolean showTitleBar;

    /**
     * Defaults: first page, with every option turned on.
     */
    public PreviewConfig() {
        this(0, true, true, true, true, true);
    }

    public PreviewConfig(int index) {
        this(index, true, true, true, true, true);
    }

    /**
     * Chooses only whether deletion is offered; every other option stays on and the preview starts
     * at page 0.
     */
    public PreviewConfig(boolean canDel) {
        this(0, canDel, true, true, true, true);
    }

    public PreviewConfig(int index, boolean canDel, boolean showTitle, boolean showBack, boolean showDotView, boolean showTitleBar) {
        this.index = index;
        this.canDel = canDel;
        this.showTitle = showTitle;
        this.showBack = showBack;
        this.showDotView = showDotView;
        this.showTitleBar = showTitleBar;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public boolean isShowDotView() {
        return showDotView;
    }

    public void setShowDotView(boolean showDotView) {
        this.showDotView = showDotView;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        // Booleans are written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.canDel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showDotView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTitleBar ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, an int followed by five bytes;
     * reordering either side would mix up the flags.
     */
    protected PreviewConfig(Parcel in) {
        this.index = in.readInt();
        this.canDel = in.readByte() != 0;
        this.showTitle = in.readByte() != 0;
        this.showBack = in.readByte() != 0;
        this.showDotView = in.readByte() != 0;
        this.showTitleBar = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PreviewConfig> CREATOR = new Parcelable.Creator<PreviewConfig>() {
        @Override
        public PreviewConfig createFromParcel(Parcel source) {
            return new PreviewConfig(source);
        }

        @Override
        public PreviewConfig[] newArray(int size) {
            return new PreviewConfig[size];
        }
    };
}
