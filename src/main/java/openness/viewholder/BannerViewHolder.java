package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.model.OpenBannerModel;
import com.quarinex.kwmoduleopenness.view.OpenCustomBanner;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0013", d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenBannerViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "mOpenBannerModel", "Lcom/quarinex/kwmoduleopenness/model/OpenBannerModel;", "openCustomBanner", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "getOpenCustomBanner", "()Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "openCustomBanner$delegate", "Lkotlin/Lazy;", "getView", "()Landroid/view/View;", "bindView", "", "data", "", "kwmoduleopenness_release"}, xi = 48)
public final class BannerViewHolder extends OpenItemViewHolder {
    private final Lazy openCustomBanner$delegate;
    private OpenBannerModel mOpenBannerModel;
    private final View view;

    public static final OpenBannerModel getBannerModel(BannerViewHolder holder) {
        return holder.mOpenBannerModel;
    }

    public final View getView() {
        return this.view;
    }

    private final OpenCustomBanner getOpenCustomBanner() {
        Lazy lazy = this.openCustomBanner$delegate;
        return (OpenCustomBanner) lazy.getValue();
    }

    @Override
    public void bindView(Object data) {
        if (data instanceof OpenBannerModel) {
            this.mOpenBannerModel = (OpenBannerModel) data;
            OpenCustomBanner banner = getOpenCustomBanner();
            if (banner != null) {
                int i = 0;
                OpenBannerModel openBannerModel = this.mOpenBannerModel;
                List<OpenBannerInfo> bannerList;
                if (!(openBannerModel == null || (bannerList = openBannerModel.getBannerList()) == null)) {
                    i = bannerList.size();
                }
                banner.setSourceSize(i, null, null);
            }
            OpenCustomBanner bannerToStart = getOpenCustomBanner();
            if (bannerToStart != null) {
                bannerToStart.autoRun();
            }
        }
    }

    public BannerViewHolder(View view) {
        super(view);
        this.view = view;
        // Looks up the banner view on first access.
        @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "kotlin.jvm.PlatformType"}, xi = 48)
        final class BannerViewLookup extends Lambda implements Function0 {
            public final OpenCustomBanner findBanner() {
                return (OpenCustomBanner) BannerViewHolder.this.getView().findViewById(R.id.an_banner);
            }

            @Override
            public Object invoke() {
                return findBanner();
            }

            BannerViewLookup() {
                super(0);
            }
        }
        this.openCustomBanner$delegate = LazyKt.lazy(new BannerViewLookup());
        OpenCustomBanner openCustomBanner = getOpenCustomBanner();
        if (openCustomBanner != null) {
            // Builds each banner page as a rounded, center-cropped image.
            @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner$BannerVH;", "container", "Landroid/view/ViewGroup;"}, xi = 48)
            final class BannerItemFactory extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    return createItem((ViewGroup) obj);
                }

                public final OpenCustomBanner.BannerVH createItem(ViewGroup container) {
                    Context context = container.getContext();
                    LoadableImageView imageView = new LoadableImageView(context, null, 0, 6, null);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    imageView.setRadius(ViewExtsKt.dpToPx(12.0F));
                    return new OpenCustomBanner.BannerVH(imageView,
                            new BannerPageBinder(BannerViewHolder.this, openCustomBanner, imageView));
                }

                BannerItemFactory() {
                    super(1);
                }
            }
            openCustomBanner.setInstantiateItemFunc(new BannerItemFactory());
            openCustomBanner.setLoopInterval(5000L);
            openCustomBanner.setInfiniteLoop(true);
            openCustomBanner.setShowIndicator(true);
        }
    }
}
