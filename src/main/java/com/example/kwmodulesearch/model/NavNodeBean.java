package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The sub-categories of one category-page navigation entry (detailSearchNavList2). */
public class NavNodeBean implements IProguardKeeper {

    public static class SubCategory implements IProguardKeeper {
        private List<SubCategoryNode> nodeList;

        public List<SubCategoryNode> getNodeList() {
            return nodeList;
        }
    }

    public static class SubCategoryNode implements IProguardKeeper {
    }
}
