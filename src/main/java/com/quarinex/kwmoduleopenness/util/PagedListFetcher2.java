package com.quarinex.kwmoduleopenness.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Loads a page list through the loader (page, done): the first page at once and again on a pull
 * to refresh, which ends when the loader reports done.
 */
public final class PagedListFetcher2 {

    public PagedListFetcher2(SmartRefreshLayout refreshLayout, Function2<Integer, Function1<? super Boolean, Unit>, Unit> loader) {
        Function1<Boolean, Unit> done = success -> {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return Unit.INSTANCE;
        };
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> loader.invoke(0, done));
        }
        loader.invoke(0, done);
    }
}
