/*
 * Java bean for a banner entry with a title, an image, a link and two underscore-prefixed strings,
 * each read and written through its own getter and setter pair.
 */
package com.quarinex.component.recommend.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class BannerInfo implements IProguardKeeper {
    private String title;
    private String image;
    private String link;
    /**
     * The underscore stays in these field names and in the get_/set_ accessor names; only the
     * setter parameters drop it.
     */
    private String _cntvalue;
    private String _datasource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String get_cntvalue() {
        return _cntvalue;
    }

    public void set_cntvalue(String cntvalue) {
        this._cntvalue = cntvalue;
    }

    public String get_datasource() {
        return _datasource;
    }

    public void set_datasource(String datasource) {
        this._datasource = datasource;
    }
}
