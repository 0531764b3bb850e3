/*
 * Models a recipe-search response with the same shape as the document bean: content holds a count
 * and rows. getContent, setContent, getRows and setRows replace null with a new empty object. Each
 * recipe row adds a minutes string and reports the order value 11.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class SearchRecipeResponseBean extends ProguardBean implements IProguardKeeper {

    private ResultContent content;

    /**
     * Returns an unsaved empty ResultContent when none is set, so writes to it are dropped.
     */
    public ResultContent getContent() {
        return content == null ? new ResultContent() : content;
    }

    public void setContent(ResultContent content) {
        this.content = content != null ? content : new ResultContent();
    }

    public static class RowObj implements ItemPlaceHolder, IProguardKeeper {
        private String id;
        private String artContent;
        private String coverPath;
        private String readNum;
        private String titleText;
        private String minutes;
        /**
         * Has no default, so getAmskeywordstr may return null. It is typed as ArrayList, unlike
         * the List used by document rows.
         */
        private ArrayList<String> amskeywordstr;

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public ArrayList<String> getAmskeywordstr() {
            return amskeywordstr;
        }

        public void setAmskeywordstr(ArrayList<String> amskeywordstr) {
            this.amskeywordstr = amskeywordstr;
        }

        public String getArtContent() {
            return artContent;
        }

        public void setArtContent(String artContent) {
            this.artContent = artContent;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        /**
         * Constant 11 for every recipe row.
         */
        @Override
        public int getOrder() {
            return 11;
        }
    }

    public static class ResultContent implements IProguardKeeper {
        private int count;
        /**
         * Package-private field; same-package code can set it to null, and getRows then masks that
         * with a new empty list on every call.
         */
        List<SearchRecipeResponseBean.RowObj> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<SearchRecipeResponseBean.RowObj> getRows() {
            return rows == null ? new ArrayList<SearchRecipeResponseBean.RowObj>() : rows;
        }

        public void setRows(List<SearchRecipeResponseBean.RowObj> rows) {
            this.rows = rows == null ? new ArrayList<SearchRecipeResponseBean.RowObj>() : rows;
        }
    }
}
