/*
 * Abstract full-screen pager that shows a list of items, one page each, under a title bar with
 * back and check buttons and a position counter. Subclasses supply the items, bind each page's
 * view and handle back and check presses; initData copies the items once and opens at the index
 * passed in the intent. Each page is an ImageFragment that holds only its index and calls back
 * into the hosting activity to be bound, so the activity's items list is what every page draws
 * from.
 */
package com.quarinex.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePreviewActivity<T> extends AlbumBaseActivity implements OnPhotoTapListener,
        OnOutsidePhotoTapListener {
    protected View titleBar;
    protected ImageView backButton;
    protected ImageView checkButton;
    protected TextView titleView;
    protected ViewPager viewPager;
    /**
     * Owned copy of getItems(); the adapter counts pages from it and removeItem shrinks it.
     */
    protected List<T> items = new ArrayList<T>();
    protected int currentIndex ;
    protected ImagePreviewAdapter pagerAdapter;
	@Override
    public int getLayoutId() {
    	
	    return R.layout.album_preview;
    }

	@Override
    public void initView(View view) {
		titleBar = findViewById(R.id.layout_titlebar);
		backButton = (ImageView) findViewById(R.id.img_back);
		checkButton = (ImageView) findViewById(R.id.img_check);
		titleView = (TextView) findViewById(R.id.tv_title);
		viewPager = (ViewPager) findViewById(R.id.vp_image);
		// initData relies on this adapter already being attached when it notifies and sets the
		// current item.
		pagerAdapter = new ImagePreviewAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// Of the three callbacks only onPageSelected does work; it forwards to onPageChanged.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				onPageChanged(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentIndex = getIntent().getIntExtra("index", 0);
        final List<T> list = getItems();
        if(list != null && !list.isEmpty()) {
            // Clamps the intent's index into range: index 7 with 3 items gives min(7, 2) = 2, and
            // -1 gives 0.
            currentIndex = Math.max(0, Math.min(currentIndex, list.size() - 1));
            items.addAll(list);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex);
            updateTitle(currentIndex, items.size());
        } else {
            // With no items there is nothing to page through, so the screen closes at once.
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    protected abstract void onBindImage(View contentView, Bundle savedInstanceState, int index);

    protected abstract List<T> getItems();

    protected abstract void onComplete();

    protected abstract void onCheckClick();

    /**
     * Every page is rebuilt after removal because getItemPosition returns POSITION_NONE; removing
     * the last item finishes the activity, otherwise the title is recomputed from the pager's
     * current page.
     */
    protected void removeItem(int index) {
        items.remove(index);
        pagerAdapter.notifyDataSetChanged();
        if(pagerAdapter.getCount() == 0) {
            finish();
        } else {
            updateTitle(viewPager.getCurrentItem(), items.size());
        }
    }

    protected void updateTitle(int i, int total) {
        // Shows a one-based position: index 0 of 5 reads 1/5.
        titleView.setText(String.format("%d/%d", i + 1, total));
    }

    /**
     * A tap on or outside the photo closes the preview without calling onComplete.
     */
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    public void onOutsidePhotoTap(ImageView view) {
        finish();
    }

    protected void onPageChanged(int i) {
        // Uses viewPager.getCurrentItem() rather than the index argument for the title.
        updateTitle(viewPager.getCurrentItem(), items.size());
    }

    public class ImagePreviewAdapter extends FragmentStatePagerAdapter {

        public ImagePreviewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return ImageFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are recreated after a data change
            return -2;
        }
    }

    /**
     * Stores only its index in arguments, so a fragment recreated from saved state restores the
     * same position.
     */
    public static class ImageFragment extends Fragment {
        private int imageIndex;

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            imageIndex = getArguments().getInt("index");
        }

        public static ImageFragment newInstance(int index) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent; the pager attaches the returned view itself.
            return inflater.inflate(R.layout.album_fragment_scale_image, null,false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Must be hosted by an ImagePreviewActivity, because binding is delegated to the host
            // through a cast.
            super.onViewCreated(view, savedInstanceState);
            ((ImagePreviewActivity)getContext()).onBindImage(view, savedInstanceState, imageIndex);
        }
    }
}
