package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * The recommendation answer behind the category page's "brand" block: modules of items; the block
 * uses the first item of each module of its module id.
 */
public class SearchCategoryBrandModel implements IProguardKeeper {

    private List<RmdModel> rmdlist;

    public List<RmdModel> getRmdlist() {
        return rmdlist;
    }

    public static class RmdModel implements IProguardKeeper {
        private String moduleId;
        private List<BrandModel> data;

        public String getModuleId() {
            return moduleId;
        }

        public List<BrandModel> getData() {
            return data;
        }
    }

    /** An item: its name, picture and the link it opens. */
    public static class BrandModel implements IProguardKeeper {
        private String name;
        private String image;
        private String link;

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
}
