package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The hot-word answer of the result page: rows of words, some with a picture. */
public class HotwordModel implements IProguardKeeper {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements IProguardKeeper {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }
    }
}
