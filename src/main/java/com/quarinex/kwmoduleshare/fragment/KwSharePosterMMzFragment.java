/*
 * Shows a horizontally paging strip of share posters built from a ShareEntity, and supplies share
 * image bytes from whichever poster is currently snapped into view. onViewCreated fills viewList,
 * hands it to a ShareAdapter, and attaches a KwSharePosterScrollListener that writes the snapped
 * position back through setCurrentIndex, which loadImageBytes then reads. A
 * KwSwitchQrMiniCodeEvent flips isMini and pushes the inverted flag into mQrLiveData, the LiveData
 * given to every poster. pageParams is refilled on each onResume and reused by every tracking
 * call, including the listener's. The entity must be set before the view is created, or no posters
 * are built.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.view.KwShareMMzPosterHallView;
import com.quarinex.kwmoduleshare.view.KwShareMMzPosterHotRankView;
import com.quarinex.kwmoduleshare.view.KwShareMMzzPosterView;

import app.component.core.AppContainer;
import com.quarinex.kwmoduleshare.ShareHelper;
import app.track.TrackProxy;
import app.track.Tracker;
import adapter.ShareAdapter;
import event.KwSwitchQrMiniCodeEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KwSharePosterMMzFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Starts at 0, matching the first poster before any scroll has settled.
     */
    private int currentIndex;
    /**
     * True until the first switch event arrives; kept as the negation of the value pushed into
     * mQrLiveData.
     */
    private boolean isMini;
    /**
     * Has no value until the first switch event; the same instance goes to every poster created in
     * onViewCreated.
     */
    private MutableLiveData<Boolean> mQrLiveData;
    /**
     * Holds surl and activeid; event-specific keys go into copies so this map stays limited to
     * those two.
     */
    private final HashMap<String, String> pageParams;
    private ShareEntity mShareEntity;
    /**
     * Poster views in display order; this same list is passed to ShareAdapter, and its indexes are
     * checked against the snapped position.
     */
    private final List<ShareBuilder.ImageLoader> viewList;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets the entity before returning, so it is in place when onViewCreated builds the
         * posters; without it viewList stays empty and loadImageBytes falls back to an empty byte
         * array.
         */
        public final KwSharePosterMMzFragment getInstance(ShareEntity shareEntity) {
            KwSharePosterMMzFragment kwSharePosterMMzFragment = new KwSharePosterMMzFragment();
            kwSharePosterMMzFragment.setShareEntity(shareEntity);
            return kwSharePosterMMzFragment;
        }
    }

    public KwSharePosterMMzFragment() {
        this.viewList = (List) new ArrayList();
        this.pageParams = new HashMap<>();
        this.isMini = true;
        this.mQrLiveData = new MutableLiveData<>();
    }

    /**
     * Looks the view up on every call and returns null before onCreateView or after the view is
     * gone, which is why each caller null-checks the result.
     */
    private final RecyclerView getRecyclerView() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    public final HashMap<String, String> getPageParams() {
        return this.pageParams;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * The scroll listener sets this to the snapped adapter position. loadImageBytes indexes
     * viewList with it, so it has to stay within viewList's size.
     */
    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setShareEntity(ShareEntity shareEntity) {
        this.mShareEntity = shareEntity;
    }

    public final boolean isSelectMiniType() {
        return this.isMini;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered from onCreate to onDestroy, so switch events can arrive while no view exists;
        // the handler touches only LiveData and tracking, not views.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        String surl;
        String link;
        super.onResume();
        HashMap<String, String> hashMap = this.pageParams;
        ShareEntity shareEntity = this.mShareEntity;
        String empty = "";
        // A missing entity or a null original link falls back to an empty surl rather than leaving
        // the key out.
        if (shareEntity == null || (surl = shareEntity.getOriginalLink()) == null) {
            surl = empty;
        }
        hashMap.put("surl", surl);
        HashMap<String, String> hashMap2 = this.pageParams;
        ShareEntity shareEntity2 = this.mShareEntity;
        if (shareEntity2 == null || (link = shareEntity2.getOriginalLink()) == null) {
            link = empty;
        }
        // The active id is derived from the same original link; a null result is stored as an
        // empty string.
        String activeId = ShareHelper.getActiveId(link);
        if (activeId == null) {
            activeId = empty;
        }
        hashMap2.put("activeid", activeId);
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                // Each builder call may return null; the chain then stops and no click event is
                // posted for this resume.
                if (tracker != null && (tracker = tracker.setBizType("001")) != null
                        && (tracker = tracker.setBlockId("121014271")) != null
                        && (tracker = tracker.setPageParam(this.pageParams)) != null) {
                    tracker.postClickEvent();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.share_mmz_fragment_poster, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView2 = getRecyclerView();
        if (recyclerView2 != null) {
            // Orientation 0 is horizontal and not reversed, so posters page left to right.
            recyclerView2.setLayoutManager(new LinearLayoutManager(requireActivity(), 0, false));
        }
        RecyclerView recyclerView3 = getRecyclerView();
        if (recyclerView3 != null) {
            recyclerView3.setNestedScrollingEnabled(false);
        }
        RecyclerView recyclerView4 = getRecyclerView();
        if (recyclerView4 != null) {
            recyclerView4.setHasFixedSize(true);
        }
        // The list outlives the view, so clearing it keeps a recreated view from appending a
        // second set of posters.
        this.viewList.clear();
        ShareEntity shareEntity = this.mShareEntity;
        if (shareEntity != null) {
            // Hot-rank style gives three posters (two hot-rank, the second set to style 2, then
            // the final one) at indexes 0, 1 and 2; any other style gives a hall poster and the
            // final one at 0 and 1.
            if (ShareHelper.isHotRankStyle(shareEntity)) {
                KwShareMMzPosterHotRankView kwShareMMzPosterHotRankView = new KwShareMMzPosterHotRankView(requireActivity());
                kwShareMMzPosterHotRankView.setShareEntity(shareEntity, (LiveData<Boolean>) this.mQrLiveData);
                this.viewList.add(kwShareMMzPosterHotRankView);
                KwShareMMzPosterHotRankView kwShareMMzPosterHotRankView2 = new KwShareMMzPosterHotRankView(requireActivity());
                kwShareMMzPosterHotRankView2.setMStyle(2);
                kwShareMMzPosterHotRankView2.setShareEntity(shareEntity, (LiveData<Boolean>) this.mQrLiveData);
                this.viewList.add(kwShareMMzPosterHotRankView2);
            } else {
                KwShareMMzPosterHallView kwShareMMzPosterHallView = new KwShareMMzPosterHallView(requireActivity());
                kwShareMMzPosterHallView.setShareEntity(shareEntity, (LiveData<Boolean>) this.mQrLiveData);
                this.viewList.add(kwShareMMzPosterHallView);
            }
            KwShareMMzzPosterView kwShareMMzzPosterView = new KwShareMMzzPosterView(requireActivity());
            kwShareMMzzPosterView.setShareEntity(shareEntity, (LiveData<Boolean>) this.mQrLiveData);
            this.viewList.add(kwShareMMzzPosterView);
        }
        ShareAdapter shareAdapter = new ShareAdapter(this.viewList);
        ShareAdapter.ItemDecoration itemDecoration = new ShareAdapter.ItemDecoration(0.55f);
        RecyclerView recyclerView5 = getRecyclerView();
        if (recyclerView5 != null) {
            recyclerView5.addItemDecoration(itemDecoration);
        }
        RecyclerView recyclerView6 = getRecyclerView();
        if (recyclerView6 != null) {
            recyclerView6.setAdapter(shareAdapter);
        }
        // The snap helper settles one poster per swipe; the scroll listener gets the same instance
        // so it can ask which view was snapped.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(getRecyclerView());
        RecyclerView recyclerView7 = getRecyclerView();
        if (recyclerView7 != null) {
            recyclerView7.addOnScrollListener(new KwSharePosterScrollListener(snapHelper, this));
        }
    }

    @Override
    public Observable<byte[]> loadImageBytes(String channel) {
        ShareBuilder.ImageLoader imageLoader;
        Observable<byte[]> loadImageBytes;
        Observable<byte[]> observable;
        // An index past the end yields null instead of throwing; for example index 2 with only the
        // hall and final posters (size 2) ends up returning an empty byte array.
        Object current = this.currentIndex < this.viewList.size() ? this.viewList.get(this.currentIndex) : null;
        if (current instanceof ShareBuilder.ImageLoader) {
            imageLoader = (ShareBuilder.ImageLoader) current;
        } else {
            imageLoader = null;
        }
        // Both a non-loader item and a poster returning a null Observable lead to the empty-array
        // fallback, so this method never returns null.
        if (imageLoader == null || (loadImageBytes = imageLoader.loadImageBytes(channel)) == null) {
            observable = null;
        } else {
            observable = loadImageBytes;
        }
        if (observable != null) {
            return observable;
        }
        return Observable.just(new byte[0]);
    }

    public final void onEventMainThread(KwSwitchQrMiniCodeEvent event) {
        // The copy receives categoryid, so the shared pageParams are not changed by this event.
        HashMap hashMap = new HashMap(this.pageParams);
        boolean mini = false;
        // A null event counts as not mini.
        if (event != null && event.isMini()) {
            mini = true;
        }
        this.isMini = mini;
        // The LiveData gets the inverse of mini: a mini event pushes false, any other pushes true.
        this.mQrLiveData.setValue(Boolean.valueOf(!mini));
        // categoryid is 1 for mini and 2 otherwise, sent only as source params alongside the
        // unchanged page params.
        hashMap.put("categoryid", mini ? "1" : "2");
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null && (tracker = tracker.setBizType("001")) != null
                        && (tracker = tracker.setBlockId("121014271")) != null
                        && (tracker = tracker.setKeyword("200001")) != null
                        && (tracker = tracker.setPageParam(this.pageParams)) != null
                        && (tracker = tracker.setSourceParam(hashMap)) != null) {
                    tracker.postPageEvent();
                }
            }
        }
    }

    // Nothing to clear.
    public void reset() {
    }
}
