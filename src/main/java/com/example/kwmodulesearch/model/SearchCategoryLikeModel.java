package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * The recommendation answer behind the category page's "like" block: modules of items; the block
 * uses the first item of each module of its module id.
 */
public class SearchCategoryLikeModel implements IProguardKeeper {

    private List<RmdModel> rmdlist;

    public List<RmdModel> getRmdlist() {
        return rmdlist;
    }

    public static class RmdModel implements IProguardKeeper {
        private String moduleId;
        private List<LikeModel> data;

        public String getModuleId() {
            return moduleId;
        }

        public List<LikeModel> getData() {
            return data;
        }
    }

    /** An item: its name, picture and the link it opens. */
    public static class LikeModel implements IProguardKeeper {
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
