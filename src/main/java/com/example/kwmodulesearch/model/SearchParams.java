/*
 * Serializable holder for search request parameters: paging start and row count, the keyword, a
 * version tag, a device source code, a page source and the user id. The defaults are start 0, rows
 * "10" and devsource 10, with a fixed version string. Two constructors exist: one takes the filter
 * text as the keyword, and one leaves the keyword null.
 */
package com.example.kwmodulesearch.model;

import android.text.TextUtils;

import app.search.track.SearchUtils;

import java.io.Serializable;

public class SearchParams implements Serializable {
    private int start = 0;
    /**
     * The row count is kept as a string rather than an int.
     */
    private String rows = "10";
    private String keyStr;

    private String version = "v20250930";
    private int devsource = 10;
    private String pagesource;
    private String userId;

    public SearchParams(String mFilter) {
        keyStr = mFilter;
    }

    public SearchParams() {
    }

    public int getDevsource() {
        return devsource;
    }

    public void setDevsource(int devsource) {
        this.devsource = devsource;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        // The getter overwrites any value given to setUserId: on each call it re-reads the uid
        // from SearchUtils, uses "0" when that uid is null or empty, and stores the result.
        userId = !TextUtils.isEmpty(SearchUtils.getUid()) ? SearchUtils.getUid() : "0";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPagesource() {
        return pagesource;
    }

    public void setPagesource(String pagesource) {
        this.pagesource = pagesource;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
