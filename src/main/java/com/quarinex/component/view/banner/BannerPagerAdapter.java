/*
 * Adapts a list of banner items to a ViewPager, one page per item. instantiateItem passes each
 * item to the subclass's createView, and the view it returns is the page key: isViewFromObject
 * compares it by identity and destroyItem removes it from the container. A null list counts as
 * zero pages.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BannerPagerAdapter<T extends BannerItem> extends PagerAdapter {
    protected List<T> items = null;
    protected OnItemClickListener<T> listener;

    public BannerPagerAdapter(List<T> items, OnItemClickListener<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    public BannerPagerAdapter(OnItemClickListener<T> listener) {
        this(null, listener);
    }

    /**
     * Keeps the given list by reference and notifies the pager, which then reads getCount again.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        return createView(parent, position, items.get(position));
    }

    /**
     * Implementations must add the view to parent themselves, because destroyItem later removes it
     * from that container.
     */
    public abstract View createView(ViewGroup parent, int position, T item);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getData() {
        return items;
    }
}
