package recommend.holder;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.BannerInfo;
import com.quarinex.component.recommend.model.RecommendViewGoodsBannerWrapModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.router.RouterLauncher;
import recommend.util.AdapterPositionHelper;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "position", ""}, xi = 48)
final class GoodsBannerItemBinder extends Lambda implements Function1 {
    final CustomStoreBannerVp2 banner;
    final ViewGroup container;
    final GoodsBannerViewHolder holder;
    final ImageView view;

    GoodsBannerItemBinder(GoodsBannerViewHolder holder2, ViewGroup viewGroup, ImageView imageView, CustomStoreBannerVp2 customStoreBannerVp2) {
        super(1);
        this.holder = holder2;
        this.container = viewGroup;
        this.view = imageView;
        this.banner = customStoreBannerVp2;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        RecommendViewGoodsBannerWrapModel wrapModel = GoodsBannerViewHolder.getBannerModel(this.holder);
        if (wrapModel != null) {
            List list = wrapModel.getModel();
            BannerInfo item = (BannerInfo) list.get(position);
            Context context = this.container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");
            GlideImageLoader.load(context, item.getImage(), this.view, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(this.holder.getAdapterPosition()));
            this.view.setOnClickListener(clicked -> onItemClick(item, this.banner, position, clicked));
            AppContainer instance = AppContainer.getInstance();
            if (instance != null) {
                TrackProxy trackProxy = instance.getTrackProxy();
                if (trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if (tracker != null) {
                        Tracker bizType = tracker.setBizType("001");
                        if (bizType != null) {
                            Tracker blockId = bizType.setBlockId("121013781");
                            if (blockId != null) {
                                Tracker pageParam2 = blockId.setPageParam(new HashMap());
                                if (pageParam2 != null) {
                                    Tracker keyword2 = pageParam2.setKeyword("200009");
                                    if (keyword2 != null) {
                                        Tracker pageId2 = keyword2.setPageId(String.valueOf(position));
                                        if (pageId2 != null) {
                                            Pair[] pairArr = new Pair[3];
                                            String title = item.getTitle();
                                            if (title == null) {
                                                title = "";
                                            }
                                            pairArr[0] = TuplesKt.to("infotitle", title);
                                            String link = item.getLink();
                                            if (link == null) {
                                                link = "";
                                            }
                                            pairArr[1] = TuplesKt.to("surl", link);
                                            String dataSource = item.get_cntvalue();
                                            if (dataSource == null) {
                                                dataSource = "";
                                            }
                                            pairArr[2] = TuplesKt.to("datasource", dataSource);
                                            Tracker sourceParam2 = pageId2.setSourceParam(MapsKt.mapOf(pairArr));
                                            if (sourceParam2 != null) {
                                                Pair[] pairArr2 = new Pair[1];
                                                String cntValue = item.get_cntvalue();
                                                if (cntValue == null) {
                                                    cntValue = "";
                                                }
                                                pairArr2[0] = TuplesKt.to("_cntvalue", cntValue);
                                                Tracker flutterParam2 = sourceParam2.setPositionParam(MapsKt.mapOf(pairArr2));
                                                if (flutterParam2 != null) {
                                                    flutterParam2.postExposureEvent(this.view, position);
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    private static final void onItemClick(BannerInfo item, CustomStoreBannerVp2 banner, int position, View clicked) {
        Intrinsics.checkNotNullParameter(item, "$bean");
        Intrinsics.checkNotNullParameter(banner, "$this_run");
        CharSequence url = item.getLink();
        if (!(url == null || url.length() == 0)) {
            RouterLauncher.openUrl(banner.getRootView().getContext(), item.getLink());
        }
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker bizType = tracker.setBizType("001");
                    if (bizType != null) {
                        Tracker blockId = bizType.setBlockId("121013781");
                        if (blockId != null) {
                            Tracker pageParam = blockId.setPageParam(new HashMap());
                            if (pageParam != null) {
                                Tracker keyword = pageParam.setKeyword("200009");
                                if (keyword != null) {
                                    Tracker pageId2 = keyword.setPageId(String.valueOf(position));
                                    if (pageId2 != null) {
                                        Pair[] pairArr = new Pair[3];
                                        String title = item.getTitle();
                                        String str = "";
                                        if (title == null) {
                                            title = str;
                                        }
                                        pairArr[0] = TuplesKt.to("infotitle", title);
                                        String link = item.getLink();
                                        if (link == null) {
                                            link = str;
                                        }
                                        pairArr[1] = TuplesKt.to("surl", link);
                                        String dataSource = item.get_cntvalue();
                                        if (dataSource == null) {
                                            dataSource = str;
                                        }
                                        pairArr[2] = TuplesKt.to("datasource", dataSource);
                                        Tracker sourceParam2 = pageId2.setSourceParam(MapsKt.mapOf(pairArr));
                                        if (sourceParam2 != null) {
                                            Pair[] pairArr2 = new Pair[1];
                                            String cntValue = item.get_cntvalue();
                                            if (cntValue != null) {
                                                str = cntValue;
                                            }
                                            pairArr2[0] = TuplesKt.to("_cntvalue", str);
                                            Tracker flutterParam2 = sourceParam2.setPositionParam(MapsKt.mapOf(pairArr2));
                                            if (flutterParam2 != null) {
                                                flutterParam2.postPageEvent();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
