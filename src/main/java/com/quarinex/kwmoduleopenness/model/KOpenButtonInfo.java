/*
 * The colour is kept as a raw, unparsed string next to the icon URL in pic; with getters only,
 * values arrive only through reflection-based parsing.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页顶部按钮（如消息）：图标、标题、标题颜色与链接
 */
public class KOpenButtonInfo implements IProguardKeeper {
    private String pic;
    private String title;
    private String color;
    private String link;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }
}
