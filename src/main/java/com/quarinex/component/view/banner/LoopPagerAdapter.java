/*
 * Wraps another PagerAdapter so the pager appears to loop. With two or more real pages it reports
 * one extra virtual page before the first and one after the last, and it maps virtual positions
 * back to real ones. Most other calls, including data-set observers and saved state, go straight
 * to the wrapped adapter.
 */
package com.quarinex.component.view.banner;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {

	private PagerAdapter adapter;

	LoopPagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int toRealPosition(int position) {
		int realCount = getRealCount();
		// With zero or one real page no extra pages are added, so every position maps to 0.
		if (realCount <= 1) {
			return 0;
		}
		// Shifts by one for the leading extra page and wraps negatives. With 3 real pages, virtual
		// positions 0 to 4 map to 2, 0, 1, 2, 0.
		int realPosition = (position - 1) % realCount;
		if (realPosition < 0) {
			realPosition += realCount;
		}

		return realPosition;
	}

	@Override
	public int getCount() {
		// Zero or one real page is passed through as is, and n real pages give n + 2.
		return adapter.getCount() <= 1 ? adapter.getCount() : adapter.getCount() + 2;
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	public PagerAdapter getRealAdapter() {
		return adapter;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wrapped adapters of type FragmentPagerAdapter or FragmentStatePagerAdapter get the virtual position unchanged; all others get
		// the real position.
		int virtualPosition = ((adapter instanceof FragmentPagerAdapter)
                || (adapter instanceof FragmentStatePagerAdapter)) ? position
				: toRealPosition(position);

		return adapter.instantiateItem(container, virtualPosition);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same mapping as instantiateItem, so the wrapped adapter removes the page at the
		// position where it created it.
		int virtualPosition = ((adapter instanceof FragmentPagerAdapter)
                || (adapter instanceof FragmentStatePagerAdapter)) ? position
				: toRealPosition(position);

		adapter.destroyItem(container, virtualPosition, object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		adapter.finishUpdate(container);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		adapter.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		adapter.startUpdate(container);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		adapter.setPrimaryItem(container, position, object);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		return adapter.getItemPosition(object);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are registered on the wrapped adapter, so its own notifyDataSetChanged reaches
		// the pager directly.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return adapter.getPageTitle(position);
	}

	@Override
	public float getPageWidth(int position) {
		return adapter.getPageWidth(position);
	}
}
