/*
 * Full-screen pager that previews a list of Photo items, each shown by a fragment chosen in
 * PreviewFragmentFactory, with a title bar, page counter, back button, page dots and delete action
 * that a PreviewConfig turns on or off. start() packs the list and config into the intent.
 * onCreate reads the config and wires the views in onConfirm, then onComplete loads the list,
 * clamps the starting index and fills in the title and dots. Deleting posts the current index on
 * the event bus, drops that item and rebuilds the pages, and the screen finishes once none remain.
 */
package com.quarinex.ss.util.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.album.model.Photo;
import com.quarinex.appshell.R;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.ss.ui.product.view.DotLinearLayout;

import event.IntHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewActivity extends BaseActivity {

    public static final String EXTRA_LIST = "extra_list";
    public static final String EXTRA_CONFIG = "extra_config";

    private PreviewConfig config;

    private ViewPager viewPager;
    private DotLinearLayout dotLayout;
    private PhotoPagerAdapter adapter;
    /**
     * Backing list for the adapter; it is filled only from the intent and nulled in onDestroy,
     * after which getCount reports zero.
     */
    private List<Photo> photos = new ArrayList<>();

    public static void start(Activity activity, ArrayList<Photo> photoList, PreviewConfig config) {
        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        // A null config is replaced by the all-defaults PreviewConfig, so the activity always
        // receives one.
        intent.putExtra(EXTRA_CONFIG, config == null ? new PreviewConfig() : config);
        intent.putParcelableArrayListExtra(EXTRA_LIST, photoList);
        // With CLEAR_TOP, a preview already in the task is brought forward and anything above it
        // is closed, instead of a second preview being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Order matters: onComplete uses the config, adapter and viewPager that onConfirm sets up.
        onConfirm();
        onComplete();
    }

    @Override
    protected void onDestroy() {
        if (photos != null) {
            photos.clear();
            photos = null;
        }
        super.onDestroy();
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
    }

    private void onConfirm() {
        config = getIntent().getParcelableExtra(MediaPreviewActivity.EXTRA_CONFIG);
        setupTitleBar();
        dotLayout = (DotLinearLayout) findViewById(R.id.dot_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_image);
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // On every page change, refresh the title counter, the delete action and the dot position
        // for the new page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bindBackListener(position);
            }
        });
    }

    private void setupTitleBar() {
        if (config != null && config.isShowTitleBar()) {
            initTitleBar(R.id.layout_titlebar);
            titleBar.setBackgroudRes(R.color.common_transparent_80);
            titleBar.setBottomLineVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftActionRes(R.drawable.product_detail_back_white);
            titleBar.setRightActionRes(R.drawable.image_delete_icon);
            titleBar.setTitleTextColor(android.R.color.white);
            titleBar.setRightActionVisibility(View.VISIBLE);
            titleBar.setRightActionListener(this);
        }
    }

    private void onComplete() {
        List<Photo> photoList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        // Nothing to show, so the screen closes at once and the rest of the setup never runs.
        if (photoList == null || photoList.isEmpty()) {
            finish();
            return;
        }
        int pos;
        pos = config.getIndex();
        // Clamps the requested index into 0..size-1; for example, index 7 with three photos gives
        // min(7, 2) = 2, and a negative index becomes 0.
        pos = Math.min(pos, photoList.size() - 1);
        pos = Math.max(0, pos);
        // Items are copied and the adapter notified before setCurrentItem, so the pager has pages
        // to move to.
        photos.addAll(photoList);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pos);
        setTitleText(buildTitle(pos, photos.size()));
        setLetfBackVisibility(config.isShowBack() ? View.VISIBLE : View.INVISIBLE);
        bindBackListener(0);
        if (dotLayout != null && config.isShowDotView()) {
            dotLayout.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
            dotLayout.setPageCount(photos.size());
            dotLayout.setPageScroll(pos);
        }
    }

    private void deleteCurrentPhoto() {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Posted before removal, so the IntHolder carries the index of the item about to be
        // deleted.
        EventBusHelper.post(new IntHolder(viewPager.getCurrentItem()));
        photos.remove(viewPager.getCurrentItem());
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
        // keeping fragments that would now point at shifted items.
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            finish();
            return;
        }
        // The current item is read again after the change, because removing the last page moves
        // the pager back one page.
        setTitleText(buildTitle(viewPager.getCurrentItem(), photos.size()));
        if (dotLayout != null && config.isShowDotView()) {
            dotLayout.setPageCount(photos.size());
            dotLayout.setPageScroll(viewPager.getCurrentItem());
            dotLayout.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The title uses the pager's current item while the dots use the pos argument; the two agree
     * when onPageSelected calls it.
     */
    private void bindBackListener(int pos) {
        setTitleText(buildTitle(viewPager.getCurrentItem(), photos.size()));
        setRightActionVisibility(config.isCanDel() ? View.VISIBLE : View.INVISIBLE);
        if (dotLayout != null && config.isShowDotView()) {
            dotLayout.setPageScroll(pos);
        }
    }

    private String buildTitle(int pos, int total) {
        // Passes a 1-based page number and the total, so pos 0 of 4 formats with 1 and 4; returns
        // empty text when showTitle is false.
        return !config.isShowTitle() ? "" : getString(R.string.album_title_text_format, (pos + 1), total);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title bar's right action, wired in setupTitleBar, deletes; every click still
        // reaches the base handler first.
        if (v.getId() == R.id.title_right_action) {
            deleteCurrentPhoto();
        }
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PreviewFragmentFactory.createFragment(photos.get(position));
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate all fragments on each
         * notifyDataSetChanged, which deletion relies on.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
