/*
 * A title-and-link pair with only getters, so both strings stay null unless filled in from
 * outside.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 推荐分类的一个 tab：标题和链接
 */
public class RecommendCategoryTab implements IProguardKeeper {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
