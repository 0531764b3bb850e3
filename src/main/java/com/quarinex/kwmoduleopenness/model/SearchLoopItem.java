/*
 * Both values are set once in the constructor and only read back. OpenHomeSearchViewFlipper uses
 * only the word, both for display and on tap.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 搜索框轮播词：词与其链接（无链接时搜索该词）
 */
public class SearchLoopItem implements IProguardKeeper {
    private String word;
    private String link;

    public SearchLoopItem(String word, String link) {
        this.word = word;
        this.link = link;
    }

    public String getWord() {
        return word;
    }

    public String getLink() {
        return link;
    }
}
