/*
 * tipImg is the corner-mark picture and titleColor the name's colour, both kept as strings; the
 * class has only getters, so a shortcut is read as received and never changed here.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 快捷入口：图标、名称（及其颜色）、角标图与链接
 */
public class KOpenShortCut implements IProguardKeeper {
    private String pic;
    private String titleColor;
    private String tipImg;
    private String title;
    private String link;

    public String getPic() {
        return pic;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTipImg() {
        return tipImg;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
