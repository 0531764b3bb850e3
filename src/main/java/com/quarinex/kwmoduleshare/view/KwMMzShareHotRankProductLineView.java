/*
 * Shows one row of a hot-ranking product list for sharing: the constructor inflates a row layout
 * into this FrameLayout, and bindData fills its image, rank badge, title, sales label and prices
 * from a KwShareMMzHotRankProductModel. Child views are resolved through lazy findViewById lookups
 * behind private getters, so they must only be touched after inflation. Numeric fields arrive as
 * strings and are parsed to ints, with 0 used when a value is missing or unparsable.
 */
package com.quarinex.kwmoduleshare.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwShareMMzHotRankProductModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;


public final class KwMMzShareHotRankProductLineView extends FrameLayout implements KwMMzShareHotRankProductViewInterface
{
    // Child views are looked up lazily on first access
    private final Lazy<ImageView> iv;

    private final Lazy<ImageView> rankSignIv;

    private final Lazy<TextView>  nowPriceTv;

    private final Lazy<TextView>  oldPriceTv;

    private final Lazy<TextView>  titleTv;

    private final Lazy<TextView>  saleNumTv;


    public KwMMzShareHotRankProductLineView(Context context)
    {
        this(context, null);
    }

    public KwMMzShareHotRankProductLineView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public KwMMzShareHotRankProductLineView(Context context, AttributeSet attrs, int defaultAttr)
    {
        super(context, attrs, defaultAttr);
        iv = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv));
        rankSignIv = LazyKt.lazy(() -> (ImageView) findViewById(R.id.rankSignIv));
        nowPriceTv = LazyKt.lazy(() -> (TextView) findViewById(R.id.nowPriceTv));
        oldPriceTv = LazyKt.lazy(() -> (TextView) findViewById(R.id.oldPriceTv));
        titleTv = LazyKt.lazy(() -> (TextView) findViewById(R.id.titleTv));
        saleNumTv = LazyKt.lazy(() -> (TextView) findViewById(R.id.saleNumTv));
        // Inflation runs after the lazies are created but before any getter can be called, so each
        // first getValue finds its child inside the inflated layout.
        LayoutInflater.from(context)
                      .inflate(R.layout.share_fragment_mmz_hot_rank_product_line, this);
    }

    private ImageView getIv()
    {
        return iv.getValue();
    }

    private ImageView getRankSignIv()
    {
        return rankSignIv.getValue();
    }

    private TextView getNowPriceTv()
    {
        return nowPriceTv.getValue();
    }

    private TextView getOldPriceTv()
    {
        return oldPriceTv.getValue();
    }

    private TextView getTitleTv()
    {
        return titleTv.getValue();
    }

    private TextView getSaleNumTv()
    {
        return saleNumTv.getValue();
    }

    @Override
    public void clear()
    {
    }


    /*
     * 方法名：bindData
     * 功能: 绑定数据
     * 参数：
     * 返回: void
     * */
    @Override
    public void bindData(KwShareMMzHotRankProductModel productData, int rank)
    {
        // The main image URL goes through ShareHelper.toWebpUrl before loading, and the default
        // share icon is shown if loading fails.
        Glide.with(getContext())
             .asBitmap()
             .load(ShareHelper.toWebpUrl(productData.getMain_url()))
             .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
             .error(R.drawable.share_icon_image_default)
             .into(getIv());

        // The badge is hidden first so a row rebound with a new rank loses any old badge; only
        // ranks 1 to 3 show it again, so rank 4 or 0 stays hidden.
        ViewExtsKt.hide(getRankSignIv());
        switch (rank)
        {
            case 1:
                ViewExtsKt.show(getRankSignIv());
                getRankSignIv().setImageResource(R.drawable.share_mmz_hot_rank_1);
                break;
            case 2:
                ViewExtsKt.show(getRankSignIv());
                getRankSignIv().setImageResource(R.drawable.share_mmz_hot_rank_2);
                break;
            case 3:
                ViewExtsKt.show(getRankSignIv());
                getRankSignIv().setImageResource(R.drawable.share_mmz_hot_rank_3);
                break;
        }

        getTitleTv().setText(productData.getName());


        // toIntOrNull accepts only whole numbers, so "12" gives 12 and shows the label with the
        // original string, while "abc", "", null, "0" or "-3" all give a value of at most 0 and
        // hide it.
        String saleNumText = productData.getSale_num();
        Integer parsedSaleNum = saleNumText == null ? null : StringsKt.toIntOrNull(saleNumText);
        int saleNum = parsedSaleNum == null ? 0 : parsedSaleNum;
        if (saleNum > 0)
        {
            ViewExtsKt.show(getSaleNumTv());
            getSaleNumTv().setText("15天热卖" + productData.getSale_num() + "件");
        }
        else
        {
            ViewExtsKt.hide(getSaleNumTv());
        }

        String priceText = productData.getPrice();
        Integer parsedPrice = priceText == null ? null : StringsKt.toIntOrNull(priceText);
        // The current price text is the parsed integer passed to StringUtil.formatPriceTrimmed; a
        // decimal string such as "19.9" does not parse and is formatted as 0.
        getNowPriceTv().setText(StringUtil.formatPriceTrimmed(parsedPrice == null ? 0 : parsedPrice));
        String marketPriceText = productData.getMarket_price();
        Integer parsedMarketPrice = marketPriceText == null ? null : StringsKt.toIntOrNull(marketPriceText);
        int oldPrice = parsedMarketPrice == null ? 0 : parsedMarketPrice;


        // The price is parsed a second time here, which gives the same value that was formatted
        // above.
        String nowPriceText = productData.getPrice();
        Integer parsedNowPrice = nowPriceText == null ? null : StringsKt.toIntOrNull(nowPriceText);
        int nowPrice = parsedNowPrice == null ? 0 : parsedNowPrice;


        // The struck-through market price appears only when it is positive and above the current
        // price. For example, price 100 and market price 150 show it, while 150 and 150, or any
        // price with market price 0, hide it.
        if (nowPrice < oldPrice && oldPrice > 0)
        {
            ViewExtsKt.show(getOldPriceTv());
            getOldPriceTv().setText("¥"+StringUtil.formatPriceTrimmed(oldPrice));
            TextPaint paint = getOldPriceTv().getPaint();
            if (paint != null)
            {
                // Adds the strike-through flag to the paint's existing flags.
                paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        else
        {
            ViewExtsKt.hide(getOldPriceTv());
        }
    }
}
