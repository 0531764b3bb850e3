/*
 * Binds a feed card that shows an expert's video with the author's avatar, name and caption, plus
 * the products linked to the video. The constructor inflates the card body and installs a click
 * listener that reads the bound model back from the root view's tag. bindView stores the model in
 * that tag, sizes and binds the video view, shows or hides the author header, and chooses a
 * product layout by SKU count: nothing, a single product card with title and price, or a strip of
 * three thumbnails. getRmdVideoView looks the video view up on every call, and getPlayRmdVideoView
 * hands it out only on Wi-Fi with a non-empty video URL.
 */
package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.model.AggPriceModel;
import com.quarinex.component.recommend.model.ExpertVideoModel;
import com.quarinex.component.recommend.model.ExpertVideoProduct;
import com.quarinex.component.recommend.model.RecommendVideoParams;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RecommendNormalProductVideoView;
import com.quarinex.component.util.QuariNexLabelUtil;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.KwBasePriceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recommend.util.AdapterPositionHelper;

public final class RecommendExpertVideoViewHolder extends RecommendBaseViewHolder {

    private View view;
    /**
     * When true, setImageAndVideo skips all sizing and binding of the video view, so that view
     * keeps whatever state it already had.
     */
    private boolean is4G;
    private IRecommendListener itemListener;

