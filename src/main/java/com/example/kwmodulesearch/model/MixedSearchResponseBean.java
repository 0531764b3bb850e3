package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * Answer of the mixed result page's tab query (queryMixedTab): the result types that have results
 * for the keyword, as tabs; isSelect marks the one to show first.
 */
public class MixedSearchResponseBean implements IProguardKeeper {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements IProguardKeeper {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }
    }

    public static class RowsBean implements IProguardKeeper {
        private String title;
        private Integer type;
        private boolean select;
        /** The search page of an H5 tab, with the keyword. */
        private String url;

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public boolean isSelect() {
            return select;
        }

        public String getUrl() {
            return url;
        }
    }
}
