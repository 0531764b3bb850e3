package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * The recommendation answer behind the category page's "rank" block: modules of items; the block
 * uses the first item of each module of its module id.
 */
public class SearchCategoryRankModel implements IProguardKeeper {

    private List<RmdModel> rmdlist;

    public List<RmdModel> getRmdlist() {
        return rmdlist;
    }

    public static class RmdModel implements IProguardKeeper {
        private String moduleId;
        private List<RankModel> data;

        public String getModuleId() {
            return moduleId;
        }

        public List<RankModel> getData() {
            return data;
        }
    }

    /** An item: its name, picture and the link it opens. */
    public static class RankModel implements IProguardKeeper {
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
