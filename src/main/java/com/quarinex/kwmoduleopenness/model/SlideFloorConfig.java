/*
 * A read-only set of floor display strings plus a product list. Every field is null until filled
 * from outside, since the class offers only getters.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 横滑商品楼层：头图、背景、图标、标题、副标题、链接与其分享赚商品
 */
public class SlideFloorConfig implements IProguardKeeper {
    private String headPic;
    private String background;
    private String icon;
    private String title;
    private String subTitle;
    private String link;
    /**
     * There is no setter, so callers must check the list for null before iterating it.
     */
    private List<ShareEarnProduct> localShareEarnProductList;

    public String getHeadPic() {
        return headPic;
    }

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLink() {
        return link;
    }

    public List<ShareEarnProduct> getLocalShareEarnProductList() {
        return localShareEarnProductList;
    }
}
