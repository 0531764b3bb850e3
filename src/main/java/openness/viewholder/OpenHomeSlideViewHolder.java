/*
 * Binds a slide floor model to a header area and a horizontal product carousel. bindView fills the
 * header from the model's SlideFloorConfig, choosing between a full logo header and a plain head
 * picture, then installs a fresh ShareEarnProductAdapter. That adapter's click callback routes
 * through onViewClick into openProductDetail, which opens a product detail page for the clicked
 * product and posts a tracking event with its one-based position. SlideItemDecoration supplies the
 * carousel's edge spacing. Every view lookup may yield null, so each use is null-guarded.
 */
package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.openness.adapter.ShareEarnProductAdapter;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeSlideModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;
import com.quarinex.kwmoduleopenness.model.SlideFloorConfig;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/**
 * Holds the header and carousel views, looked up once in the constructor, so that each rebind of a
 * recycled holder reuses them.
 */
public final class OpenHomeSlideViewHolder extends OpenItemViewHolder {
    /**
     * The root item view, whose context is used for navigation and image loading.
     */
    private final View view;
    private final View totalHeadCl;
    private final ImageView topBgIv;
    private final View logoCard;
    private final ImageView logoIv;
    private final TextView mainTitleTv;
    private final TextView subTitleTv;
    private final RecyclerView recyclerView;

