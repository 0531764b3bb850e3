/* Stand-in for SmartRefreshLayout 1.x: the layout as its header and footer are handed it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
