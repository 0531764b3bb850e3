/*
 * Carries the answer as data holding two separate lists: subCategoryList, whose groups each hold a
 * nodeList of pictures with links, and ad, the adverts. Nodes and adverts both carry an image and
 * a link, but only AdObject has setters, so its values can be changed after reading while groups
 * and nodes stay as read. Every list and nested object is null until set, so a reader walks data,
 * then a group, then its nodeList, checking each.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * The sub-categories of one category-page navigation entry (detailSearchNavList2): groups of
 * nodes, and the entry's adverts.
 */
public class NavNodeBean implements IProguardKeeper {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IProguardKeeper {
        private List<SubCategory> subCategoryList;
        /**
         * Nothing links an advert to a group by index or id.
         */
        private List<AdObject> ad;

        public List<SubCategory> getSubCategoryList() {
            return subCategoryList;
        }

        public List<AdObject> getAd() {
            return ad;
        }
    }

    /** A group: its name and nodes. */
    public static class SubCategory implements IProguardKeeper {
        private String id;
        private String name;
        private List<SubCategoryNode> nodeList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubCategoryNode> getNodeList() {
            return nodeList;
        }
    }

    /** A node: name, picture and the link it opens. */
    public static class SubCategoryNode implements IProguardKeeper {
        private String id;
        private String name;
        private String image;
        private String link;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /** The advert of an entry: picture, link, name and the tracking value. */
    public static class AdObject implements IProguardKeeper {
        private String image;
        private String link;
        /**
         * The leading underscore is part of the field name, and the get_ and set_ accessors keep
         * it as it stands.
         */
        private String _cntvalue;
        private String name;

        public String getImage() {
            return image;
        }

        /**
         * The setters let a caller fill an advert by hand as well as read one.
         */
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

        public void set_cntvalue(String _cntvalue) {
            this._cntvalue = _cntvalue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
