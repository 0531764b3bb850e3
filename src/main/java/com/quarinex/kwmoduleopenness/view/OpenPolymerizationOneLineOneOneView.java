/*
 * Binds two aggregation models into a single row of this layout, which inflates a background
 * image, two title images and two recommendation slots. bindData loads the background from the
 * first model and loads each title into a Glide bitmap target. It then calls bindRmdData once per
 * model, and the attached click handlers open the model's link and report a tracker event. The
 * slot number sent with each event comes from resolveIndex, combining the section side with first
 * or second slot. Child views are found lazily, on first access, so they resolve only after the
 * constructor has inflated the layout.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomePolymerizationModel;
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel;
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * 聚合模版 一行一左一右
 */
public final class OpenPolymerizationOneLineOneOneView extends LinearLayoutCompat {

    /**
     * Each delegate runs findViewById on first getValue and keeps the result, so the getters below
     * must not run before inflation.
     */
    private final Lazy ivBg$delegate;
    private final Lazy ivTitleOne$delegate;
    private final Lazy ivTitleTwo$delegate;
    private final Lazy viewRmdOne$delegate;
    private final Lazy viewRmdTwo$delegate;
    /**
     * Kept between binds so the next bindData can clear the earlier request before starting a new
     * one on a reused view.
     */
    private CustomTarget<Bitmap> titleOneTarget;
    private CustomTarget<Bitmap> titleTwoTarget;

    private final ImageView getIvBg() {
        return (ImageView) ivBg$delegate.getValue();
    }

    private final ImageView getIvTitleOne() {
        return (ImageView) ivTitleOne$delegate.getValue();
    }

    private final ImageView getIvTitleTwo() {
        return (ImageView) ivTitleTwo$delegate.getValue();
    }

    private final OpenPolymerizationRmdView getViewRmdOne() {
        return (OpenPolymerizationRmdView) viewRmdOne$delegate.getValue();
    }

    private final OpenPolymerizationRmdView getViewRmdTwo() {
        return (OpenPolymerizationRmdView) viewRmdTwo$delegate.getValue();
    }