    public RecommendExpertVideoViewHolder(View view, boolean is4G, IRecommendListener itemListener) {
        super(view);
        this.view = view;
        this.is4G = is4G;
        this.itemListener = itemListener;

        // Inflating replaces the stub with its layout, so the video and product views that
        // bindView looks up exist only after this step; a null stub means the layout is already in
        // place.
        ViewStub viewStub = view.findViewById(R.id.rmd_expert_video_view_stub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        // The model comes from the tag that bindView sets, so a click before any bind, or on a
        // non-ExpertVideoModel item, does nothing. The position is read at click time, not at bind
        // time.
        view.setOnClickListener(v -> {
            Object tagObject = v.getTag();
            if (tagObject instanceof ExpertVideoModel) {
                if (getItemListener() != null) {
                    getItemListener().onItemClick((ExpertVideoModel) tagObject, getAdapterPosition());
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean is4G() {
        return is4G;
    }

    public void set4G(boolean is4G) {
        this.is4G = is4G;
    }

    public IRecommendListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(IRecommendListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Picks a leading icon: global and self together get the combined drawable, global alone the
     * global badge, self alone the default label image, and neither gives plain text. A null name
     * becomes an empty string in every branch.
     */
    private void setTitleAndIcon(TextView mTvProductTitle, ExpertVideoProduct recommendModel) {
        if (recommendModel.isGlobal() && recommendModel.isSelf()) {
            TextViewExtKt.setTextImageSpanFitScale(
                mTvProductTitle,
                recommendModel.getSkuname() != null ? recommendModel.getSkuname() : "",
                ContextCompat.getDrawable(mTvProductTitle.getContext(), R.drawable.icon_global_and_self),
                mTvProductTitle.getTextSize()
            );

        } else if (recommendModel.isGlobal()) {

            TextViewExtKt.setTextImageSpanFitScale(
                mTvProductTitle,
                recommendModel.getSkuname() != null ? recommendModel.getSkuname() : "",
                ContextCompat.getDrawable(mTvProductTitle.getContext(), R.drawable.base_global_bg),
                mTvProductTitle.getTextSize()
            );

        } else if (recommendModel.isSelf()) {

            TextViewExtKt.setTextImageSpanFitScale(
                mTvProductTitle,
                recommendModel.getSkuname() != null ? recommendModel.getSkuname() : "",
                QuariNexLabelUtil.getDefaultImage(),
                mTvProductTitle.getTextSize()
            );
        } else {
            mTvProductTitle.setText(recommendModel.getSkuname() != null ? recommendModel.getSkuname() : "");
        }
    }

    @Override
    public void bindView(Object item, String tabId) {
        // Holders are recycled, so the video view's previous model is reset before the new item is
        // applied. A non-ExpertVideoModel item gets only these two steps.
        bind(item);
        if (getRmdVideoView() != null) {
            getRmdVideoView().resetModel();
        }

        ExpertVideoModel expertVideoModel = null;
        if (item instanceof ExpertVideoModel) {
            expertVideoModel = (ExpertVideoModel) item;
        }
        if (expertVideoModel != null) {
            getView().setTag(expertVideoModel);
            Context context = itemView.getContext();
            setImageAndVideo(
                context,
                expertVideoModel.getVideoAddress(),
                expertVideoModel.getVideoCover(),
                expertVideoModel.getWidth(),
                expertVideoModel.getHeight()
            );

            // The header is shown only when both nickname and photo are non-null and non-blank.
            // The name text and avatar image are still set below in every case, even while the
            // header views are hidden.
            if (expertVideoModel.getProNickname() == null ||
                isBlank(expertVideoModel.getProNickname()) ||
                expertVideoModel.getProPhoto() == null ||
                isBlank(expertVideoModel.getProPhoto())
            ) {
                ViewExtsKt.setGone(getView().findViewById(R.id.cv_avatar));
                ViewExtsKt.setGone(getView().findViewById(R.id.tv_expert_name));
                ViewExtsKt.setGone(getView().findViewById(R.id.tv_expert_level));

            } else {
                ViewExtsKt.setVisible(getView().findViewById(R.id.cv_avatar));
                ViewExtsKt.setVisible(getView().findViewById(R.id.tv_expert_name));
                ViewExtsKt.setVisible(getView().findViewById(R.id.tv_expert_level));
            }

            ((TextView) getView().findViewById(R.id.tv_expert_name)).setText(
                expertVideoModel.getProNickname());
            ((TextView) getView().findViewById(R.id.tv_video_content)).setText(
                expertVideoModel.getVideoTitle());
            GlideImageLoader.INSTANCE.load(
                getView().getContext(),
                expertVideoModel.getProPhoto(),
                getView().findViewById(R.id.iv_avatar)
            );


            // A null SKU list leaves the count null, and the next check treats that the same as an
            // empty list.
            Integer skuCount = null;
            if (expertVideoModel.getSkuList() != null) {
                skuCount = expertVideoModel.getSkuList().size();
            }

            // Three layouts: 0 SKUs hides all product views, more than 2 shows the thumbnail
            // strip, and 1 or 2 shows the single card, which renders only the first product.
            if (skuCount == null || skuCount == 0) {
                ViewExtsKt.setGone(getView().findViewById(R.id.moreExpertProductView));
                ViewExtsKt.setGone(getView().findViewById(R.id.cv_back));
                ViewExtsKt.setGone(getView().findViewById(R.id.cv_expert_product));
                ViewExtsKt.setGone(getView().findViewById(R.id.tv_expert_product_title));
                ViewExtsKt.setGone(getView().findViewById(R.id.expert_lv_price));


            } else if (skuCount > 2) {
                ViewExtsKt.setVisible(getView().findViewById(R.id.moreExpertProductView));
                // Made invisible rather than gone, so it keeps its space in the layout while the
                // strip is shown.
                ViewExtsKt.setInvisible(getView().findViewById(R.id.cv_back));
                ViewExtsKt.setGone(getView().findViewById(R.id.cv_expert_product));
                ViewExtsKt.setGone(getView().findViewById(R.id.tv_expert_product_title));
                ViewExtsKt.setGone(getView().findViewById(R.id.expert_lv_price));

                renderThreeProduct(expertVideoModel);
                // The strip shows only the first three products, so the mask signals that there
                // are more. For example, 5 SKUs gives three thumbnails plus the mask, while
                // exactly 3 hides it.
                if (skuCount > 3) {
                    ViewExtsKt.setVisible(getView().findViewById(R.id.moreExpertProductCardViewMask));
                } else {
                    ViewExtsKt.setGone(getView().findViewById(R.id.moreExpertProductCardViewMask));
                }

            } else {
                ViewExtsKt.setGone(getView().findViewById(R.id.moreExpertProductView));
                ViewExtsKt.setVisible(getView().findViewById(R.id.cv_back));
                ViewExtsKt.setVisible(getView().findViewById(R.id.cv_expert_product));
                ViewExtsKt.setVisible(getView().findViewById(R.id.tv_expert_product_title));
                ViewExtsKt.setVisible(getView().findViewById(R.id.expert_lv_price));

                renderOneProduct(expertVideoModel);
            }

        }
    }

    private void renderOneProduct(ExpertVideoModel expertVideoModel) {
        // getOrNull guards against a missing first element, in which case none of the card's
        // title, price or image is updated.
        ExpertVideoProduct product = getOrNull(expertVideoModel.getSkuList(), 0);
        if (product != null) {
            setTitleAndIcon(
                (TextView) getView().findViewById(R.id.tv_expert_product_title),
                product
            );

            AggPriceModel priceModel = new AggPriceModel();
            priceModel.setTagId(String.valueOf(product.getPriceType()));
            priceModel.setCustomerTagId(String.valueOf(product.getPriceCustomerType()));

            // Only the first price label is used, or null when the list is absent or empty.
            priceModel.setTagName(
                product.getPriceLabels() != null ? getOrNull(product.getPriceLabels(), 0) : null);
            // A null result price is shown as 0.
            priceModel.setPrice(product.getResultPrice() != null ? product.getResultPrice().floatValue() : 0f);

            KwBasePriceView priceView = getView().findViewById(R.id.expert_lv_price);
            // The single price model is wrapped in a mutable list, together with two text-size
            // dimension resources for the price view.
            priceView.setPriceData(
                new ArrayList<>(Collections.singletonList(priceModel)),
                R.dimen.text_size_9sp,
                R.dimen.text_size_13sp
            );

            GlideImageLoader.INSTANCE.load(
                getView().getContext(),
                product.getPicurl(),
                getView().findViewById(R.id.iv_expert_product)
            );
        }
    }

    private void renderThreeProduct(ExpertVideoModel expertVideoModel) {

        // Called only when more than two SKUs exist, so indices 0 to 2 are in range. Each slot is
        // still null-checked and loaded on its own.
        ExpertVideoProduct productLeft = getOrNull(expertVideoModel.getSkuList(), 0);
        if (productLeft != null) {
            GlideImageLoader.INSTANCE.load(
                getView().getContext(),
                productLeft.getPicurl(),
                getView().findViewById(R.id.iv_expert_product_left)
            );
        }

        ExpertVideoProduct productMiddle = getOrNull(expertVideoModel.getSkuList(), 1);
        if (productMiddle != null) {
            GlideImageLoader.INSTANCE.load(
                getView().getContext(),
                productMiddle.getPicurl(),
                getView().findViewById(R.id.iv_expert_product_middle)
            );
        }

        ExpertVideoProduct productRight = getOrNull(expertVideoModel.getSkuList(), 2);
        if (productRight != null) {
            GlideImageLoader.INSTANCE.load(
                getView().getContext(),
                productRight.getPicurl(),
                getView().findViewById(R.id.iv_expert_product_right)
            );
        }
    }

    /**
     * An empty cover URL is turned into null before it is passed on. The ratio is height divided
     * by width and is clamped to between 1 and 16/9. For example, a 1280x720 video gives 0.5625,
     * which is raised to 1, so the view becomes square.
     */
    private void setImageAndVideo(Context context, String videoUrl, String coverUrl, float width, float height) {
        try {
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = null;
            }


            //视频宽高比
            float whScale = height / width;

            if (!is4G) {
                //适配：宽高的可接受最大值
                final float MAX_WHSCALE = 16 / 9f;
                //适配：宽高的可接受最小值
                final float Min_WHSCALE = 1f;

                //适配宽高比，超出范围算最大值
                float newWSacle = Math.max(Math.min(whScale, MAX_WHSCALE), Min_WHSCALE);
                //实际宽
                float finalW = (float) Math.ceil(
                    (context.getResources().getDisplayMetrics().widthPixels - ViewExtsKt.getDp(33.0f)) / 2.0f);
                //实际高
                float finalH = (float) Math.ceil(
                    (context.getResources().getDisplayMetrics().widthPixels - ViewExtsKt.getDp(
                        33.0f)) / 2.0f * newWSacle);

                // Each getRmdVideoView call does a fresh view lookup, which is why every use is
                // null-checked separately.
                if (getRmdVideoView() != null) {
                    ViewExtsKt.setSize(getRmdVideoView(), finalW, finalH);
                }

                if (getRmdVideoView() != null) {
                    RecommendVideoParams params = new RecommendVideoParams();
                    params.setUrl(videoUrl);
                    params.setScreenShot(coverUrl);
                    // The placeholder colour is chosen from the adapter position, so neighbouring
                    // cards can get different colours before the cover loads.
                    params.setDefaultColor(AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
                    params.setVideoWidth(width);
                    params.setVideoHeight(height);
                    params.set4g(is4G());
                    params.setEnableClickPlay(true);
                    // finalW and finalH were already rounded up, so the int casts drop no
                    // fraction.
                    getRmdVideoView().bindData(params, (int) finalW, (int) finalH);
                }
                if (getRmdVideoView() != null) {
                    ViewExtsKt.setVisible(getRmdVideoView());
                }
            }
        } catch (Exception e) {
            // Any exception while sizing or binding is only printed, which can leave the card
            // partly bound.
            e.printStackTrace();
        }
    }

    public RecommendNormalProductVideoView getRmdVideoView() {
        return itemView.findViewById(R.id.rmd_video_view);
    }

    public RecommendNormalProductVideoView getPlayRmdVideoView() {
        // Returns the video view only when on Wi-Fi and its URL is both non-null and non-empty;
        // otherwise it returns null.
        return (NetworkUtils.isWifi(itemView.getContext()) &&
            ((getRmdVideoView() == null ? null : getRmdVideoView().getVideoUrl()) != null &&
                !TextUtils.isEmpty((CharSequence) (getRmdVideoView() == null ?
                    null :
                    getRmdVideoView().getVideoUrl()))
            )) ? getRmdVideoView() : null;
    }

    @Override
    public boolean isFull() {
        // This card type always reports false.
        return false;
    }

    private static <T> T getOrNull(List<T> list, int index) {
        // Returns null for a null list or for any index outside 0 to size-1, including negative
        // indices, instead of throwing.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    // empty or whitespace only
    private static boolean isBlank(CharSequence text) {
        // Checking both isWhitespace and isSpaceChar means that no-break spaces also count as
        // blank. An empty string skips the loop and is blank. A null argument would throw, which
        // is why the callers check for null first.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }
}
