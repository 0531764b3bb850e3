/*
 * A picture or video entry with a selection flag that starts true. An item counts as a video
 * whenever videoUrl is non-empty, whatever picUrl holds.
 */
package com.quarinex.materiallibrary.model;

import android.text.TextUtils;

/**
 * 用于图片和视频混合展示
 */

public class SelectableMediaItem {
    public String picUrl;
    public String videoUrl;

    public boolean selected = true;

    public boolean isVideo(){
        return !TextUtils.isEmpty(videoUrl);
    }

    public void toggleSelected(){
        selected = !selected;
    }
}
