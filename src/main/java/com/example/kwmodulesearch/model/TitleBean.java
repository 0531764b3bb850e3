/*
 * Plain bean carrying a single title string.
 */
package com.example.kwmodulesearch.model;

public class TitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
