/*
 * Carries a keyword search request with fixed defaults: paging from 0 with 10 rows, a size of 100,
 * a content type of "1", empty tagPre and tagPost, and a comma-separated field list in fls. Only
 * the keyword comes through the constructor; every other value keeps its default until its setter
 * replaces it. The class is Serializable and holds no logic beyond getters and setters.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;

public class CommunitySearchRequest implements Serializable {
    private String source = "shequ";

    private int start = 0;

    private int rows = 10;

    /**
     * One comma-separated string, not a list, so setFls replaces the whole set of names at once.
     */
    private String fls = "titleText,id,artContent,coverPath,minutes,readNum,amskeywordstr,count,rows";
    private int size = 100;

    private String contentType = "1";
    /**
     * Both tags default to empty strings here, whereas HighlightSearchRequest defaults them to a
     * font tag pair.
     */
    private String tagPre = "";
    private String tagPost = "";
    private String version = "v20250930";

    /**
     * Sets only the keyword. keyword is declared further down, but that placement does not matter;
     * it is null until this constructor assigns it.
     */
    public CommunitySearchRequest(String keyword){
        this.keyword = keyword;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    private String keyword;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFls() {
        return fls;
    }

    public void setFls(String fls) {
        this.fls = fls;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getTagPre() {
        return tagPre;
    }

    public void setTagPre(String tagPre) {
        this.tagPre = tagPre;
    }

    public String getTagPost() {
        return tagPost;
    }

    public void setTagPost(String tagPost) {
        this.tagPost = tagPost;
    }
}
