/*
 * Style values with getters only and no setters.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 一拖四促销位的样式：展示图片数和高度
 */
public class OpenHomePromotionType implements IProguardKeeper {
    /**
     * Primitive, so a missing count reads as 0.
     */
    private int showPicCount;
    /**
     * Height stays a string; turning it into a size is left to the caller.
     */
    private String height;

    public int getShowPicCount() {
        return showPicCount;
    }

    public String getHeight() {
        return height;
    }
}
