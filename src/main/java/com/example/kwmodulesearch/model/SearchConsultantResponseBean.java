/*
 * Nests the consultant list as content.rows; each RowObj is both a data holder and an
 * ItemPlaceHolder, so a row can be placed among other result items by its order. All fields are
 * read-only through getters. age and starLevel are ints that read 0 when unset, while
 * starLevelText carries the level as display text next to the number.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * Consultants found (or recommended): content.rows, each shown as a consultant row (order 5).
 */
public class SearchConsultantResponseBean implements IProguardKeeper {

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
        private String uid;
        private String name;
        private String headUrl;
        private int age;
        private String storeName;
        private String profile;
        private int starLevel;
        private String starLevelText;
        private String source;
        private String sourceCode;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getAge() {
            return age;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getProfile() {
            return profile;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getStarLevelText() {
            return starLevelText;
        }

        public String getSource() {
            return source;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        /**
         * A fixed 5 for every consultant row, so all of them share one place among ordered items,
         * just below the shop row's 6.
         */
        @Override
        public int getOrder() {
            return 5;
        }
    }
}
