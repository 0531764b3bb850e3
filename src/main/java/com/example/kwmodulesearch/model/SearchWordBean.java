/*
 * Holds a word and a separate display text, as the field comments describe, plus a hasGlobal flag
 * that defaults to false.
 */
package com.example.kwmodulesearch.model;

public class SearchWordBean {
    private String word; //点击跳转的关键字
    private String text;//展示文字
    private boolean hasGlobal;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Named isHasGlobal, so bean-style mapping sees the property as hasGlobal.
     */
    public boolean isHasGlobal() {
        return hasGlobal;
    }

    public void setHasGlobal(boolean hasGlobal) {
        this.hasGlobal = hasGlobal;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
