/*
 * Pager adapter base whose subclasses create pages from both a position and an index.
 */
package com.quarinex.component.view.banner;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class IndexedPagerAdapter extends PagerAdapter {

	public abstract Object createItem(ViewGroup parent, int position, int index);
}
