package recommend.holder;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.KStaggerChannel;
import com.quarinex.component.recommend.model.StaggerChannelPromotionWrapModel;
import recommend.util.AdapterPositionHelper;
import recommend.util.RecommendTracker;
import recommend.util.RecommendUtil;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.router.RouterLauncher;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\u0018\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020$H\u0002J\u0010\u0010%\u001a\u00020 2\u0006\u0010#\u001a\u00020$H\u0002J\b\u0010&\u001a\u00020'H\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000b\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\r\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0010\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0011\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0012\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0013\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0014\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0015\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0016\u001a\n \t*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001a\u00a8\u0006(", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendChannelPromotionViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "arrowImage", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "bgImageView", "channelTitle", "Landroid/widget/TextView;", "imageView", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "lookLaterlyText", "lookText", "lookView", "rootContainerView", "subTitleText", "subcribeText", "titleText", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "buildLookBg", "Landroid/graphics/drawable/GradientDrawable;", "context", "Landroid/content/Context;", "color", "", "buildTitleBg", "isFull", "", "component_release"}, xi = 48)
public final class RecommendChannelPromotionViewHolder extends RecommendBaseViewHolder {
    private final ImageView arrowImage;
    private final ImageView bgImageView;
    private final TextView channelTitle;
    private final ImageView imageView;
    private final IRecommendListener listener;
    private final TextView lookLaterlyText;
    private final TextView lookText;
    private final View lookView;
    private final View rootContainerView;
    private final TextView subTitleText;
    private final TextView subcribeText;
    private final TextView titleText;
    private View view;

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public RecommendChannelPromotionViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.rootContainerView = view.findViewById(R.id.root_view);
        this.imageView = (ImageView) this.view.findViewById(R.id.iv_image);
        this.bgImageView = (ImageView) this.view.findViewById(R.id.iv_bg);
        this.channelTitle = (TextView) this.view.findViewById(R.id.tv_channel_title);
        this.titleText = (TextView) this.view.findViewById(R.id.tv_title);
        this.subTitleText = (TextView) this.view.findViewById(R.id.tv_subtitle);
        this.subcribeText = (TextView) this.view.findViewById(R.id.tv_subscribe);
        this.lookView = this.view.findViewById(R.id.view_look);
        this.lookText = (TextView) this.view.findViewById(R.id.tv_look);
        this.lookLaterlyText = (TextView) this.view.findViewById(R.id.tv_look_lately);
        this.arrowImage = (ImageView) this.view.findViewById(R.id.iv_arrow);
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void bindView(Object item) {
        super.bindView(item);
        ConstraintLayout constraintLayout = null;
        if (!(item instanceof StaggerChannelPromotionWrapModel)) {
            item = null;
        }
        StaggerChannelPromotionWrapModel staggerChannelPromotionWrapModel = (StaggerChannelPromotionWrapModel) item;
        if (staggerChannelPromotionWrapModel != null) {
            KStaggerChannel model2 = staggerChannelPromotionWrapModel.getModel();
            if (model2 != null) {
                String channelColor;
                View view = this.view;
                View view2 = this.rootContainerView;
                if (view2 != null) {
                    view2.setOnClickListener(clicked -> onRootViewClick(view, model2, this, clicked));
                }
                RecommendTracker.INSTANCE.trackExposure(this.rootContainerView, model2.get_datasource(), getAdapterPosition());
                Context context = view.getContext();
                GlideImageLoader.loadImage(context, model2.getSkuPicUrl(), this.imageView, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
                CharSequence picUrl = model2.getPicUrl();
                boolean channelNameBlank = false;
                boolean picUrlBlank = picUrl == null || StringsKt.isBlank(picUrl);
                if (!picUrlBlank) {
                    context = view.getContext();
                    GlideImageLoader.loadImage(context, model2.getPicUrl(), this.bgImageView, 0, 0, 0, 0);
                } else {
                    ImageView imageView = this.bgImageView;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.icon_recommend_channel_promotion_bg);
                    }
                }
                CharSequence channelName = model2.getChannelName();
                if (channelName == null || StringsKt.isBlank(channelName)) {
                    channelNameBlank = true;
                }
                if (!channelNameBlank) {
                    TextView textView = this.channelTitle;
                    if (textView != null) {
                        ViewExtsKt.visible(textView);
                    }
                    textView = this.channelTitle;
                    if (textView != null) {
                        textView.setText(model2.getChannelName());
                    }
                } else {
                    TextView textView2 = this.channelTitle;
                    if (textView2 != null) {
                        ViewExtsKt.gone(textView2);
                    }
                }
                TextView textView2 = this.titleText;
                if (textView2 != null) {
                    textView2.setText(model2.getChannelTitle());
                }
                textView2 = this.subTitleText;
                if (textView2 != null) {
                    textView2.setText(model2.getChannelDesc());
                }
                if (RecommendUtil.INSTANCE.checkColor(model2.getChannelColor())) {
                    textView2 = this.channelTitle;
                    if (textView2 != null) {
                        channelColor = model2.getChannelColor();
                        if (channelColor == null) {
                            channelColor = "#41B59D";
                        }
                        textView2.setBackground(buildTitleBg(channelColor));
                    }
                    textView2 = this.subTitleText;
                    if (textView2 != null) {
                        textView2.setTextColor(Color.parseColor(model2.getChannelColor()));
                    }
                    View view3 = this.lookView;
                    if (view3 != null) {
                        context = view.getContext();
                        channelColor = model2.getChannelColor();
                        if (channelColor == null) {
                            channelColor = "#41B59D";
                        }
                        view3.setBackground(buildLookBg(context, channelColor));
                    }
                    textView2 = this.lookText;
                    if (textView2 != null) {
                        textView2.setTextColor(Color.parseColor(model2.getChannelColor()));
                    }
                    ImageView imageView2 = this.arrowImage;
                    if (imageView2 != null) {
                        imageView2.setColorFilter(Color.parseColor(model2.getChannelColor()));
                    }
                } else {
                    TextView textView3 = this.channelTitle;
                    if (textView3 != null) {
                        textView3.setBackground(buildTitleBg("#41B59D"));
                    }
                    textView3 = this.subTitleText;
                    if (textView3 != null) {
                        textView3.setTextColor(ContextCompat.getColor(view.getContext(), R.color._41B59D));
                    }
                    View view4 = this.lookView;
                    if (view4 != null) {
                        context = view.getContext();
                        view4.setBackground(buildLookBg(context, "#41B59D"));
                    }
                    textView3 = this.lookText;
                    if (textView3 != null) {
                        textView3.setTextColor(Color.parseColor("#41B59D"));
                    }
                    ImageView imageView3 = this.arrowImage;
                    if (imageView3 != null) {
                        imageView3.setColorFilter(Color.parseColor("#41B59D"));
                    }
                }
                TextView textView3;
                boolean subsdescBlank;
                if (model2.hasVisit()) {
                    textView2 = this.lookLaterlyText;
                    if (textView2 != null) {
                        ViewExtsKt.visible(textView2);
                    }
                    View view5 = this.lookView;
                    if (view5 != null) {
                        ViewExtsKt.gone(view5);
                    }
                    ConstraintSet constraintSet = new ConstraintSet();
                    textView3 = this.subcribeText;
                    ViewParent parent = textView3 == null ? null : textView3.getParent();
                    constraintSet.clone(parent instanceof ConstraintLayout ? (ConstraintLayout) parent : null);
                    constraintSet.connect(R.id.tv_subscribe, ConstraintSet.TOP, R.id.tv_look_lately, ConstraintSet.TOP);
                    constraintSet.connect(R.id.tv_subscribe, ConstraintSet.BOTTOM, R.id.tv_look_lately, ConstraintSet.BOTTOM);
                    textView3 = this.subcribeText;
                    parent = textView3 == null ? null : textView3.getParent();
                    constraintSet.applyTo(parent instanceof ConstraintLayout ? (ConstraintLayout) parent : constraintLayout);
                } else {
                    textView2 = this.lookLaterlyText;
                    if (textView2 != null) {
                        ViewExtsKt.gone(textView2);
                    }
                    View view6 = this.lookView;
                    if (view6 != null) {
                        ViewExtsKt.visible(view6);
                    }
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    textView2 = this.subcribeText;
                    ViewParent parent = textView2 == null ? null : textView2.getParent();
                    constraintSet2.clone(parent instanceof ConstraintLayout ? (ConstraintLayout) parent : null);
                    constraintSet2.connect(R.id.tv_subscribe, ConstraintSet.TOP, R.id.view_look, ConstraintSet.TOP);
                    constraintSet2.connect(R.id.tv_subscribe, ConstraintSet.BOTTOM, R.id.view_look, ConstraintSet.BOTTOM);
                    TextView textView4 = this.subcribeText;
                    parent = textView4 == null ? null : textView4.getParent();
                    constraintSet2.applyTo(parent instanceof ConstraintLayout ? (ConstraintLayout) parent : constraintLayout);
                }
                CharSequence subsdesc = model2.getSubsdesc();
                subsdescBlank = subsdesc == null || StringsKt.isBlank(subsdesc);
                if (!subsdescBlank && !"0".equals(model2.getSubs())) {
                    textView3 = this.subcribeText;
                    if (textView3 != null) {
                        ViewExtsKt.visible(textView3);
                    }
                    textView3 = this.subcribeText;
                    if (textView3 != null) {
                        textView3.setText(view.getContext().getString(R.string.channel_subdesc_num, new Object[]{model2.getSubsdesc()}));
                    }
                } else {
                    TextView textView5 = this.subcribeText;
                    if (textView5 != null) {
                        ViewExtsKt.gone(textView5);
                    }
                }
            }
        }
    }

    // Opens the channel page with the recommend query parameters appended.
    private static final void onRootViewClick(View view, KStaggerChannel kStaggerChannel, RecommendChannelPromotionViewHolder recommendChannelPromotionViewHolder, View view2) {
        try {
            if (AdapterPositionHelper.INSTANCE.isRepeatClick(view.getContext(), kStaggerChannel.getChannelId(), kStaggerChannel.getSkuId())) {
                return;
            }
            CharSequence channelUrl = kStaggerChannel.getChannelUrl();
            boolean hasChannelUrl = true;
            if (channelUrl == null || StringsKt.isBlank(channelUrl)) {
                hasChannelUrl = false;
            }
            if (!hasChannelUrl) {
                return;
            }
            CharSequence query = Uri.parse(kStaggerChannel.getChannelUrl()).getQuery();
            if ((query == null || StringsKt.isBlank(query) ? 1 : 0) != 0) {
                Context context = view.getContext();
                String channelUrl1 = kStaggerChannel.getChannelUrl();
                RouterLauncher.openUrl(context, channelUrl1 == null ? null : channelUrl1 + "?type=recommend&skuid=" + kStaggerChannel.getSkuId());
                RecommendTracker.INSTANCE.trackClick(kStaggerChannel.get_datasource(), recommendChannelPromotionViewHolder.getAdapterPosition());
            } else {
                Context context = view.getContext();
                String channelUrl1 = kStaggerChannel.getChannelUrl();
                RouterLauncher.openUrl(context, channelUrl1 == null ? null : channelUrl1 + "&type=recommend&skuid=" + kStaggerChannel.getSkuId());
                RecommendTracker.INSTANCE.trackClick(kStaggerChannel.get_datasource(), recommendChannelPromotionViewHolder.getAdapterPosition());
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private final GradientDrawable buildTitleBg(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setSize(0, (int) ViewExtsKt.getDp(22.0f));
        gradientDrawable.setCornerRadius(ViewExtsKt.getDp(11.0f));
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    private final GradientDrawable buildLookBg(Context context, String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setSize(0, (int) ViewExtsKt.getDp(20.0f));
        gradientDrawable.setCornerRadius(ViewExtsKt.getDp(10.0f));
        gradientDrawable.setStroke((int) ViewExtsKt.getDp(0.5f), Color.parseColor(color));
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white));
        return gradientDrawable;
    }
}
