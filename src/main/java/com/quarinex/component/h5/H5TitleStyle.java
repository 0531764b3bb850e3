/*
 * Holds a web page's title bar styling as plain string fields, among them colors and title text,
 * each with a getter and setter. Only hideTitle is interpreted, through isHideTitle and
 * isShowTitle.
 */
package com.quarinex.component.h5;

/**
 * Color values are stored exactly as given; nothing here parses or checks them.
 */
public class H5TitleStyle {
    /**
     * 主题颜色
     */
    private String mainColor;
    /**
     * 默认背景颜色
     */
    private String defaultBgColor;
    /**
     * 渐变开始背景颜色
     */
    private String startBgColor;
    /**
     * 渐变结束背景颜色
     */
    private String endBgColor;
    /**
     * 渐变背景颜色
     */
    private String gradualBgColor;

    /**
     * 标题栏文字是否隐藏1：隐藏，0：显示
     */
    private String hideTitle;

    /**
     * 标题栏文字
     */
    private String titleText;

    /**
     * 标题栏渐变文字颜色
     */
    private String gradualTitleColor;

    public String getMainColor() {
        return mainColor;
    }
    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }
    public String getDefaultBgColor() {
        return defaultBgColor;
    }
    public void setDefaultBgColor(String defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }
    public String getStartBgColor() {
        return startBgColor;
    }
    public void setStartBgColor(String startBgColor) {
        this.startBgColor = startBgColor;
    }
    public String getEndBgColor() {
        return endBgColor;
    }
    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }
    public String getGradualBgColor() {
        return gradualBgColor;
    }
    public void setGradualBgColor(String gradualBgColor) {
        this.gradualBgColor = gradualBgColor;
    }
    /**
     * hideTitle has three states: 1 makes isHideTitle true, 0 makes isShowTitle true, and null or
     * any other value makes both false, so an unset flag can be told apart from an explicit
     * choice.
     */
    public boolean isHideTitle() {
       return "1".equals(hideTitle);
    }
    public boolean isShowTitle() {
        return "0".equals(hideTitle);
    }
    public void setHideTitle(String hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getGradualTitleColor() {
        return gradualTitleColor;
    }

    public void setGradualTitleColor(String gradualTitleColor) {
        this.gradualTitleColor = gradualTitleColor;
    }
}