    /**
     * The background comes from firstModel only. The first title and slot show firstModel and the
     * second title and slot show secondModel. line and leftSection are passed through to the click
     * reports.
     */
    public final void bindData(final OpenHomePolymerizationModel firstModel, final OpenHomePolymerizationModel secondModel, final int line, final boolean leftSection) {
        Context context = getContext();
        GlideImageLoader.loadImage(context, firstModel == null ? null : firstModel.getSectionBg(), getIvBg());

        // Clearing the previous target cancels a pending load from an earlier bind, so an old
        // title bitmap cannot arrive after the new one.
        Glide.with(this.getContext()).clear(titleOneTarget);
        titleOneTarget = Glide.with(this.getContext()).asBitmap().load((String) (firstModel == null ? null : firstModel.getImgTitle())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ImageView titleView = getIvTitleOne();
                ViewGroup.LayoutParams layoutParams = titleView == null ? null : titleView.getLayoutParams();
                // Height is fixed at 16dp and width keeps the bitmap's aspect ratio. For example,
                // at density 3, 16dp is 48 px, and a 200×50 bitmap gives 48*200/50 = 192 px.
                // Multiplying before the integer division keeps precision.
                if (layoutParams != null) {
                    // 高度固定 16dp，宽度按图片比例缩放
                    layoutParams.width = ((int) ViewExtsKt.getDp(16.0F)) * resource.getWidth() / resource.getHeight();
                }

                // The view is fetched again rather than reusing titleView, so a null view skips
                // the bitmap without failing.
                ImageView imageView = getIvTitleOne();
                if (imageView != null) {
                    imageView.setImageBitmap(resource);
                }

            }

            // Nothing is done on clear, so the image view keeps whatever it was last given.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        Glide.with(this.getContext()).clear(titleTwoTarget);
        titleTwoTarget = Glide.with(this.getContext()).asBitmap().load((String) (secondModel != null ? secondModel.getImgTitle() : null)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ImageView titleView = getIvTitleTwo();
                ViewGroup.LayoutParams layoutParams = titleView == null ? null : titleView.getLayoutParams();
                if (layoutParams != null) {
                    // 高度固定 16dp，宽度按图片比例缩放
                    layoutParams.width = ((int) ViewExtsKt.getDp(16.0F)) * resource.getWidth() / resource.getHeight();
                }

                ImageView imageView = getIvTitleTwo();
                if (imageView != null) {
                    imageView.setImageBitmap(resource);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // The first slot is bound with rmdOne true, which makes resolveIndex give 1 or 3. The
        // second slot below gives 2 or 4.
        this.bindRmdData(firstModel, this.getViewRmdOne(), line, leftSection, true);
        ImageView titleOne = this.getIvTitleOne();
        if (titleOne != null) {
            titleOne.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), firstModel == null ? null : firstModel.getLink());
                    // Title clicks send no sku, only the model's link and title.
                    OpenPolymerizationOneLineOneOneView.this.reportClick(null, firstModel == null ? null : firstModel.getLink(), firstModel != null ? firstModel.getTitle() : null, line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, true));
                }
            });
        }

        this.bindRmdData(secondModel, this.getViewRmdTwo(), line, leftSection, false);
        ImageView target1 = this.getIvTitleTwo();
        if (target1 != null) {
            target1.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), secondModel == null ? null : secondModel.getLink());
                    OpenPolymerizationOneLineOneOneView.this.reportClick(null, secondModel == null ? null : secondModel.getLink(), secondModel != null ? secondModel.getTitle() : null, line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, false));
                }
            });
        }

    }

    /**
     * Picks a data source for the slot according to the model type: channel, rank or baoYou. Only
     * the first list element is shown. A null model, or a type matching none of the three, leaves
     * the slot and its click listener untouched.
     */
    private final void bindRmdData(final OpenHomePolymerizationModel model, OpenPolymerizationRmdView viewRmd, final int line, final boolean leftSection, final boolean rmdOne) {
        if (model != null) {
            if (model.typeChannel()) {
                // When the channel count check passes, the slot shows the first product of the
                // product pool. getOrNull returns null for an empty list, so bindData may receive
                // null.
                if (model.checkChannelRmdNum(model.getNum())) {
                    if (viewRmd != null) {
                        ShareEarnProduct product = null;
                        ShareEarnPoolModel productPool = model.getProductPool();
                        if (productPool != null) {
                            List<ShareEarnProduct> products = productPool.getProducts();
                            if (products != null) {
                                product = CollectionsKt.getOrNull(products, 0);
                            }
                        }
                        viewRmd.bindData(product);
                    }

                    if (viewRmd != null) {
                        viewRmd.setOnClickListener(new View.OnClickListener() {
                            public final void onClick(View ir) {
                                RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), model.getLink());
                                ShareEarnPoolModel productPool = model.getProductPool();
                                List<ShareEarnProduct> products;
                                ShareEarnProduct product;
                                String skuId;
                                // The sku is read again from the model at click time, so the
                                // report reflects the pool's contents when the click happens. A
                                // missing pool, list or first product sends a null sku, which
                                // reportClick turns into an empty string.
                                if (productPool != null && (products = productPool.getProducts()) != null
                                        && (product = CollectionsKt.getOrNull(products, 0)) != null) {
                                    skuId = product.getSkuid();
                                } else {
                                    skuId = null;
                                }
                                OpenPolymerizationOneLineOneOneView.this.reportClick(skuId, model.getLink(), model.getTitle(), line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, rmdOne));
                            }
                        });
                    }
                } else {
                    // When the count check fails, the model itself is bound with index 0, but only
                    // if the product pool id is null or empty. With a non-empty id, this branch
                    // binds nothing and sets no listener.
                    CharSequence productPoolId = model.getProductPoolId();
                    if (productPoolId == null || productPoolId.length() == 0) {
                        if (viewRmd != null) {
                            viewRmd.bindData(model, 0);
                        }

                        if (viewRmd != null) {
                            viewRmd.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View it) {
                                    RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), model.getLink());
                                    OpenPolymerizationOneLineOneOneView.this.reportClick(null, model.getLink(), model.getTitle(), line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, rmdOne));
                                }
                            });
                        }
                    }
                }
            } else if (model.typeRank()) {
                // The rank type shows the first hot-sale entry. Its click reports that entry's
                // getSkuId.
                if (viewRmd != null) {
                    List<OpenHotSaleModel> hotSaleModel = model.getHotSaleModel();
                    OpenHotSaleModel firstHotSale = hotSaleModel != null ? CollectionsKt.getOrNull(hotSaleModel, 0) : null;
                    viewRmd.bindData(firstHotSale);
                }

                if (viewRmd != null) {
                    viewRmd.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View ir) {
                            RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), model.getLink());
                            List<OpenHotSaleModel> hotSaleModel = model.getHotSaleModel();
                            OpenHotSaleModel hotSale;
                            String skuId;
                            if (hotSaleModel != null && (hotSale = CollectionsKt.getOrNull(hotSaleModel, 0)) != null) {
                                skuId = hotSale.getSkuId();
                            } else {
                                skuId = null;
                            }
                            OpenPolymerizationOneLineOneOneView.this.reportClick(skuId, model.getLink(), model.getTitle(), line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, rmdOne));
                        }
                    });
                }
            } else if (model.typeBaoYou()) {
                // The baoYou type shows the first entry of the mm99 product pool. Its click
                // reports that entry's getSkuid.
                if (viewRmd != null) {
                    List<OpenRecommendProductModel> mm99ProductPool = model.getMm99ProductPool();
                    OpenRecommendProductModel firstProduct = mm99ProductPool != null ? CollectionsKt.getOrNull(mm99ProductPool, 0) : null;
                    viewRmd.bindData(firstProduct);
                }

                if (viewRmd != null) {
                    viewRmd.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View ir) {
                            RouterLauncher.openUrl(OpenPolymerizationOneLineOneOneView.this.getContext(), model.getLink());
                            List<OpenRecommendProductModel> mm99ProductPool = model.getMm99ProductPool();
                            OpenRecommendProductModel product;
                            String skuId;
                            if (mm99ProductPool != null && (product = CollectionsKt.getOrNull(mm99ProductPool, 0)) != null) {
                                skuId = product.getSkuid();
                            } else {
                                skuId = null;
                            }
                            OpenPolymerizationOneLineOneOneView.this.reportClick(skuId, model.getLink(), model.getTitle(), line, OpenPolymerizationOneLineOneOneView.this.resolveIndex(leftSection, rmdOne));
                        }
                    });
                }
            }

        }
    }

    /**
     * index is the row passed to bindData as line, and genIndex is the 1 to 4 slot number.
     */
    private final void reportClick(String skuId, String url, String infotitle, int index, int genIndex) {
        // Null url, title or sku become empty strings so the map never holds null. The last
        // argument joins row and slot, so row 2, right section, second slot gives "2_4".
        OpenTracker.INSTANCE.postHomeClickEvent("200010", MapsKt.mapOf(TuplesKt.to("surl", url == null ? "" : url), TuplesKt.to("infotitle", infotitle == null ? "" : infotitle), TuplesKt.to("skuid", skuId == null ? "" : skuId)), index + "_" + genIndex);
    }

    // 左/右区块与第一/第二推荐位组合成 1~4 的坑位序号
    private final int resolveIndex(boolean leftSection, boolean rmdOne) {
        // Trace: leftSection false with rmdOne true fails the first two tests and matches the
        // third, giving 3. Both false falls through to 4.
        return leftSection && rmdOne ? 1 : (leftSection && !rmdOne ? 2 : (!leftSection && rmdOne ? 3 : 4));
    }

    public OpenPolymerizationOneLineOneOneView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);

        // The lambdas only capture the lookups here. Nothing is searched until a getter runs,
        // which is after the inflate call below.
        this.ivBg$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_bg));
        this.ivTitleOne$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_title_one));
        this.ivTitleTwo$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_title_two));
        this.viewRmdOne$delegate = LazyKt.lazy(() -> (OpenPolymerizationRmdView) findViewById(R.id.view_rmd_one));
        this.viewRmdTwo$delegate = LazyKt.lazy(() -> (OpenPolymerizationRmdView) findViewById(R.id.view_rmd_two));
        // Inflates the layout with this view as its parent, so the ids above are found among this
        // view's own children.
        View.inflate(context, R.layout.open_home_polymerization_one_line_one, this);
    }

    /**
     * Both shorter constructors pass defaultAttr 0 and a null or given attribute set to the full
     * constructor, which inflates the layout.
     */
    public OpenPolymerizationOneLineOneOneView(Context context) {
        this(context, null, 0);
    }

    public OpenPolymerizationOneLineOneOneView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
