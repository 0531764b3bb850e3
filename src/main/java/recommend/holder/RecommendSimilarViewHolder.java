/*
 * Binds a row of up to three similar products into fixed image, title and price slots and reports
 * each product it shows as an exposure to the tracking container. bindView stores the model and
 * scene, then toggles the see-more footer. It fills slot one, then two, then three, stops at the
 * end of the list and clears the slots after it. Each filled slot gets a click handler that passes
 * its product to the listener. The see-more handler, set once in the constructor, reads cacheModel
 * at click time, so it always uses the model bound last.
 */
package recommend.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.InnerSimilarWrapModel;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import kotlin.text.StringsKt;

public final class RecommendSimilarViewHolder extends RecommendBaseViewHolder {

    /**
     * May be null; every click handler checks it before calling.
     */
    private final IRecommendListener listener;
    private ImageView ivImageOne;
    private TextView tvTitleOne;
    private TextView tvPriceOne;
    private View viewOne;

    private ImageView ivImageTwo;
    private TextView tvTitleTwo;
    private TextView tvPriceTwo;
    private View viewTwo;

    private ImageView ivImageThree;
    private TextView tvTitleThree;
    private TextView tvPriceThree;
    private View viewThree;

    private TextView tvMore;
    private TextView viewBottom;

    /**
     * Null until the first successful bind; only the see-more click reads it.
     */
    private InnerSimilarWrapModel cacheModel;

    private String curScene;
    @NonNull
    private View view;

