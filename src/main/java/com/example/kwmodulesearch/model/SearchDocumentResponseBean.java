/*
 * Models a document-search response whose content holds a total count and a list of article rows.
 * getContent and getRows never return null: a missing value yields a new empty object on each
 * call. The setters store an empty object in place of null. Each row reports the fixed order value
 * 7 through ItemPlaceHolder.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class SearchDocumentResponseBean extends ProguardBean implements IProguardKeeper {

    private ResultContent content;

    /**
     * When content is null, a fresh ResultContent is returned but not stored, so changes made to
     * it are lost; call setContent to keep an object.
     */
    public ResultContent getContent() {
        return content == null ? new ResultContent() : content;
    }

    public void setContent(ResultContent content) {
        this.content = content != null ? content : new ResultContent();
    }

    /**
     * One article row. Unlike the rows list, amskeyWordStr has no empty default, so its getter can
     * return null.
     */
    public static class RowObj implements ItemPlaceHolder, IProguardKeeper {
        private String id;
        private String artClassName;
        private String artContent;
        private String coverPath;
        private String readNum;
        private String titleText;
        private String columnTag;
        private String objectSkuId;
        private String objectId;
        private int eventType;
        private List<String> amskeyWordStr;

        public String getObjectSkuId() {
            return objectSkuId;
        }

        public void setObjectSkuId(String objectSkuId) {
            this.objectSkuId = objectSkuId;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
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

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getArtClassName() {
            return artClassName;
        }

        public void setArtClassName(String artClassName) {
            this.artClassName = artClassName;
        }

        public String getColumnTag() {
            return columnTag;
        }

        public void setColumnTag(String columnTag) {
            this.columnTag = columnTag;
        }

        public List<String> getAmskeyWordStr() {
            return amskeyWordStr;
        }

        public void setAmskeyWordStr(List<String> amskeyWordStr) {
            this.amskeyWordStr = amskeyWordStr;
        }

        /**
         * Constant 7 is shared by every document row and differs from the course (13) and recipe
         * (11) rows.
         */
        @Override
        public int getOrder() {
            return 7;
        }
    }

    public static class ResultContent implements IProguardKeeper {
        /**
         * Stored separately from rows and never checked against rows.size(), so for example a page
         * of 10 rows can carry a count of 57.
         */
        private int count;
        /**
         * Package-private, so code in this package can assign null directly and bypass setRows;
         * getRows still hides that by returning an empty list.
         */
        List<SearchDocumentResponseBean.RowObj> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * A new list is built on each call while rows is null, so adding to the result does not
         * change this object.
         */
        public List<SearchDocumentResponseBean.RowObj> getRows() {
            return rows == null ? new ArrayList<SearchDocumentResponseBean.RowObj>() : rows;
        }

        public void setRows(List<SearchDocumentResponseBean.RowObj> rows) {
            this.rows = rows == null ? new ArrayList<SearchDocumentResponseBean.RowObj>() : rows;
        }
    }
}
