/*
 * Holds an image URL, given at construction, and a qr string that stays null until setQr is
 * called.
 */
package com.quarinex.component.util;

public class ImageQrBean {
    private String imageUrl;
    private String qr;

    public ImageQrBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageurl() {
        return imageUrl;
    }

    public void setImageurl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }
}
