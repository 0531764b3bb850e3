package com.quarinex.materiallibrary;

import java.util.List;

/**
 * One page of a list: REFRESH replaces what is shown, LOAD_MORE appends to it.
 */
public class PagedResult<T> {
    public enum LoadType { REFRESH, LOAD_MORE }

    private LoadType level = LoadType.REFRESH;
    private List<T> data;

    public void setLevel(LoadType level) {
        this.level = level;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isRefresh() {
        return level == LoadType.REFRESH;
    }
}
