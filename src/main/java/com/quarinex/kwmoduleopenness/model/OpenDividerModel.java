/*
 * Read-only pair with no setters or constructor, so nothing in this class assigns its values.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 楼层间的分割线：高度（像素）和颜色
 */
public class OpenDividerModel implements IProguardKeeper {
    /**
     * Boxed Float, so a missing offset stays null rather than 0; unboxing it unchecked throws.
     */
    private Float offset;
    private int color;

    public Float getOffset() {
        return offset;
    }

    public int getColor() {
        return color;
    }
}
