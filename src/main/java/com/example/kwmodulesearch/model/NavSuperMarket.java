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
        private List<AdObject> ad;

        public List<SubCategory> getSubCategoryList() {
            return subCategoryList;
        }

        public void setSubCategoryList(List<SubCategory> subCategoryList) {
            this.subCategoryList = subCategoryList;
        }

        public List<AdObject> getAd() {
            return ad;
        }
    }

    /** The advert over a category's sub-categories: its picture and link. */
    public static class AdObject implements IProguardKeeper {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /** A sub-category of the navigation: its id and title (and, on the channel category page, its nodes). */
    public static class SubCategory implements IProguardKeeper {
        private String id;
        private String title;
        private boolean select;
        private List<SubCategoryNode> nodeList;

        public List<SubCategoryNode> getNodeList() {
            return nodeList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A node of a sub-category (a tab of the channel category page): its id and name. */
    public static class SubCategoryNode implements IProguardKeeper {
        private String id;
        private String name;
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
