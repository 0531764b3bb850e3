package com.quarinex.kwmoduleopenness.open2.fragment;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.kwmoduleopenness.model.OpenProductForShareModel;
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0018\u00010\u0004H\u0016J(\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\b0\fj\u0002`\u000eH\u0016\u00a8\u0006\u0010", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenCommodityPoolV2FragmentV2;", "Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenCommodityPoolFragmentV2;", "()V", "queryLiveData", "Landroidx/lifecycle/MutableLiveData;", "Lcom/quarinex/kwmoduleopenness/model/OpenWrapperModel;", "Lcom/quarinex/kwmoduleopenness/model/OpenProductForShareModel;", "queryRecommendData", "", "page", "", "moreCallback", "Lkotlin/Function1;", "", "Lcom/quarinex/kwmoduleopenness/MoreCallback;", "Companion", "kwmoduleopenness_release"}, xi = 48)
public final class OpenCommodityPoolV2FragmentV2 extends OpenCommodityPoolFragmentV2 {

    public static final Companion Companion = new Companion(null);

    @Override
    public void queryRecommendData(int page, Function1<? super Boolean, Unit> moreCallback) {
        String poolIds = getPoolIds();
        if (poolIds != null) {
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n", d2 = {"<anonymous>", "", "it", ""}, xi = 48)
            final class PoolIdsCallback extends Lambda implements Function1 {
                PoolIdsCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    onResult((String) arg);
                    return Unit.INSTANCE;
                }

                public final void onResult(String it) {
                    OpenCommodityPoolV2FragmentV2.this.showEmptyView();
                }
            }
            getFragViewModel().queryPoolData(page, poolIds, moreCallback, new PoolIdsCallback());
        }
    }

    @Override
    public MutableLiveData<OpenWrapperModel<OpenProductForShareModel>> queryLiveData() {
        return getFragViewModel().getHomeCommodityPoolLiveDataV2();
    }

    public void onReady() {
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J,\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\b2\b\u0010\n\u001a\u0004\u0018\u00010\b\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenCommodityPoolV2FragmentV2$Companion;", "", "()V", "newInstance", "Lcom/quarinex/kwmoduleopenness/open2/fragment/OpenCommodityPoolV2FragmentV2;", "index", "", "tabId", "", "tabName", "poolIds", "kwmoduleopenness_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final OpenCommodityPoolV2FragmentV2 newInstance(int index, String tabId, String tabName, String poolIds) {
            OpenCommodityPoolV2FragmentV2 openCommodityPoolV2FragmentV2 = new OpenCommodityPoolV2FragmentV2();
            openCommodityPoolV2FragmentV2.setIndex(index);
            openCommodityPoolV2FragmentV2.setTabId(tabId);
            openCommodityPoolV2FragmentV2.setTabName(tabName);
            openCommodityPoolV2FragmentV2.setPoolIds(poolIds);
            return openCommodityPoolV2FragmentV2;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
