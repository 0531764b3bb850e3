/*
 * Read-only; code is a String, so type codes compare as text, e.g. "6", not 6.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** 推荐商品的标签：文案与类型码（"6" 为黑金返） */
public class OpenRecommendLabelObj implements IProguardKeeper {
    private String desc;
    private String code;

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }
}
