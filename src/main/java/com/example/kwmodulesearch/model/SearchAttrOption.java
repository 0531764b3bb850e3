/*
 * Holds three values as a Serializable bean: an attribute text, an option text and an int option
 * index, which defaults to 0.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;

public class SearchAttrOption implements Serializable {
    private String attrText;
    private String optionText;
    private int optionIndex;

    /**
     * Accessor names lower-case the inner words (getAttrtext, not getAttrText), so bean-style
     * mapping by property name sees attrtext, optiontext and optionindex.
     */
    public String getAttrtext() {
        return attrText;
    }

    public void setAttrtext(String attrText) {
        this.attrText = attrText;
    }

    public String getOptiontext() {
        return optionText;
    }

    public void setOptiontext(String optionText) {
        this.optionText = optionText;
    }

    public int getOptionindex() {
        return optionIndex;
    }

    public void setOptionindex(int optionIndex) {
        this.optionIndex = optionIndex;
    }
}
