/*
 * showPicList returns the picList field unchanged, null if absent; the getter's name differs from
 * the field's.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 一条商品素材：它要展示的图片。
 */
public class OpenProductMaterialInfo implements IProguardKeeper {
    private List<String> picList;

    public List<String> showPicList() {
        return picList;
    }
}
