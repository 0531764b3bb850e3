/*
 * Mutable tab record: every field has a setter, so a tab can be built in code as well as filled
 * from a response. The local flag is a plain field the caller sets; nothing here ties it to which
 * image fields are filled. tabHome is the only derived value and reads the link's cmd query
 * parameter.
 */
package com.quarinex.kwmoduleopenness.model;

import android.net.Uri;

/**
 * 分享赚首页底部的一个 tab：服务端下发 title/link/img/img_on，本地默认 tab 用 drawable/drawable_on。
 */
public class OpenHomeTabEntity {
    private String title;
    private String link;
    private String img;
    private String img_on;
    /**
     * Android drawable resource ids; primitive ints, so they read 0 when never set.
     */
    private int drawable;
    private int drawable_on;
    private boolean local;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_on() {
        return img_on;
    }

    public void setImg_on(String img_on) {
        this.img_on = img_on;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable_on() {
        return drawable_on;
    }

    public void setDrawable_on(int drawable_on) {
        this.drawable_on = drawable_on;
    }

    public boolean getLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /** 链接的命令是 openness（分享赚首页）时为首页 tab */
    public boolean tabHome() {
        // A null link returns false before parsing; otherwise Uri.parse reads the cmd query value,
        // e.g. a link whose query is cmd=openness gives true, while a link without cmd gives null
        // and so false.
        return link != null && "openness".equals(Uri.parse(link).getQueryParameter("cmd"));
    }
}
