/*
 * The Companion's newInstance stores the arguments Bundle and the listeners in fields.
 * onViewCreated attaches a FragmentStateAdapter over the items list and registers a page callback.
 * bindAlbumItems replaces the list's contents and, once the pager exists, refreshes it and jumps
 * to the item stored under extra_item. The adapter, the page callback, getCurrentMediaItem and
 * switchCurrentPage all read that one list, so each sees what the last bind put there.
 */
package com.quarinex.album2.internal.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.ui.widget.dragview.AlbumDragScaleView;
import com.quarinex.component.base.KidBaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The preview's pages, one picture page an item, opened at the item the arguments name; the pages
 * can be dragged to scale, a tap goes to the tap callback.
 */
public final class AlbumSelectPagerFragment extends KidBaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * The list object is never replaced, only cleared and refilled, so the adapter holding it sees
     * each bind.
     */
    private final List<MediaItem> items = new ArrayList<>();
    private AlbumPagerListener pagerListener;
    private AlbumDragScaleView.OnDragScaleListener dragScaleListener;
    private Function0<Unit> tapCallback;
    private ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_fragment_select_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlbumDragScaleView dragView = view.findViewById(R.id.drag_core_view);
        // A null listener from newInstance is passed on unchanged.
        dragView.setDragScaleListener(dragScaleListener);
        viewPager = view.findViewById(R.id.view_pager2);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its item and the shared tap callback.
                return AlbumPreviewImageFragment.newInstance(items.get(position), tapCallback);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A position at or past the list's current size is not reported.
                if (pagerListener != null && position < items.size()) {
                    pagerListener.onPageSelected(items.get(position), position);
                }
            }
        });
    }

    /** Shows these items, at the one the arguments name when it is among them. */
    public void bindAlbumItems(List<MediaItem> mediaItems) {
        items.clear();
        if (mediaItems != null) {
            items.addAll(mediaItems);
        }
        // A bind before the view exists only fills the list; the pager then opens at page 0,
        // because the jump below is skipped.
        if (viewPager != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            Bundle args = getArguments();
            MediaItem start = args == null ? null : (MediaItem) args.getParcelable("extra_item");
            // indexOf relies on MediaItem's equals; -1 (start missing or null) leaves the page as
            // it is.
            int index = items.indexOf(start);
            if (index >= 0) {
                // false moves to the page without a scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    public MediaItem getCurrentMediaItem() {
        int position = viewPager == null ? -1 : viewPager.getCurrentItem();
        // Returns null before the view exists or when the list is empty.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void switchCurrentPage(MediaItem item) {
        int index = items.indexOf(item);
        if (index >= 0 && viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public interface AlbumPagerListener {
        void onPageSelected(MediaItem item, int position);

        void onVideoPlay(boolean play);
    }

    public static final class Companion {
        private Companion() {
        }

        public AlbumSelectPagerFragment newInstance(Bundle args, AlbumPagerListener pagerListener,
                                                    AlbumDragScaleView.OnDragScaleListener dragScaleListener, Function0<Unit> tapCallback) {
            AlbumSelectPagerFragment fragment = new AlbumSelectPagerFragment();
            fragment.setArguments(args);
            // The listeners and the callback are kept only in fields; of all of this, only the
            // arguments are in the Bundle.
            fragment.pagerListener = pagerListener;
            fragment.dragScaleListener = dragScaleListener;
            fragment.tapCallback = tapCallback;
            return fragment;
        }
    }
}
