package com.quarinex.kwmodelvideoandimage.model;

/**
 * The corner marks on a product cover: picture URLs for the top-left and top-right corners, a
 * pre-sale title and description shown at the top right instead of its picture, and whether the
 * product is sold by the platform itself.
 */
public class SimpleLabelModel {
    private String topLeft;
    private String topRight;
    private String topRightTitle;
    private String topRightDesc;
    private boolean globalSelf;

    public String getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public String getTopRight() {
        return topRight;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public String getTopRightTitle() {
        return topRightTitle;
    }

    public void setTopRightTitle(String topRightTitle) {
        this.topRightTitle = topRightTitle;
    }

    public String getTopRightDesc() {
        return topRightDesc;
    }

    public void setTopRightDesc(String topRightDesc) {
        this.topRightDesc = topRightDesc;
    }

    public boolean isGlobalSelf() {
        return globalSelf;
    }

    public void setGlobalSelf(boolean globalSelf) {
        this.globalSelf = globalSelf;
    }
}
