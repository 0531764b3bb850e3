/*
 * Mutable menu-entry bean that implements Ordered. Each field has a plain getter and setter with
 * no validation, so unset Strings stay null and the booleans enable, open and showArrow stay
 * false. The ordering hook getOrder reads none of the fields.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.Ordered;

public class MineMenuItem implements Ordered {

    private String info;
    /**
     * Per-item position value, kept apart from getOrder, which never reads it.
     */
    private int index;
    private boolean showArrow;
    private String platform;
    private String title;
    private String subTitle;
    private String link;
    private String pgCode;
    private String icon;
    private String customType;
    private boolean enable;
    private boolean open;

    /**
     * Held as a raw String; nothing in this class parses or compares it.
     */
    private String androidVersion;
    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPgCode() {
        return pgCode;
    }

    public void setPgCode(String pgCode) {
        this.pgCode = pgCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Returns the constant 1 for every instance, even for two items with different index values.
     * MineMenuSecondItem returns 2, so getOrder separates the two kinds but gives all items of
     * this kind the same value.
     */
    @Override
    public int getOrder() {
        return 1;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
