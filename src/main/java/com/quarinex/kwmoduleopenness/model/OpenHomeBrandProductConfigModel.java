/*
 * Groups a floor's header image, its style and its product cells; each getter returns null when
 * that field is absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 品牌商品楼层配置：头图、样式（1 为一行四个）和商品格
 */
public class OpenHomeBrandProductConfigModel implements IProguardKeeper {
    private String headImage;
    /**
     * Held as a String, so the style value 1 must be matched as the text "1", not as an int.
     */
    private String style;
    private List<OpenHomeBrandProductItem> list;

    public String getHeadImage() {
        return headImage;
    }

    public String getStyle() {
        return style;
    }

    public List<OpenHomeBrandProductItem> getList() {
        return list;
    }
}
