/*
 * Channel bar settings with getters only; every field may be null.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 频道栏配置：是否隐藏、是否吸顶、标题与背景颜色
 */
public class OpenHomeChannelConfig implements IProguardKeeper {
    /**
     * Boxed Booleans, so null (not sent) is distinct from false; callers must null-check before
     * unboxing.
     */
    private Boolean hidden;
    private Boolean fixed;
    /**
     * Colors stay raw strings; nothing here parses or checks them.
     */
    private String titleColor;
    private String bgColor;

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getFixed() {
        return fixed;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getBgColor() {
        return bgColor;
    }
}
