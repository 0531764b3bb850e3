package com.quarinex.kwmoduleopenness.open2.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel;
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.openness.product.OpenPoolFragmentViewModel;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\0 \u00162\u00020\u0001:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u000b\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r\u0018\u00010\fH\u0016J$\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0012\u0010\u0013\u001a\u000e\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u00020\u00100\u0014H\u0016R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenRecommendFragmentV2;", "Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenFansFragmentV2;", "()V", "fragViewModel", "Lcom/quarinex/kwmoduleopenness/viewmodel/OpenPoolFragmentViewModel;", "getFragViewModel", "()Lcom/quarinex/kwmoduleopenness/viewmodel/OpenPoolFragmentViewModel;", "fragViewModel$delegate", "Lkotlin/Lazy;", "tabId", "", "queryLiveData", "Landroidx/lifecycle/MutableLiveData;", "Lcom/quarinex/kwmoduleopenness/model/OpenWrapperModel;", "Lcom/quarinex/kwmoduleopenness/model/OpenRecommendProductModel;", "queryRecommendData", "", "page", "", "moreCallback", "Lkotlin/Function1;", "", "Companion", "kwmoduleopenness_release"}, xi = 48)
public final class OpenRecommendFragmentV2 extends OpenFansFragmentV2 {

    public static final Companion Companion = new Companion(null);
    private final Lazy fragViewModel$delegate;

    public OpenRecommendFragmentV2() {
        @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", "Lcom/quarinex/kwmoduleopenness/viewmodel/OpenPoolFragmentViewModel;"}, xi = 48)
        final class FragViewModelInitializer extends Lambda implements Function0 {
            FragViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createViewModel();
            }

            public final OpenPoolFragmentViewModel createViewModel() {
                ViewModel viewModel = new ViewModelProvider(OpenRecommendFragmentV2.this).get(OpenPoolFragmentViewModel.class);
                OpenPoolFragmentViewModel openPoolFragmentViewModel = (OpenPoolFragmentViewModel) viewModel;
                openPoolFragmentViewModel.setHomeViewModel(OpenRecommendFragmentV2.this.getHomeViewModel());
                return openPoolFragmentViewModel;
            }
        }
        this.fragViewModel$delegate = LazyKt.lazy(new FragViewModelInitializer());
    }

    private final OpenPoolFragmentViewModel getFragViewModel() {
        return (OpenPoolFragmentViewModel) this.fragViewModel$delegate.getValue();
    }

    /** Kept in the arguments, as are the index and tab name, so a fragment the system recreates keeps it. */
    private String getTabId() {
        return getArguments() == null ? null : getArguments().getString("tabId");
    }

    @Override
    public void queryRecommendData(int page, Function1<? super Boolean, Unit> moreCallback) {
        String tabId = getTabId();
        if (tabId != null) {
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n", d2 = {"<anonymous>", "", "it", ""}, xi = 48)
            final class TabPoolCallback extends Lambda implements Function1 {
                TabPoolCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    onResult((String) arg);
                    return Unit.INSTANCE;
                }

                public final void onResult(String it) {
                    OpenRecommendFragmentV2.this.showEmptyView();
                }
            }
            getFragViewModel().queryRecommendData(page, tabId, moreCallback, new TabPoolCallback());
        }
    }

    @Override
    public MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>> queryLiveData() {
        Map homeRecommendLiveDataMap;
        String tabId = getTabId();
        MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>> recommendLiveData = null;
        // one live data per tab, created on first request
        if (tabId != null && (recommendLiveData = (MutableLiveData) (homeRecommendLiveDataMap = getFragViewModel().getHomeRecommendLiveDataMap()).get(tabId)) == null) {
            recommendLiveData = new MutableLiveData<>();
            homeRecommendLiveDataMap.put(tabId, recommendLiveData);
        }
        return recommendLiveData;
    }

    public void onReady() {
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\b\u00a8\u0006\n", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenRecommendFragmentV2$Companion;", "", "()V", "getInstance", "Landroidx/fragment/app/Fragment;", "index", "", "tabId", "", "tabName", "kwmoduleopenness_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final Fragment getInstance(int index, String tabId, String tabName) {
            OpenRecommendFragmentV2 openRecommendFragmentV2 = new OpenRecommendFragmentV2();
            openRecommendFragmentV2.setIndex(index);
            openRecommendFragmentV2.setTabName(tabName);
            openRecommendFragmentV2.requireArguments().putString("tabId", tabId);
            return openRecommendFragmentV2;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
