/*
 * Read-only search box styling and behavior. Colors are raw strings with no parsing here, so
 * malformed values pass through to whoever renders them, and each may be null independently.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页搜索框样式与搜索按钮
 */
public class OpenSearchConfig implements IProguardKeeper {
    /**
     * Start, middle and end colors of the border gradient; any of them may be null.
     */
    private String bgBorderStartColor;
    private String bgBorderMiddleColor;
    private String bgBorderEndColor;
    private String bgColor;
    /**
     * btnBgColor and btnBgEndColor are separate strings for the button background; both may be
     * null.
     */
    private String btnBgColor;
    private String btnBgEndColor;
    private String btnTextColor;
    private String searchText;
    private String textColor;
    /**
     * Primitive boolean, so a missing value reads as false.
     */
    private boolean directToResult;

    public String getBgBorderStartColor() {
        return bgBorderStartColor;
    }

    public String getBgBorderMiddleColor() {
        return bgBorderMiddleColor;
    }

    public String getBgBorderEndColor() {
        return bgBorderEndColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnBgEndColor() {
        return btnBgEndColor;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean getDirectToResult() {
        return directToResult;
    }
}
