package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The supermarket and channel category navigation (detailSearchNavList). */
public class NavSuperMarket implements IProguardKeeper {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IProguardKeeper {
        private List<SubCategory> subCategoryList;

        public List<SubCategory> getSubCategoryList() {
            return subCategoryList;
        }
    }

    /** A sub-category of the navigation: its id and title. */
    public static class SubCategory implements IProguardKeeper {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
