/* Stand-in for SmartRefreshLayout 1.x: the pull-up (load more) footer. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the no-more-data look; true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