    public RecommendSimilarViewHolder(@NonNull View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;

        ivImageOne = view.findViewById(R.id.iv_image_one);
        tvTitleOne = view.findViewById(R.id.tv_sku_one);
        tvPriceOne = view.findViewById(R.id.tv_price_one);
        viewOne = view.findViewById(R.id.view_store_one);

        ivImageTwo = view.findViewById(R.id.iv_image_two);
        tvTitleTwo = view.findViewById(R.id.tv_sku_two);
        tvPriceTwo = view.findViewById(R.id.tv_price_two);
        viewTwo = view.findViewById(R.id.view_store_two);

        ivImageThree = view.findViewById(R.id.iv_image_three);
        tvTitleThree = view.findViewById(R.id.tv_sku_three);
        tvPriceThree = view.findViewById(R.id.tv_price_three);
        viewThree = view.findViewById(R.id.view_store_three);

        tvMore = view.findViewById(R.id.tv_see_more);
        viewBottom = view.findViewById(R.id.iv_similar_bottom);

        // If nothing has been bound yet, the sku id passed is null; the position is read when
        // clicked, not when bound.
        tvMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSeeMoreClick(cacheModel != null ? cacheModel.getSkuId() : null, getAdapterPosition());
            }
        });
    }

    public final IRecommendListener getListener() {
        return listener;
    }

    @NonNull
    public final View getView() {
        return view;
    }

    /**
     * Only replaces the stored reference: the slot fields were looked up from the constructor's
     * view and keep pointing at its children.
     */
    public final void setView(@NonNull View view) {
        this.view = view;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void bindView(Object item, String curScene) {
        // An item of any other type, including null, reaches the return below, so scene, cache and
        // every slot keep what the previous bind left.
        Object object = item;
        if (!(item instanceof InnerSimilarWrapModel)) {
            object = null;
        }
        InnerSimilarWrapModel model = (InnerSimilarWrapModel) object;
        if (model == null) {
            return;
        }

        this.curScene = curScene;
        this.cacheModel = model;

        // The footer shows only above three items: four items show it, exactly three hide it,
        // since three slots already display them all.
        if (model.getDataList().size() > 3) {
            ViewExtsKt.show(tvMore);
            ViewExtsKt.show(viewBottom);
        } else {
            ViewExtsKt.hide(tvMore);
            ViewExtsKt.hide(viewBottom);
        }

        // Returns after the footer is hidden and clears no slot, so the slots keep any earlier
        // content.
        if (model.getDataList().isEmpty()) {
            return;
        }

        GlideImageLoader.INSTANCE.loadImage(ivImageOne.getContext(), model.getDataList().get(0).getPicurl(), ivImageOne);
        tvTitleOne.setText(model.getDataList().get(0).getSkuname());
        int price = model.getDataList().get(0).getSellprice();
        tvPriceOne.setText(StringUtil.formatCents(price));

        // The lambda reads the item from the model's list and the adapter position at click time.
        viewOne.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model.getDataList().get(0), getAdapterPosition());
            }
        });
        // The exposure uses the adapter position at bind time and sku type 1, as every slot does.
        onExposureSimilarProduct(viewOne,
                model.getDataList().get(0).getSkuId(),
                model.getDataList().get(0).get_cntvalue(),
                model.getDataList().get(0).get_datasource(),
                getAdapterPosition(),
                1);

        // With one item, slots two and three are both cleared.
        if (model.getDataList().size() < 2) {
            clearSlot(ivImageTwo, tvTitleTwo, tvPriceTwo, viewTwo);
            clearSlot(ivImageThree, tvTitleThree, tvPriceThree, viewThree);
            return;
        }
        GlideImageLoader.INSTANCE.loadImage(ivImageTwo.getContext(), model.getDataList().get(1).getPicurl(), ivImageTwo);
        tvTitleTwo.setText(model.getDataList().get(1).getSkuname());
        int price2 = model.getDataList().get(1).getSellprice();
        tvPriceTwo.setText(StringUtil.formatCents(price2));

        viewTwo.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model.getDataList().get(1), getAdapterPosition());
            }
        });

        onExposureSimilarProduct(viewTwo,
                model.getDataList().get(1).getSkuId(),
                model.getDataList().get(1).get_cntvalue(),
                model.getDataList().get(1).get_datasource(),
                getAdapterPosition(),
                1);

        // With two items, slot three is cleared.
        if (model.getDataList().size() < 3) {
            clearSlot(ivImageThree, tvTitleThree, tvPriceThree, viewThree);
            return;
        }

        // With three or more items, slot three shows index 2; items from index 3 on are reached
        // only through see-more.
        GlideImageLoader.INSTANCE.loadImage(ivImageThree.getContext(), model.getDataList().get(2).getPicurl(), ivImageThree);
        tvTitleThree.setText(model.getDataList().get(2).getSkuname());
        int price3 = model.getDataList().get(2).getSellprice();
        tvPriceThree.setText(StringUtil.formatCents(price3));

        viewThree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model.getDataList().get(2), getAdapterPosition());
            }
        });

        onExposureSimilarProduct(viewThree,
                model.getDataList().get(2).getSkuId(),
                model.getDataList().get(2).get_cntvalue(),
                model.getDataList().get(2).get_datasource(),
                getAdapterPosition(),
                1);
    }

    /**
     * Empties the slot's content and removes its click handler, but leaves the slot visible.
     */
    private void clearSlot(ImageView image, TextView title, TextView price, View store) {
        image.setImageDrawable(null);
        title.setText(null);
        price.setText(null);
        store.setOnClickListener(null);
    }

    /**
     * Reports the exposure of one similar product on the given view.
     */
    private void onExposureSimilarProduct(View itemView, String skuid, String cntValue, String datasource, int recommendPosition, int skuType) {
        // A null view posts nothing.
        if (itemView == null) return;
        Map<String, String> sourceParams = new LinkedHashMap<>();
        // A null sku id is sent as an empty string, and skutype is the int as text, so 1 gives
        // "1"; datasource is left out when null or blank.
        sourceParams.put("skuid", skuid == null ? "" : skuid);
        sourceParams.put("skutype", skuType + "");
        sourceParams.put("rectype", "10006");
        if (datasource != null && !StringsKt.isBlank(datasource)) {
            sourceParams.put("datasource", datasource);
        }

        Map<String, String> moreParams = new LinkedHashMap<>();
        // cntValue is left out when null, blank or the literal text "null", so this map may stay
        // empty.
        if (cntValue != null && !StringsKt.isBlank(cntValue) && !TextUtils.equals("null", cntValue)) {
            moreParams.put("_cntvalue", cntValue);
        }

        // Every step in this chain may return null, and any null drops the event without posting
        // or raising an error.
        AppContainer container = AppContainer.getInstance();
        if (container == null) return;
        TrackProxy trackProxy = container.getTrackProxy();
        if (trackProxy == null) return;
        Tracker tracker = trackProxy.beginTracker();
        if (tracker == null) return;
        tracker = tracker.setBizType("001");
        if (tracker == null) return;
        tracker = tracker.setBlockId("288888");
        if (tracker == null) return;
        tracker = tracker.setKeyword("200044");
        if (tracker == null) return;
        // The page id is the position as text, so position 5 gives "5".
        tracker = tracker.setPageId(String.valueOf(recommendPosition));
        if (tracker == null) return;
        tracker = tracker.setSourceParam(sourceParams);
        if (tracker == null) return;
        tracker = tracker.setPositionParam(moreParams);
        if (tracker == null) return;
        tracker.postExposureEvent(itemView, 0);
    }


}
