/*
 * Holds the title bar settings a web page sends, as plain getters and setters with no checks on
 * the values.
 */
package com.quarinex.component.h5;

/**
 * Title bar look a page sets through the JS bridge (setTitleConfig / setChannelConfig), parsed from
 * its JSON.
 */
public class TitleConfig {
    /**
     * Colours stay the strings the page sent; nothing here parses or validates them.
     */
    private String mainColor;
    private String titleText;
    /**
     * False unless the page's JSON sets it; the string fields stay null when absent.
     */
    private boolean hideTitle;
    private String defaultBgColor;
    /**
     * Four background and gradient colour strings, each independent; none falls back to mainColor
     * or defaultBgColor here.
     */
    private String startBgColor;
    private String endBgColor;
    private String gradualTitleColor;
    private String gradualBgColor;

    public String getMainColor() {
        return mainColor;
    }

    /**
     * Each setter stores its value as given, including null.
     */
    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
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

    public String getGradualTitleColor() {
        return gradualTitleColor;
    }

    public void setGradualTitleColor(String gradualTitleColor) {
        this.gradualTitleColor = gradualTitleColor;
    }

    public String getGradualBgColor() {
        return gradualBgColor;
    }

    public void setGradualBgColor(String gradualBgColor) {
        this.gradualBgColor = gradualBgColor;
    }
}
