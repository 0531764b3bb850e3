package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The supermarket and channel category navigation (detailSearchNavList). */
public class NavSuperMarket implements IProguardKeeper {

    /** A sub-category of the navigation: its title. */
    public static class SubCategory implements IProguardKeeper {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
