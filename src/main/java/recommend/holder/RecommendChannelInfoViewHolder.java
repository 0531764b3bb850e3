package recommend.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.KStaggerChannel;
import com.quarinex.component.recommend.model.StaggerChannelInfoWrapModel;
import recommend.util.AdapterPositionHelper;
import recommend.util.RecommendTracker;
import recommend.util.RecommendUtil;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.StringUtil;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005¢\u0006\u0002\u0010\u0006J\u0010\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\u0018\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020$H\u0002J\u0012\u0010%\u001a\u0004\u0018\u00010 2\u0006\u0010#\u001a\u00020$H\u0002J\b\u0010&\u001a\u00020'H\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u000b\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\r\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004¢\u0006\u0002\n\u0000R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005¢\u0006\b\n\u0000\u001a\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0010\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u0011\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u0012\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u0013\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u0014\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u0016\u0010\u0015\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004¢\u0006\u0002\n\u0000R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u0016\u0010\u001a\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006("}, d2 = {"Lcom/quarinex/component/recommend/holder/RecommendChannelInfoViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "arrowImage", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "bgImage", "channelTitle", "Landroid/widget/TextView;", "imageView", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "lookLatelyText", "lookText", "priceText", "rootContainerView", "subscribeText", "titleText", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "viewLookView", "bindView", "", "item", "", "buildLookBg", "Landroid/graphics/drawable/GradientDrawable;", "context", "Landroid/content/Context;", "color", "", "buildTitleBg", "isFull", "", "component_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class RecommendChannelInfoViewHolder extends RecommendBaseViewHolder {
    private final ImageView arrowImage;
    private final ImageView bgImage;
    private final TextView channelTitle;
    private final ImageView imageView;
    private final IRecommendListener listener;
    private final TextView lookLatelyText;
    private final TextView lookText;
    private final TextView priceText;
    private final View rootContainerView;
    private final TextView subscribeText;
    private final TextView titleText;
    private View view;
    private final View viewLookView;

    @Override
    public boolean isFull() {
        return false;
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public RecommendChannelInfoViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.rootContainerView = this.view.findViewById(com.quarinex.component.R.id.root_view);
        this.imageView = (ImageView) this.view.findViewById(com.quarinex.component.R.id.iv_image);
        this.channelTitle = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_channel_title);
        this.viewLookView = this.view.findViewById(com.quarinex.component.R.id.view_look);
        this.subscribeText = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_subscribe);
        this.lookLatelyText = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_look_lately);
        this.bgImage = (ImageView) this.view.findViewById(com.quarinex.component.R.id.iv_bg);
        this.priceText = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_price);
        this.titleText = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_title);
        this.arrowImage = (ImageView) this.view.findViewById(com.quarinex.component.R.id.iv_arrow);
        this.lookText = (TextView) this.view.findViewById(com.quarinex.component.R.id.tv_look);
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public void bindView(Object item) {
        KStaggerChannel model;
        super.bindView(item);
        StaggerChannelInfoWrapModel wrapModel = null;
        if (item instanceof StaggerChannelInfoWrapModel) {
            wrapModel = (StaggerChannelInfoWrapModel) item;
        }
        if (wrapModel != null && (model = wrapModel.getModel()) != null) {
            View itemView = this.itemView;
            View rootView = this.rootContainerView;
            if (rootView != null) {
                rootView.setOnClickListener(clickedView -> onChannelClick(itemView, model, this, clickedView));
            }
            RecommendTracker.INSTANCE.trackExposure(this.rootContainerView, model.get_datasource(), getAdapterPosition());
            Context context = itemView.getContext();
            GlideImageLoader.loadImage(context, model.getSkuPicUrl(), this.imageView, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
            TextView channelTitleView = this.channelTitle;
            if (channelTitleView != null) {
                channelTitleView.setText(model.getChannelName());
            }
            if (RecommendUtil.INSTANCE.checkColor(model.getChannelColor())) {
                TextView titleBgView = this.channelTitle;
                if (titleBgView != null) {
                    String channelColor = model.getChannelColor();
                    titleBgView.setBackground(buildTitleBg(channelColor != null ? channelColor : "#FE9546"));
                }
                View lookView = this.viewLookView;
                if (lookView != null) {
                    Context lookContext = itemView.getContext();
                    String channelColor = model.getChannelColor();
                    lookView.setBackground(buildLookBg(lookContext, channelColor != null ? channelColor : "#41B59D"));
                }
                TextView lookTextView = this.lookText;
                if (lookTextView != null) {
                    lookTextView.setTextColor(Color.parseColor(model.getChannelColor()));
                }
                ImageView arrowView = this.arrowImage;
                if (arrowView != null) {
                    arrowView.setColorFilter(Color.parseColor(model.getChannelColor()));
                }
            } else {
                TextView titleBgView = this.channelTitle;
                if (titleBgView != null) {
                    titleBgView.setBackground(buildTitleBg("#FE9546"));
                }
                View lookView = this.viewLookView;
                if (lookView != null) {
                    Context lookContext = itemView.getContext();
                    lookView.setBackground(buildLookBg(lookContext, "#41B59D"));
                }
                TextView lookTextView = this.lookText;
                if (lookTextView != null) {
                    lookTextView.setTextColor(Color.parseColor("#41B59D"));
                }
                ImageView arrowView = this.arrowImage;
                if (arrowView != null) {
                    arrowView.setColorFilter(Color.parseColor("#41B59D"));
                }
            }
            TextView titleView = this.titleText;
            if (titleView != null) {
                titleView.setText(model.getSkuName());
            }
            String skuPriceText = model.getSkuPrice();
            if (skuPriceText != null && !StringsKt.isBlank(skuPriceText) && TextUtils.isDigitsOnly(model.getSkuPrice())) {
                TextView priceView = this.priceText;
                if (priceView != null) {
                    Context priceContext = itemView.getContext();
                    int priceFormat = com.quarinex.component.R.string.price_no_space;
                    Object[] formatArgs = new Object[1];
                    String skuPrice = model.getSkuPrice();
                    formatArgs[0] = StringUtil.formatCents(skuPrice == null ? 0 : Integer.parseInt(skuPrice));
                    priceView.setText(priceContext.getString(priceFormat, formatArgs));
                }
            }
            // The subscribe text is aligned with whichever of the two look views is visible
            if (model.hasVisit()) {
                TextView lookLatelyView = this.lookLatelyText;
                if (lookLatelyView != null) {
                    ViewExtsKt.show((View) lookLatelyView);
                }
                View lookView = this.viewLookView;
                if (lookView != null) {
                    ViewExtsKt.hide(lookView);
                }
                ConstraintSet constraintSet = new ConstraintSet();
                ViewParent cloneParent = null;
                TextView subscribeView = this.subscribeText;
                constraintSet.clone((ConstraintLayout) ((subscribeView == null || (cloneParent = subscribeView.getParent()) == null) ? null : cloneParent instanceof ConstraintLayout ? (ConstraintLayout) cloneParent : null));
                constraintSet.connect(com.quarinex.component.R.id.tv_subscribe, ConstraintSet.TOP, com.quarinex.component.R.id.tv_look_lately, ConstraintSet.TOP);
                constraintSet.connect(com.quarinex.component.R.id.tv_subscribe, ConstraintSet.BOTTOM, com.quarinex.component.R.id.tv_look_lately, ConstraintSet.BOTTOM);
                TextView applyView = this.subscribeText;
                ViewParent applyParent = applyView == null ? null : applyView.getParent();
                constraintSet.applyTo(applyParent instanceof ConstraintLayout ? (ConstraintLayout) applyParent : null);
            } else {
                TextView lookLatelyView = this.lookLatelyText;
                if (lookLatelyView != null) {
                    ViewExtsKt.hide((View) lookLatelyView);
                }
                View lookView = this.viewLookView;
                if (lookView != null) {
                    ViewExtsKt.show(lookView);
                }
                ConstraintSet constraintSet = new ConstraintSet();
                ViewParent cloneParent = null;
                TextView subscribeView = this.subscribeText;
                constraintSet.clone((ConstraintLayout) ((subscribeView == null || (cloneParent = subscribeView.getParent()) == null) ? null : cloneParent instanceof ConstraintLayout ? (ConstraintLayout) cloneParent : null));
                constraintSet.connect(com.quarinex.component.R.id.tv_subscribe, ConstraintSet.TOP, com.quarinex.component.R.id.view_look, ConstraintSet.TOP);
                constraintSet.connect(com.quarinex.component.R.id.tv_subscribe, ConstraintSet.BOTTOM, com.quarinex.component.R.id.view_look, ConstraintSet.BOTTOM);
                TextView applyView = this.subscribeText;
                ViewParent applyParent = applyView == null ? null : applyView.getParent();
                constraintSet.applyTo(applyParent instanceof ConstraintLayout ? (ConstraintLayout) applyParent : null);
            }
            String subsdesc = model.getSubsdesc();
            if (subsdesc != null && !StringsKt.isBlank(subsdesc) && !Intrinsics.areEqual(model.getSubs(), "0")) {
                TextView subscribeView = this.subscribeText;
                if (subscribeView != null) {
                    ViewExtsKt.show((View) subscribeView);
                }
                TextView subscribeLabel = this.subscribeText;
                if (subscribeLabel != null) {
                    subscribeLabel.setText(itemView.getContext().getString(com.quarinex.component.R.string.channel_subdesc_num, model.getSubsdesc()));
                }
            } else {
                TextView subscribeView = this.subscribeText;
                if (subscribeView != null) {
                    ViewExtsKt.hide((View) subscribeView);
                }
            }
            String picUrl = model.getPicUrl();
            if (picUrl != null && !StringsKt.isBlank(picUrl)) {
                Context bgContext = itemView.getContext();
                GlideImageLoader.loadImage(bgContext, model.getPicUrl(), this.bgImage, 0, 0, 0, 0);
                return;
            }
            ImageView bgView = this.bgImage;
            if (bgView != null) {
                bgView.setImageResource(com.quarinex.component.R.drawable.icon_recommend_channel_info_bg);
            }
        }
    }

    private static final void onChannelClick(View itemView, KStaggerChannel channel, RecommendChannelInfoViewHolder holder, View clickedView) {
        try {
            if (!AdapterPositionHelper.INSTANCE.isRepeatClick(itemView.getContext(), channel.getChannelId(), channel.getSkuId())) {
                String channelUrl = channel.getChannelUrl();
                if (channelUrl != null && !StringsKt.isBlank(channelUrl)) {
                    String query = Uri.parse(channel.getChannelUrl()).getQuery();
                    // Append the recommend parameters as a new query or to the existing one
                    if (query == null || StringsKt.isBlank(query)) {
                        String url = channel.getChannelUrl();
                        RouterLauncher.openUrl(itemView.getContext(), url == null ? null : url + "?type=recommend&skuid=" + channel.getSkuId());
                    } else {
                        String url = channel.getChannelUrl();
                        RouterLauncher.openUrl(itemView.getContext(), url == null ? null : url + "&type=recommend&skuid=" + channel.getSkuId());
                    }
                    RecommendTracker.INSTANCE.trackClick(channel.get_datasource(), holder.getAdapterPosition());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final GradientDrawable buildTitleBg(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setSize(0, (int) ViewExtsKt.dp(22.0f));
        gradientDrawable.setCornerRadius(ViewExtsKt.dp(11.0f));
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    private final GradientDrawable buildLookBg(Context context, String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setSize(0, (int) ViewExtsKt.dp(20.0f));
        gradientDrawable.setCornerRadius(ViewExtsKt.dp(10.0f));
        gradientDrawable.setStroke((int) ViewExtsKt.dp(0.5f), Color.parseColor(color));
        gradientDrawable.setColor(ContextCompat.getColor(context, com.quarinex.component.R.color.white));
        return gradientDrawable;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
