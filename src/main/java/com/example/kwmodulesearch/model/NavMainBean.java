/*
 * Nests the navigation as data.categoryList, where each Category carries a string id and name;
 * getData and getCategoryList both return null when their field was never set, so readers check
 * each step.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The category page's top navigation (topSearchNavList): its first-level categories. */
public class NavMainBean implements IProguardKeeper {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IProguardKeeper {
        private List<Category> categoryList;

        public List<Category> getCategoryList() {
            return categoryList;
        }
    }

    public static class Category implements IProguardKeeper {
        /**
         * Kept as a string, not a number.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
