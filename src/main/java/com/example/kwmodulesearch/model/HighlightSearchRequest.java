/*
 * Holds a keyword search request with paging defaults of start 0, 10 rows and size 100. tagPre and
 * tagPost default to an opening and closing HTML font tag that colours text #FF397E. The keyword
 * comes from the constructor, and source has no default.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;

public class HighlightSearchRequest implements Serializable {
    private String keyword;

    private int size = 100;

    private int start = 0;

    private int rows = 10;

    /**
     * The two tags form one pair; replacing tagPre without tagPost would leave an unbalanced font
     * element in any text wrapped with them.
     */
    private String tagPre = "<font color='#FF397E'>";
    private String tagPost = "</font>";
    private String version = "v20250930";
    public HighlightSearchRequest(String keyword){
        this.keyword = keyword;
    }
    /**
     * Unlike CommunitySearchRequest, which defaults source, this one stays null until setSource is
     * called.
     */
    private String source;
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
