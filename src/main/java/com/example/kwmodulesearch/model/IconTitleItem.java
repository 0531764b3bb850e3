/*
 * Pairs an int image value with a title string; both are set in the constructor and can be changed
 * later through setters.
 */
package com.example.kwmodulesearch.model;

public class IconTitleItem {
    private int img;
    private String title;

    public IconTitleItem(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
