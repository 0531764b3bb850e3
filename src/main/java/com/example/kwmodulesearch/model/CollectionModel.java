/*
 * Model of the category page's collection: data is a list of Items, each pairing a category id
 * with its banner list. Every Banner carries an image, link, name and _cntvalue, all strings
 * returned as stored.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The collection of the category page: for each first-level category its banners. */
public class CollectionModel implements IProguardKeeper {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item implements IProguardKeeper {
        /**
         * Items sit in a list, not a map, so finding a category's banners means scanning data for
         * a matching id.
         */
        private String id;
        private List<Banner> banners;

        public String getId() {
            return id;
        }

        public List<Banner> getBanners() {
            return banners;
        }
    }

    public static class Banner implements IProguardKeeper {
        private String image;
        private String link;
        private String _cntvalue;
        private String name;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String get_cntvalue() {
            return _cntvalue;
        }

        public String getName() {
            return name;
        }
    }
}
