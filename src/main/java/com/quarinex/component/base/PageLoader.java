/*
 * Abstract loader that fetches one page and reports through RefreshCallback.
 */
package com.quarinex.component.base;

public abstract class PageLoader<T> {

    public abstract void loadPage(int page, int pageSize, RefreshCallback<T> callback);

}
