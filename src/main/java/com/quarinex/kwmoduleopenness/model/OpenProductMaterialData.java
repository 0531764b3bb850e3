/*
 * Wraps the material list; getList returns null when none was sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 商品素材列表
 */
public class OpenProductMaterialData implements IProguardKeeper {
    private List<OpenProductMaterialInfo> list;

    public List<OpenProductMaterialInfo> getList() {
        return list;
    }
}
