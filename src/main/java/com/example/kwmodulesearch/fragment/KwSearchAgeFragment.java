package com.example.kwmodulesearch.fragment;

import app.search.track.SearchNavType;

import app.component.core.AppContainer;

import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\b"}, d2 = {"Lcom/example/kwmodulesearch/fragment/VelleTroAgeFragment;", "Lcom/example/kwmodulesearch/fragment/AbstractVelleTroNavFragment;", "()V", "fragmentNavType", "Lcom/example/kwmodulesearch/util/SearchNavType;", "onResume", "", "Companion", "kwmodulesearch_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class KwSearchAgeFragment extends AbstractKwSearchNavFragment {
    public static final KwSearchAgeFragment.Companion companion = new KwSearchAgeFragment.Companion(null);

    @Override
    public SearchNavType fragmentNavType() {
        return SearchNavType.AGE;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker bizTracker = tracker.setBizType("001");
                    if (bizTracker != null) {
                        Tracker blockTracker = bizTracker.setBlockId("160303");
                        if (blockTracker != null) {
                            blockTracker.postClickEvent();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void release() {
    }

    @Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"},
            d2 = {"Lcom/example/kwmodulesearch/fragment/VelleTroAgeFragment$Companion;", "", "()V", "getInstance", "Lcom/example/kwmodulesearch/fragment/VelleTroAgeFragment;", "kwmodulesearch_release"},
            k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final KwSearchAgeFragment getInstance() {
            return new KwSearchAgeFragment();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
