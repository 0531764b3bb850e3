package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.StringUtil;

import recommend.util.AdapterPositionHelper;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0001!B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u001b\u001a\u00020\u001cH\u0002J\b\u0010\u001d\u001a\u00020\u001cH\u0002J\u0016\u0010\u001e\u001a\u00020\u001c2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\tJ\u0010\u0010\u001f\u001a\u00020\u001c2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015J\u0014\u0010 \u001a\u00020\u001c2\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00130\u0012R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0011\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0016\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0018\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0019\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/quarinex/component/recommend/view/StaggerHighGroupItemView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "adapterPos", "", "hoverPrice", "Landroid/view/View;", "hoverPriceOne", "index", "ivImage", "Landroid/widget/ImageView;", "ivImageOne", "list", "", "Lcom/quarinex/component/recommend/model/RecommendModel;", "listener", "Lcom/quarinex/component/recommend/view/StaggerHighGroupItemView$Listener;", "tvPrice", "Landroid/widget/TextView;", "tvPriceOne", "tvPriceTag", "tvPriceTagOne", "init", "", "initData", "setIndex", "setListener", "setModels", "Listener", "component_release"}, xi = 48)
public final class StaggerHighGroupItemView extends ConstraintLayout {
    private TextView tvPrice;
    private View hoverPrice;
    private View hoverPriceOne;
    private TextView tvPriceOne;
    private ImageView ivImage;
    private ImageView ivImageOne;
    private TextView tvPriceTag;
    private TextView tvPriceTagOne;
    private List<RecommendModel> list;
    private Listener listener;
    private int adapterPos;
    private int index;

    // Gives the click lambdas access to the listener.
    public static final Listener getListener(StaggerHighGroupItemView view) {
        return view.listener;
    }

    public final void setIndex(int pos, int index) {
        this.adapterPos = pos;
        this.index = index;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public StaggerHighGroupItemView(Context context) {
        super(context);
        this.init();
    }

    public StaggerHighGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private final void init() {
        View.inflate(this.getContext(), R.layout.layout_item_recommend_high_group_item_view, this);
        this.ivImage = findViewById(R.id.iv_image);
        this.tvPrice = findViewById(R.id.tv_price);
        this.hoverPrice = findViewById(R.id.hover_price);
        this.tvPriceTag = findViewById(R.id.tv_price_tag);
        this.hoverPriceOne = findViewById(R.id.hover_price1);
        this.tvPriceOne = findViewById(R.id.tv_price_one);
        this.ivImageOne = findViewById(R.id.iv_image_one);
        this.tvPriceTagOne = findViewById(R.id.tv_price_tag_one);
    }

    public final void setModels(List<RecommendModel> list) {
        this.list = list;
        this.initData();
    }

    // Binds the first two models to the left and right cells.
    private final void initData() {
        List list = this.list;
        if (list == null) {
            return;
        }
        if (list.size() < 2) {
            return;
        }
        final RecommendModel firstModel = (RecommendModel)list.get(0);
        final RecommendModel secondModel = (RecommendModel)list.get(1);
        if (this.ivImage != null) {
            Context context = this.getContext();
            GlideImageLoader.loadImage(context, firstModel.getPicurl(), this.ivImage, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(this.index));
            int skPrice = firstModel.getResultPrice();
            TextView price;
            if (skPrice <= 0) {
                View hoverPrice = this.hoverPrice;
                if (hoverPrice != null) {
                    ViewExtsKt.setGone(hoverPrice);
                }
            } else {
                View hoverPrice = this.hoverPrice;
                if (hoverPrice != null) {
                    ViewExtsKt.setVisible(hoverPrice);
                }

                price = this.tvPrice;
                String string = this.getContext().getString(R.string.price_no_space, StringUtil.formatCents(skPrice));
                KwCommonUtils.setPriceTextWithDecimal(this.getContext(), string, price, 10);
            }

            ImageView ivImage = this.ivImage;
            if (ivImage != null) {
                ViewExtsKt.safeClick((View)ivImage, (Function1)(new FirstImageClickListener(firstModel)));
            }

            Integer resultPriceType = firstModel.getResultPriceType();
            if (resultPriceType == null || resultPriceType != 0) {
                price = this.tvPriceTag;
                if (price != null) {
                    ViewExtsKt.setGone((View)price);
                }
            } else {
                price = this.tvPriceTag;
                if (price != null) {
                    ViewExtsKt.setVisible((View)price);
                }
            }

            Listener listener = this.listener;
            if (listener != null) {
                listener.onExposureEvent(firstModel, 0, (View)this.ivImage);
            }
        }

        if (this.ivImageOne != null) {
            Context context = this.getContext();
            GlideImageLoader.loadImage(context, secondModel.getPicurl(), this.ivImageOne, 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(this.index));
            int skPrice = secondModel.getResultPrice();
            TextView price;
            if (skPrice <= 0) {
                View hoverPriceOne = this.hoverPriceOne;
                if (hoverPriceOne != null) {
                    ViewExtsKt.setGone(hoverPriceOne);
                }
            } else {
                View hoverPriceOne = this.hoverPriceOne;
                if (hoverPriceOne != null) {
                    ViewExtsKt.setVisible(hoverPriceOne);
                }

                price = this.tvPriceOne;
                String string = this.getContext().getString(R.string.price_no_space, StringUtil.formatCents(skPrice));
                KwCommonUtils.setPriceTextWithDecimal(this.getContext(), string, price, 10);
            }

            ImageView ivImageOne = this.ivImageOne;
            if (ivImageOne != null) {
                ViewExtsKt.safeClick((View)ivImageOne, (Function1)(new SecondImageClickListener(secondModel)));
            }

            Integer resultPriceType = secondModel.getResultPriceType();
            if (resultPriceType == null || resultPriceType != 0) {
                price = this.tvPriceTagOne;
                if (price != null) {
                    ViewExtsKt.setGone((View)price);
                }
            } else {
                price = this.tvPriceTagOne;
                if (price != null) {
                    ViewExtsKt.setVisible((View)price);
                }
            }

            Listener listener = this.listener;
            if (listener != null) {
                listener.onExposureEvent(secondModel, 1, (View)this.ivImageOne);
            }
        }

    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&J\"\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\b\u0010\t\u001a\u0004\u0018\u00010\nH&\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/component/recommend/view/StaggerHighGroupItemView$Listener;", "", "onClickProduct", "", "model", "Lcom/quarinex/component/recommend/model/RecommendModel;", "index", "", "onExposureEvent", "view", "Landroid/view/View;", "component_release"}, xi = 48)
    public interface Listener {
        void onClickProduct(RecommendModel model, int index);

        void onExposureEvent(RecommendModel model, int index, View view);
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
    final class FirstImageClickListener extends Lambda implements Function1 {
        private final RecommendModel model;

        @Override
        public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Listener listener = StaggerHighGroupItemView.getListener(StaggerHighGroupItemView.this);
            if (listener != null) {
                listener.onClickProduct(this.model, 0);
            }
        }

        FirstImageClickListener(RecommendModel firstModel) {
            super(1);
            this.model = firstModel;
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
    final class SecondImageClickListener extends Lambda implements Function1 {
        private final RecommendModel model;

        @Override
        public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Listener listener = StaggerHighGroupItemView.getListener(StaggerHighGroupItemView.this);
            if (listener != null) {
                listener.onClickProduct(this.model, 1);
            }
        }

        SecondImageClickListener(RecommendModel secondModel) {
            super(1);
            this.model = secondModel;
        }
    }
}
