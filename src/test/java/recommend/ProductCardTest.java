/*
 * Inflates the recommend product card layout, binds a RecommendModel through
 * RecommendProductViewHolder, and reads the card's views. model builds a product with a sell
 * price, a lower result price, one label and a price name. The second test adds one aggregated
 * price and the cashback flag to that product. The third binds a service product to the big
 * service holder and checks the proportions of its cover.
 */
package recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.R;
import com.quarinex.component.model.AggPriceModel;
import com.quarinex.component.recommend.holder.RecommendBigServiceProductViewHolder;
import com.quarinex.component.recommend.model.LabelInfo;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendServiceProduct;
import com.quarinex.component.view.KwBasePriceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import recommend.holder.RecommendProductViewHolder;

import static org.junit.Assert.assertEquals;

/** A feed product card: its price from the aggregated prices or the result price, its labels, cashback or price label; a service card's cover shape. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductCardTest {

    private static RecommendProductViewHolder bind(RecommendModel model) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set before inflating so that the card's themed views can be
        // created.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Inflating against a FrameLayout parent with attach false gives the view layout params
        // without attaching it.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_item_recommend_product, new FrameLayout(activity), false);
        RecommendProductViewHolder holder = new RecommendProductViewHolder(view, null);
        holder.bind(model);
        return holder;
    }

    private static RecommendModel model() {
        RecommendModel model = new RecommendModel();
        model.setSkuname("婴儿湿巾");
        // Prices are in hundredths. The result price 3390 is expected to show as ¥33.9, not the
        // sell price 3490.
        model.setSellprice(3490);
        model.setResultPrice(3390);
        LabelInfo label = new LabelInfo();
        label.setCode(3);
        label.setDesc("满99减10");
        model.setLabelList(Collections.singletonList(label));
        model.setItemPriceName("会员价");
        return model;
    }

    @Test
    public void withoutAggregatedPricesTheResultPriceShowsWithLabelsAndPriceName() {
        View card = bind(model()).itemView;
        assertEquals("婴儿湿巾", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥33.9", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        // With no aggregated prices, the aggregated price view stays gone and the plain price view
        // shows the price.
        assertEquals(View.GONE, card.findViewById(R.id.lv_price).getVisibility());
        assertEquals(1, ((FlexboxLayout) card.findViewById(R.id.tag_container)).getChildCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_price_label).getVisibility());
    }

    @Test
    public void aggregatedPricesReplaceThePriceAndCashbackHidesThePriceName() {
        RecommendModel model = model();
        AggPriceModel price = new AggPriceModel();
        // 2990 is expected to show as ¥29.9 followed by the tag name.
        price.setPrice(2990);
        price.setTagName("到手价");
        model.setAggrPrices(Collections.singletonList(price));
        // Together with the aggregated price, the cashback flag is expected to show the cashback
        // icon and hide the price label.
        model.setCashbackFlag(1);
        View card = bind(model).itemView;
        KwBasePriceView prices = card.findViewById(R.id.lv_price);
        assertEquals(View.VISIBLE, prices.getVisibility());
        // The old-price block is expected to be hidden once aggregated prices show.
        assertEquals(View.GONE, card.findViewById(R.id.cl_old_price).getVisibility());
        assertEquals("¥29.9 到手价", ((TextView) prices.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_cashback).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_price_label).getVisibility());
    }

    /** A service card's video cover keeps its tall shape (3:4 here) instead of a square. */
    @Test
    public void serviceCardCoverFollowsTheVideoShape() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_item_recommend_stagger_big_service_product, new FrameLayout(activity), false);
        RecommendServiceProduct product = new RecommendServiceProduct();
        product.setCmmdtyVideoPicture("http://127.0.0.1/cover.jpg");
        product.setCmmdtyVideoWidth(900);
        product.setCmmdtyVideoHeight(1200);
        new RecommendBigServiceProductViewHolder(view, false, null).bind(product);
        View cover = view.findViewById(R.id.iv_image);
        // A 900 by 1200 video is 3:4, so the height should be the width times 4/3. The delta of 1
        // allows for pixel sizes being whole numbers.
        assertEquals(cover.getLayoutParams().width * 4 / 3f, cover.getLayoutParams().height, 1f);
    }
}
