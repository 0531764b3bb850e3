package com.quarinex.kwmoduleopenness.model;

import java.util.List;

/**
 * One loaded page of a product list: its number (0 is the first), whether another page follows,
 * and the page's items.
 */
public class OpenWrapperModel<T> {
    private final int page;
    private final boolean next;
    private final List<T> items;

    public OpenWrapperModel(int page, boolean next, List<T> items) {
        this.page = page;
        this.next = next;
        this.items = items;
    }

    public int getPage() {
        return page;
    }

    public boolean getNext() {
        return next;
    }

    public List<T> getItems() {
        return items;
    }
}
