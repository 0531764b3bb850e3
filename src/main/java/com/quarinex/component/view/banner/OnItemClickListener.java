/*
 * Callback that receives the pager, the clicked page view, its position and the item bound to it.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T extends BannerItem> {
    public void onItemClick(ViewGroup parent, View view, int position, T item);
}
