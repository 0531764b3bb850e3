/*
 * Holds a mutable list of sub-category nodes; it starts as an empty ArrayList, so getNodeList
 * returns null only if a caller sets null.
 */
package com.example.kwmodulesearch.model;

import java.util.ArrayList;
import java.util.List;

public class NavNodeListHolder {
    private List<NavNodeBean.SubCategoryNode> nodeList = new ArrayList<>();

    public List<NavNodeBean.SubCategoryNode> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NavNodeBean.SubCategoryNode> nodeList) {
        this.nodeList = nodeList;
    }
}
