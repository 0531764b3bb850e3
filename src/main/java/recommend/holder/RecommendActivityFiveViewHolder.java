package recommend.holder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.KStaggerActivity;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity5WrapModel;
import recommend.util.AdapterPositionHelper;
import recommend.util.RecommendTracker;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.router.RouterLauncher;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aH\u0016J\b\u0010\u001b\u001a\u00020\u001cH\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\u000b0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0016\u0010\u000e\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0010\u001a\n \t*\u0004\u0018\u00010\u000b0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0011\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0012\u001a\n \t*\u0004\u0018\u00010\u000b0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006\u001d", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendActivityFiveViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "bgImageView", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "buttonText", "Landroid/widget/TextView;", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "logoImageView", "productImageView", "promotionTextView", "rootContainerView", "titleTextView", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "isFull", "", "component_release"}, xi = 48)
public final class RecommendActivityFiveViewHolder extends RecommendBaseViewHolder {

    private View view;

    private final IRecommendListener listener;
    private final View rootContainerView;
    private final ImageView bgImageView;
    private final ImageView logoImageView;
    private final TextView titleTextView;
    private final TextView promotionTextView;
    private final TextView buttonText;
    private final ImageView productImageView;

    public RecommendActivityFiveViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.rootContainerView = view.findViewById(R.id.root_view);
        this.bgImageView = (ImageView) this.view.findViewById(R.id.iv_bg);
        this.logoImageView = (ImageView) this.view.findViewById(R.id.iv_logo);
        this.titleTextView = (TextView) this.view.findViewById(R.id.tv_title);
        this.promotionTextView = (TextView) this.view.findViewById(R.id.tv_promotion);
        this.buttonText = (TextView) this.view.findViewById(R.id.tv_button);
        this.productImageView = (ImageView) this.view.findViewById(R.id.iv_product);
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.view = view;
    }

    @Override
    public void bindView(final Object item) {
        String redirect;
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindView(item);
        StaggerActivity5WrapModel wrapModel = (StaggerActivity5WrapModel) (!(item instanceof StaggerActivity5WrapModel) ? null : item);
        if (wrapModel == null) {
            return;
        }
        KStaggerActivity staggerActivity = wrapModel.getModel();
        if (staggerActivity == null) {
            return;
        }
        final KStaggerActivity5 activity = staggerActivity.getActivitypool5();
        String style = null;
        if (activity == null) {
            return;
        }
        final View runView = itemView;
        CharSequence redirecturl = activity.getRedirecturl();
        if (redirecturl != null && !StringsKt.isBlank(redirecturl)) {
            String query = Uri.parse(activity.getRedirecturl()).getQuery();
            if (query == null || StringsKt.isBlank(query)) {
                String plainRedirecturl = activity.getRedirecturl();
                if (plainRedirecturl == null) {
                    redirect = null;
                } else {
                    CharSequence skuId = activity.getSkuId();
                    redirect = Intrinsics.stringPlus(plainRedirecturl, (skuId == null || StringsKt.isBlank(skuId) ? "" : Intrinsics.stringPlus("?type=recommend&skuid=", activity.getSkuId())));
                }
            } else {
                String queryRedirecturl = activity.getRedirecturl();
                if (queryRedirecturl == null) {
                    redirect = null;
                } else {
                    CharSequence querySkuId = activity.getSkuId();
                    redirect = Intrinsics.stringPlus(queryRedirecturl, (querySkuId == null || StringsKt.isBlank(querySkuId) ? "" : Intrinsics.stringPlus("&type=recommend&skuid=", activity.getSkuId())));
                }
            }
        } else {
            redirect = null;
        }
        View rootContainer = this.rootContainerView;
        if (rootContainer != null) {
            rootContainer.setOnClickListener(clickedView -> onRootViewClick(redirect, runView, item, activity, this, clickedView));
        }
        RecommendTracker recommendTracker = RecommendTracker.INSTANCE;
        View rootView = this.rootContainerView;
        StaggerActivity5WrapModel sourceModel = (StaggerActivity5WrapModel) (!(item instanceof StaggerActivity5WrapModel) ? null : item);
        KStaggerActivity sourceActivity;
        String dataSource;
        if (sourceModel != null && (sourceActivity = sourceModel.getModel()) != null) {
            dataSource = sourceActivity.get_datasource();
        } else {
            dataSource = null;
        }
        String themeText = activity.getThemeText();
        StaggerActivity5WrapModel styleModel = (StaggerActivity5WrapModel) (!(item instanceof StaggerActivity5WrapModel) ? null : item);
        KStaggerActivity model;
        if (styleModel != null && (model = styleModel.getModel()) != null) {
            style = model.getStyle();
        }
        recommendTracker.trackExposure(rootView, dataSource, themeText, "0", redirect, style, getAdapterPosition());
        CharSequence picUrl = activity.getPicUrl();
        if (picUrl == null || StringsKt.isBlank(picUrl)) {
            ImageView bgImageView = this.bgImageView;
            if (bgImageView != null) {
                bgImageView.setImageResource(R.drawable.icon_item_recommend_activity_two);
            }
        } else {
            Context context = runView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            GlideImageLoader.loadImage(context, activity.getPicUrl(), this.bgImageView, 0, 0, 0, 0);
        }
        CharSequence titlePicUrl = activity.getTitlePicUrl();
        if (titlePicUrl == null || StringsKt.isBlank(titlePicUrl)) {
            ImageView logoView = this.logoImageView;
            if (logoView != null) {
                ViewExtsKt.hide(logoView);
            }
        } else {
            ImageView logoView = this.logoImageView;
            if (logoView != null) {
                ViewExtsKt.show(logoView);
            }
            Context context = runView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            GlideImageLoader.loadImage(context, activity.getTitlePicUrl(), this.logoImageView, 0, 0, 0, 0);
        }
        Context productContext = runView.getContext();
        Intrinsics.checkNotNullExpressionValue(productContext, "context");
        GlideImageLoader.loadImage(productContext, activity.getSkuPicUrl(), this.productImageView, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
        TextView titleView = this.titleTextView;
        if (titleView != null) {
            titleView.setText(activity.getThemeText());
        }
        TextView promotionView = this.promotionTextView;
        if (promotionView != null) {
            promotionView.setText(activity.getText());
        }
        CharSequence buttonText = activity.getButtonText();
        if (buttonText == null || StringsKt.isBlank(buttonText)) {
            TextView buttonView = this.buttonText;
            if (buttonView == null) {
                return;
            }
            ViewExtsKt.hide(buttonView);
            return;
        }
        TextView buttonView = this.buttonText;
        if (buttonView != null) {
            ViewExtsKt.show(buttonView);
        }
        TextView buttonLabelView = this.buttonText;
        if (buttonLabelView != null) {
            buttonLabelView.setText(activity.getButtonText());
        }
    }

    private static final void onRootViewClick(String redirectUrl, View runView, Object item, KStaggerActivity5 activity, RecommendActivityFiveViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(runView, "$this_run");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (redirectUrl == null || StringsKt.isBlank(redirectUrl)) {
            return;
        }
        RouterLauncher.openUrl(runView.getContext(), redirectUrl);
        RecommendTracker recommendTracker = RecommendTracker.INSTANCE;
        StaggerActivity5WrapModel sourceModel = (StaggerActivity5WrapModel) (!(item instanceof StaggerActivity5WrapModel) ? null : item);
        KStaggerActivity sourceActivity;
        String dataSource;
        if (sourceModel != null && (sourceActivity = sourceModel.getModel()) != null) {
            dataSource = sourceActivity.get_datasource();
        } else {
            dataSource = null;
        }
        String themeText = activity.getThemeText();
        StaggerActivity5WrapModel styleModel = (StaggerActivity5WrapModel) (!(item instanceof StaggerActivity5WrapModel) ? null : item);
        String style = null;
        KStaggerActivity model;
        if (styleModel != null && (model = styleModel.getModel()) != null) {
            style = model.getStyle();
        }
        recommendTracker.trackClick(dataSource, themeText, "0", redirectUrl, style, holder.getAdapterPosition());
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
