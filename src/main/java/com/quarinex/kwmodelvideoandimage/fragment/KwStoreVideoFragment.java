/*
 * Shows a store's videos one item at a time in a paging list. After a scroll settles on a single
 * item, and after each load when the list is at its top, that item starts playing. Pages come from
 * loadData, which calls StoreVideoApi with the store id, the page size, optional account fields
 * and a time_stamp cursor. The results become Ordered items, and a MoreItemModel is appended once
 * a page comes back short. onStop, onDestroy and the public helpers act only on the holder at the
 * first visible position.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.StoreVideoApi;

import app.component.core.AppContainer;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.PageLoader;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmodelvideoandimage.model.KwStoreVideoResponseModel;
import com.quarinex.kwmodelvideoandimage.model.MoreItemModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.AppInfo;

public class KwStoreVideoFragment extends RefreshListFragment<Ordered> implements VideoListAdapter.VideoPlayListener {
    /**
     * Sent as the request limit and used to decide whether another page follows: exactly 10 items
     * means more may follow.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The cursor is the time_stamp of the last item in the most recent non-empty response. It
     * stays 0 until one arrives.
     */
    private long timeStamp;
    /**
     * Set only through newInstance, not stored in the fragment arguments.
     */
    private String storeId;

    @NonNull
    public static KwStoreVideoFragment newInstance(String storeId) {
        KwStoreVideoFragment fragment = new KwStoreVideoFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }

    private void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Snaps each scroll so that it comes to rest on a single item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(getRecyclerView());
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The casts assume the list uses a LinearLayoutManager.
                    int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    int lastPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
                    // Plays only when the first and last visible positions are equal, meaning
                    // exactly one item is on screen. On an empty list both positions are -1, no
                    // holder is found, and nothing plays.
                    if (currentPosition == lastPosition) {
                        RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
                        if (vh instanceof VideoListAdapter.VideoViewHolder) {
                            ((VideoListAdapter.VideoViewHolder) vh).startPlay();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void finishLoading() {
        super.finishLoading();
        // 处理初始状态
        getRecyclerView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so it runs once for each
                // finishLoading.
                getRecyclerView().getViewTreeObserver().removeOnPreDrawListener(this);
                int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                // Autoplay after a load happens only when the list sits at position 0. If the list
                // is scrolled elsewhere, nothing starts here.
                if (currentPosition == 0) {
                    RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
                    if (vh instanceof VideoListAdapter.VideoViewHolder) {
                        ((VideoListAdapter.VideoViewHolder) vh).startPlay();
                    }
                }
                // Returning false cancels the current drawing pass.
                return false;
            }
        });
    }

    @Override
    protected ItemAdapter<Ordered> createAdapter() {
        return new VideoListAdapter(getContext(), this);
    }

    @Override
    protected boolean enableLoadMore() {
        // Loading further pages through the base list is turned off here.
        return false;
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    protected PageLoader<Ordered> createDataLoader() {
        return new PageLoader<Ordered>() {
            @Override
            public void loadPage(int page, int limit, RefreshCallback<Ordered> callback) {
                // Forwards each page request from the base list to loadData.
                loadData(page, limit, callback);
            }
        };
    }

    /**
     * Paging is by cursor. The time_stamp of the last item received is sent with the next request,
     * except for page 0 (a refresh), which asks for the newest items.
     */
    private void loadData(final int page, int limit, final RefreshCallback<Ordered> callback) {
        // Every value in the map is a String, and the limit is converted to one.
        Map parameter = new HashMap(16);
        parameter.put("store_id", storeId);
        parameter.put("limit_num", String.valueOf(limit));
        // uid and skey are sent only when an account exists and that field is non-empty. Each
        // field is checked on its own.
        if (AppContainer.getInstance().getAuthAccount() != null) {
            if (!AppInfo.isEmpty(AppContainer.getInstance().getAuthAccount().getUid())) {
                parameter.put("uid", AppContainer.getInstance().getAuthAccount().getUid());
            }
            if (!AppInfo.isEmpty(AppContainer.getInstance().getAuthAccount().getSkey())) {
                parameter.put("skey", AppContainer.getInstance().getAuthAccount().getSkey());
            }
        }
        // timeStamp 0 means no cursor has been received yet. The first request and a refresh
        // (page 0) go out without time_stamp.
        if (page != 0 && timeStamp != 0) {
            parameter.put("time_stamp", String.valueOf(timeStamp));
        }
        ApiClient.create(StoreVideoApi.class)
                .getStoreVideoList(parameter)
                .compose(((KidBaseActivity) getActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KwStoreVideoResponseModel>() {
                    @Override
                    public void accept(KwStoreVideoResponseModel response) throws Exception {
                        List<KwStoreVideoResponseModel.DataBean> dataBeans = response.getData();
                        List<Ordered> dataList = new ArrayList<Ordered>();
                        if (dataBeans != null && !dataBeans.isEmpty()) {
                            int size = dataBeans.size();
                            for (int i = 0; i < size; i++) {
                                // Only the last item's time_stamp is kept, and it becomes the
                                // cursor for the next request.
                                if (i == size - 1) {
                                    timeStamp = dataBeans.get(i).getTime_stamp();
                                }
                                dataList.add(dataBeans.get(i));
                            }
                            // A full page passes page+1 as the second argument. Example: 7 items
                            // pass page again, with a MoreItemModel added as the last row.
                            if (size == PAGE_SIZE) {
                                callback.onSuccess(page, page + 1, dataList);
                            } else {
                                dataList.add(new MoreItemModel());
                                callback.onSuccess(page, page, dataList);
                            }
                        } else {
                            // An empty refresh (page 0) yields an empty list with no footer. An
                            // empty later page yields only the MoreItemModel footer.
                            if (page != 0) {
                                dataList.add(new MoreItemModel());
                            }
                            callback.onSuccess(page, page, dataList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure is reported as a new KidException, without the original
                        // throwable.
                        callback.onError(new KidException());
                    }
                });
    }

    /**
     * Stops playback in the holder at the first visible position. onStop calls it.
     */
    public void stopLoadingAnimation() {
        int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof VideoListAdapter.VideoViewHolder) {
            ((VideoListAdapter.VideoViewHolder) vh).stopPlay();
        }
    }

    public void onClear() {
        int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof VideoListAdapter.VideoViewHolder) {
            ((VideoListAdapter.VideoViewHolder) vh).clear();
        }
    }

    /**
     * Only the holder at the first visible position is updated, with the storeId given here.
     */
    public void updateVisibleItem(String storeId, boolean isFavoriteSuccess) {
        int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof VideoListAdapter.VideoViewHolder) {
            if (isFavoriteSuccess) {
                ((VideoListAdapter.VideoViewHolder) vh).onFavoriteSuccess(storeId);
            } else {
                ((VideoListAdapter.VideoViewHolder) vh).onFavoriteCancel(storeId);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoadingAnimation();
    }

    @Override
    public void onDestroy() {
        // Releases the visible holder's player before super.onDestroy.
        int currentPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof VideoListAdapter.VideoViewHolder) {
            ((VideoListAdapter.VideoViewHolder) vh).release();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginRequired() {
        openLogin(provideId(), 0);
    }

}