    /**
     * Any findViewById here may return null if the layout lacks that id; bindView checks each
     * field before use rather than failing at construction.
     */
    public OpenHomeSlideViewHolder(View view) {
        super(view);
        this.view = view;
        this.totalHeadCl = view.findViewById(R.id.totalHeadCl);
        this.topBgIv = (ImageView) view.findViewById(R.id.topBgIv);
        this.logoCard = view.findViewById(R.id.logoCard);
        this.logoIv = (ImageView) view.findViewById(R.id.logoIv);
        this.mainTitleTv = (TextView) view.findViewById(R.id.mainTitleTv);
        this.subTitleTv = (TextView) view.findViewById(R.id.subTitleTv);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.open_rv_products);
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public void bindView(final Object item) {
        RecyclerView recyclerView2 = this.recyclerView;
        // Add the spacing decoration only once, rebinding must not stack offsets
        if (recyclerView2 != null && recyclerView2.getItemDecorationCount() == 0) {
            recyclerView2.addItemDecoration(new SlideItemDecoration());
        }
        if (item instanceof OpenHomeSlideModel) {
            View view2 = this.totalHeadCl;
            if (view2 != null) {
                // Visibility follows the model flag on every bind, so a recycled holder does not
                // keep the previous item's header state.
                ViewExtsKt.setVisible(view2, ((OpenHomeSlideModel) item).getTotalHeadShow());
            }
            ImageView imageView = this.topBgIv;
            if (imageView != null) {
                // Reads the link from the item captured at bind time; when the config is null, a
                // null link is passed to openCmdOrH5.
                final class BackgroundClickListener extends Lambda implements Function1 {
                    BackgroundClickListener() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object it) {
                        onClick((View) it);
                        return Unit.INSTANCE;
                    }

                    public final void onClick(View it) {
                        OpenConstants openConstants = OpenConstants.INSTANCE;
                        Context context = OpenHomeSlideViewHolder.this.getView().getContext();
                        SlideFloorConfig slideFloorConfig = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                        openConstants.openCmdOrH5(context, slideFloorConfig == null ? null : slideFloorConfig.getLink());
                    }
                }
                ViewExtsKt.setOnClick(imageView, new BackgroundClickListener());
            }
            // The logo header is shown only when background, icon, title and subtitle are all set
            boolean showLogo = false;
            // A field counts as missing when it is null or only whitespace; for example, a
            // subtitle of "  " alone sends the bind into the plain-picture branch.
            SlideFloorConfig slideFloorConfig = ((OpenHomeSlideModel) item).getSlideFloorConfig();
            CharSequence background = slideFloorConfig != null ? slideFloorConfig.getBackground() : null;
            if (background != null && !StringsKt.isBlank(background)) {
                SlideFloorConfig slideFloorConfig2 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                CharSequence icon = slideFloorConfig2 != null ? slideFloorConfig2.getIcon() : null;
                if (icon != null && !StringsKt.isBlank(icon)) {
                    SlideFloorConfig slideFloorConfig3 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                    CharSequence title = slideFloorConfig3 != null ? slideFloorConfig3.getTitle() : null;
                    if (title != null && !StringsKt.isBlank(title)) {
                        SlideFloorConfig slideFloorConfig4 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                        CharSequence subTitle = slideFloorConfig4 != null ? slideFloorConfig4.getSubTitle() : null;
                        if (subTitle != null && !StringsKt.isBlank(subTitle)) {
                            showLogo = true;
                        }
                    }
                }
            }
            // Both branches set visibility explicitly because the holder is recycled; skipping
            // gone() would leave a previous item's logo and titles on screen.
            if (showLogo) {
                ImageView imageView2 = this.logoIv;
                if (imageView2 != null) {
                    ViewExtsKt.visible(imageView2);
                }
                View view3 = this.logoCard;
                if (view3 != null) {
                    ViewExtsKt.visible(view3);
                }
                TextView textView = this.mainTitleTv;
                if (textView != null) {
                    ViewExtsKt.visible(textView);
                }
                TextView textView2 = this.subTitleTv;
                if (textView2 != null) {
                    ViewExtsKt.visible(textView2);
                }
                Context context = getView().getContext();
                SlideFloorConfig slideFloorConfig5 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                // In the logo layout the background field fills topBgIv and the icon fills logoIv;
                // headPic is not used in this branch.
                GlideImageLoader.loadImage(context, slideFloorConfig5 != null ? slideFloorConfig5.getBackground() : null, this.topBgIv);
                Context context2 = getView().getContext();
                SlideFloorConfig slideFloorConfig6 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                GlideImageLoader.loadImage(context2, slideFloorConfig6 != null ? slideFloorConfig6.getIcon() : null, this.logoIv);
                TextView textView3 = this.mainTitleTv;
                if (textView3 != null) {
                    SlideFloorConfig slideFloorConfig7 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                    textView3.setText(slideFloorConfig7 != null ? slideFloorConfig7.getTitle() : null);
                }
                TextView textView4 = this.subTitleTv;
                if (textView4 != null) {
                    SlideFloorConfig slideFloorConfig8 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                    textView4.setText(slideFloorConfig8 != null ? slideFloorConfig8.getSubTitle() : null);
                }
            } else {
                ImageView imageView4 = this.logoIv;
                if (imageView4 != null) {
                    ViewExtsKt.gone(imageView4);
                }
                View view5 = this.logoCard;
                if (view5 != null) {
                    ViewExtsKt.gone(view5);
                }
                TextView textView7 = this.mainTitleTv;
                if (textView7 != null) {
                    ViewExtsKt.gone(textView7);
                }
                TextView textView8 = this.subTitleTv;
                if (textView8 != null) {
                    ViewExtsKt.gone(textView8);
                }
                Context context4 = getView().getContext();
                SlideFloorConfig slideFloorConfig10 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                // Without the logo header only headPic is loaded into topBgIv; a missing config
                // passes null as the image source.
                GlideImageLoader.loadImage(context4, slideFloorConfig10 != null ? slideFloorConfig10.getHeadPic() : null, this.topBgIv);
            }
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                // A new horizontal, non-reversed LinearLayoutManager replaces the previous one on
                // every bind with a model.
                recyclerView3.setLayoutManager(new LinearLayoutManager(getView().getContext(), RecyclerView.HORIZONTAL, false));
            }
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 != null) {
                recyclerView4.setItemAnimator(new DefaultItemAnimator());
            }
            RecyclerView recyclerView5 = this.recyclerView;
            if (recyclerView5 != null) {
                // Adapts the adapter's three-argument callback (type, position, data) to
                // onViewClick; type and position arrive boxed and are unboxed through Number.
                final class ProductClickCallback extends Lambda implements Function3 {
                    ProductClickCallback() {
                        super(3);
                    }

                    @Override
                    public Object invoke(Object type, Object position, Object data) {
                        onProductClick(((Number) type).intValue(), ((Number) position).intValue(), data);
                        return Unit.INSTANCE;
                    }

                    public final void onProductClick(int type, int position, Object data) {
                        onViewClick(type, position, data);
                    }
                }
                SlideFloorConfig slideFloorConfig11 = ((OpenHomeSlideModel) item).getSlideFloorConfig();
                // A new adapter is created per bind; a null config hands the adapter a null
                // product list.
                recyclerView5.setAdapter(new ShareEarnProductAdapter(slideFloorConfig11 != null ? slideFloorConfig11.getLocalShareEarnProductList() : null, new ProductClickCallback()));
            }
        }
    }

    // Both click types open the product detail page
    private final void onViewClick(int type, int position, Object data) {
        // Types 1 and 2 reach the detail call; any other type returns without doing anything.
        if (type != 1) {
            if (type != 2) {
                return;
            }
        }
        openProductDetail(position, data, true);
    }

    /**
     * Does nothing unless data is a ShareEarnProduct with a non-null skuid. The page opens only
     * when the view's context is a KidBaseActivity, but the tracking event is posted in either
     * case.
     */
    private final void openProductDetail(int position, Object data, boolean report) {
        if (data instanceof ShareEarnProduct) {
            ShareEarnProduct shareEarnProduct = (ShareEarnProduct) data;
            String skuid = shareEarnProduct.getSkuid();
            if (skuid != null) {
                Context context = getView().getContext();
                if (!(context instanceof KidBaseActivity)) {
                    context = null;
                }
                if (((KidBaseActivity) context) != null) {
                    OpenConstants openConstants = OpenConstants.INSTANCE;
                    Context context2 = itemView.getContext();
                    Object[] objArr = {skuid};
                    // The skuid is substituted into the detail link template, and the result goes
                    // to openCmdOrH5.
                    String format = String.format("https://w.shop.example?cmd=zbproductdetail&skuid=%s", Arrays.copyOf(objArr, objArr.length));
                    openConstants.openCmdOrH5(context2, format);
                }
                OpenTracker openTracker = OpenTracker.INSTANCE;
                Pair[] pairArr = new Pair[1];
                String skuid2 = shareEarnProduct.getSkuid();
                pairArr[0] = TuplesKt.to("skuid", skuid2 == null ? "" : skuid2);
                // The reported position is one-based: a click on the first carousel item (position
                // 0) is sent as "1". A null skuid is sent as an empty string.
                openTracker.postHomeClickEvent("200012", MapsKt.mapOf(pairArr), String.valueOf(position + 1));
            }
        }
    }
}
