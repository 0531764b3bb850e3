/*
 * Describes one share image choice by a colour type, local resource ints for the image and
 * thumbnail, and img, thumb and title strings that are set separately. It is Serializable, so it
 * can be put into a Bundle.
 */
package com.quarinex.kwmoduleshare.model;

import java.io.Serializable;

public class ShareImageItem implements Serializable {
    private String colorsType;
    private int localImg;
    private int localThumb;
    private String img;
    private String title;
    private String thumb;

    /**
     * Fills only the colour type and the two local ints, and img, thumb and title stay null until
     * set. The no-arg constructor also leaves both ints at 0.
     */
    public ShareImageItem(String colors_type, int localImg, int localThumb) {
        this.colorsType = colors_type;
        this.localImg = localImg;
        this.localThumb = localThumb;
    }

    public ShareImageItem() {

    }

    public int getLocalImg() {
        return localImg;
    }

    public void setLocalImg(int localImg) {
        this.localImg = localImg;
    }

    public int getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(int localThumb) {
        this.localThumb = localThumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The colorsType field is exposed as getColors_type and setColors_type, the same name as the
     * constructor's colors_type parameter.
     */
    public String getColors_type() {
        return colorsType;
    }

    public void setColors_type(String colors_type) {
        this.colorsType = colors_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
