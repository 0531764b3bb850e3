/*
 * Pairs the slot list with its style object; the list length and the style's showPicCount are
 * separate values, and nothing here checks that they agree.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 一拖四促销楼层
 */
public class OpenHomePromotionData implements IProguardKeeper {
    private List<OpenHomePromotion> data;
    private OpenHomePromotionType typeStyle;

    public List<OpenHomePromotion> getData() {
        return data;
    }

    public OpenHomePromotionType getTypeStyle() {
        return typeStyle;
    }
}
