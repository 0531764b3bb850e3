/*
 * Nests shops as content.rows; each RowObj carries store identity, display data and a facilitys
 * list, and as an ItemPlaceHolder reports a fixed order. Everything is read-only through getters,
 * and any list or object is null until set, so readers check content, rows and facilitys before
 * walking them.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * Shops found: content.rows, each shown as a shop row (order 6) with its facilities.
 */
public class SearchShopResponseBean implements IProguardKeeper {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements IProguardKeeper {
        private List<RowObj> rows;

        public List<RowObj> getRows() {
            return rows;
        }
    }

    public static class RowObj implements ItemPlaceHolder, IProguardKeeper {
        /**
         * storeId and storeCode are separate strings; nothing here ties one to the other.
         */
        private String storeId;
        private String storeCode;
        private String storeName;
        private String photo;
        private String address;
        /** Metres. */
        private float distance;
        /** "1": a new store. */
        private String newStore;
        /**
         * Each Facility pairs an icon with a name; the list is null, not empty, when never set.
         */
        private List<Facility> facilitys;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAddress() {
            return address;
        }

        /**
         * A float of metres, for example 1500.0 for one and a half kilometres; 0 when unset.
         */
        public float getDistance() {
            return distance;
        }

        public String getNewStore() {
            return newStore;
        }

        public List<Facility> getFacilitys() {
            return facilitys;
        }

        /**
         * Always 6, one above the consultant row's 5.
         */
        @Override
        public int getOrder() {
            return 6;
        }
    }

    /** A facility of the shop: its icon and name. */
    public static class Facility implements IProguardKeeper {
        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
