/*
 * Every field is a String, tabType included, so the numeric types in the description are held as
 * text such as "1"; selectImage is the tab's picture for the selected state.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页推荐区的一个 tab：类型（1 商品池、2 热销、3 推荐、tab_type_search 带搜索）、id、标题和图片
 */
public class BottomTabV3 implements IProguardKeeper {
    private String tabType;
    private String tabId;
    private String title;
    private String image;
    private String selectImage;

    public String getTabType() {
        return tabType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSelectImage() {
        return selectImage;
    }
}
