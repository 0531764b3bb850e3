/*
 * Binds a brand hall model to a card of four banner views. It colours the background, picks from
 * the number of item groups how many banners show and which group each gets, then posts the
 * rendering that hands one group to each banner. Each group becomes a looping image carousel. A
 * page loads its image at the banner's size and, if its item has a link, opens that link and sends
 * a tracking event on tap.
 */
package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandHallItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandHallModel;
import com.quarinex.kwmoduleopenness.util.OpenTracker;
import com.quarinex.kwmoduleopenness.view.OpenCustomBanner3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the brand hall entries in up to four looping banners.
 */
public final class BrandHallViewHolder extends OpenItemViewHolder {

    private final View rootView;
    private final View hallBgView;
    /**
     * Banner fields come from findViewById and are null-checked before every use.
     */
    private final OpenCustomBanner3 banner1;
    private final OpenCustomBanner3 banner2;
    private final OpenCustomBanner3 banner3;
    private final OpenCustomBanner3 banner4;

    public BrandHallViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.hallBgView = view.findViewById(R.id.hallBgView);
        this.banner1 = view.findViewById(R.id.openBannerView1);
        this.banner2 = view.findViewById(R.id.openBannerView2);
        this.banner3 = view.findViewById(R.id.openBannerView3);
        this.banner4 = view.findViewById(R.id.openBannerView4);
    }

    public final View getView() {
        return rootView;
    }

    @Override
    public void bindView(Object data) {
        // Each bind resets to the two-banner state, so a holder reused from a larger model doesn't
        // keep banners 3 and 4 shown. viewList lists banners in the order they receive groups.
        if (banner1 != null) ViewExtsKt.visible(banner1);
        if (banner2 != null) ViewExtsKt.visible(banner2);
        if (banner3 != null) ViewExtsKt.gone(banner3);
        if (banner4 != null) ViewExtsKt.gone(banner4);
        List<OpenCustomBanner3> viewList = new ArrayList<>();
        viewList.add(banner1);
        viewList.add(banner2);

        if (data instanceof OpenHomeBrandHallModel) {
            OpenHomeBrandHallModel model = (OpenHomeBrandHallModel) data;
            // A null colour falls back to transparent rather than keeping the colour from a
            // previous bind.
            if (model.getBglor() != null) {
                if (hallBgView != null) hallBgView.setBackgroundColor(model.getBglor());
            } else {
                if (hallBgView != null) hallBgView.setBackgroundResource(R.color.transparent);
            }

            // With four or more groups banner4 is added before banner3, so the third group goes to
            // banner4 and the fourth to banner3. With exactly three, banner3 takes the third. With
            // one group only banner1 is rendered, while banner2 stays visible but empty.
            int size = model.getBrandHallArr() == null ? 0 : model.getBrandHallArr().size();
            if (size > 3) {
                if (banner3 != null) ViewExtsKt.visible(banner3);
                if (banner4 != null) ViewExtsKt.visible(banner4);
                viewList.add(banner4);
                viewList.add(banner3);
            } else if (size == 3) {
                if (banner3 != null) ViewExtsKt.visible(banner3);
                viewList.add(banner3);
            }

            if (viewList.isEmpty())
                return;
            // This local banner3 is viewList.get(0), which is banner1. Rendering is posted to its
            // queue, so it runs later on the UI thread rather than inside bindView.
            OpenCustomBanner3 banner3 = viewList.get(0);
            if (banner3 != null) {
                banner3.post(() -> {
                    List<List<OpenHomeBrandHallItem>> listData = model.getBrandHallArr();
                    // The i-th list returned here is rendered into viewList.get(i); at most as many
                    // lists as viewList holds are taken.
                    List<List<OpenHomeBrandHallItem>> dataList = listData == null ? null : kotlin.collections.CollectionsKt.take(listData, viewList.size());
                    // For example, five groups against a four-entry viewList render groups 0 to 3,
                    // and the fifth is dropped.
                    int i = 0;
                    if (dataList != null) {
                        for (Object t : dataList) {
                            List<OpenHomeBrandHallItem> list = (List<OpenHomeBrandHallItem>) t;
                            OpenCustomBanner3 openBannerView = viewList.get(i);
                            if (openBannerView != null) {
                                renderBanner(openBannerView, list);
                            }
                            i++;
                        }
                    }
                });
            }
        }
    }

    private void renderBanner(final OpenCustomBanner3 openBannerView, final List<OpenHomeBrandHallItem> dataList) {

        // The factory builds each page as a full-size, centre-cropped image view. Its bind
        // callback then fills the view for a page position pos, which is used directly as an index
        // into dataList.
        openBannerView.setInstantiateItemFunc(new Function1<ViewGroup, OpenCustomBanner3.BannerVH>() {
            @Override
            public OpenCustomBanner3.BannerVH invoke(ViewGroup container) {
                final Context context = container.getContext();
                View view = new LoadableImageView(context);
                ((LoadableImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new OpenCustomBanner3.BannerVH(view, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer pos) {
                        if (dataList != null) {
                            final OpenHomeBrandHallItem item = dataList.get(pos);
                            // The image is requested at the banner's width and height as they
                            // stand at bind time.
                            GlideImageLoader.INSTANCE.loadImage(openBannerView.getContext(), item.getImage(), (ImageView) view, openBannerView.getWidth(), openBannerView.getHeight());
                            CharSequence charSequence = item.getLink();
                            if (!(charSequence == null || charSequence.length() == 0)) {
                                ViewExtsKt.onClick(view, new Function1<View, Unit>() {
                                    @Override
                                    public Unit invoke(View inner) {
                                        OpenConstants.INSTANCE.openCmdOrH5(itemView.getContext(), item.getLink());

                                        // The tracking event carries the link under the key surl,
                                        // with an empty string in place of null.
                                        Pair<String, String>[] params = new Pair[]{
                                                TuplesKt.to("surl", item.getLink() == null ? "" : item.getLink())};
                                        OpenTracker.INSTANCE.openPostKeyPageEvent("200021", kotlin.collections.MapsKt.mapOf(params));
                                        return Unit.INSTANCE;
                                    }
                                });
                            } else {
                                // Clearing the listener stops a view that was bound earlier to a
                                // linked item from opening that link for an item without one.
                                view.setOnClickListener(null);
                            }
                        }

                        return Unit.INSTANCE;
                    }
                });
            }
        });

        // The carousel advances every 3000 ms, wraps around and shows an indicator. Its page count
        // is the group's size, or zero for a null group, and autoRun starts it once the factory
        // and settings are in place.
        openBannerView.setLoopInterval(3000L);
        openBannerView.setInfiniteLoop(true);
        openBannerView.setShowIndicator(true);
        openBannerView.setSourceSize(dataList == null ? 0 : dataList.size(), null, null);
        openBannerView.autoRun();
    }

}
