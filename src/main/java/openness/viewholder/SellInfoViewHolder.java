package openness.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductInfo;
import com.quarinex.kwmoduleopenness.model.OpenProductInfoData;
import com.quarinex.kwmoduleopenness.model.OpenProductSellInfoItem;
import com.quarinex.kwmoduleopenness.model.OpenProductTotalInfo;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0007J\u001c\u0010\u0014\u001a\u00020\u00112\b\u0010\u0015\u001a\u0004\u0018\u00010\u00162\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0003J\u001c\u0010\u0017\u001a\u0004\u0018\u00010\u00162\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpdProductSellInfoVH;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenProductDetailBaseVH;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "info1DescText", "Landroid/widget/TextView;", "info1TitleText", "info2DescText", "info2TitleText", "info3DescText", "info3TitleText", "sevenText", "thirtyText", "titleView", "tomorrowText", "bindData", "", "holder", "Lcom/quarinex/kwmoduleopenness/model/OpenProductDetailSellInfoHolder;", "bindInfo", "info", "Lcom/quarinex/kwmoduleopenness/model/OpenProductTotalInfo;", "getOpenProductTotalInfo", "index", "", "kwmoduleopenness_release"}, xi = 48)
public final class SellInfoViewHolder extends OpenProductDetailBaseVH {
    private final TextView titleView;
    private final TextView tomorrowText;
    private final TextView sevenText;
    private final TextView thirtyText;
    private final TextView info1TitleText;
    private final TextView info1DescText;
    private final TextView info2TitleText;
    private final TextView info2DescText;
    private final TextView info3TitleText;
    private final TextView info3DescText;


    public SellInfoViewHolder(View itemView) {
        super(itemView);

        View view = itemView.findViewById(R.id.id_title);
        this.titleView = (TextView) view;
        view = itemView.findViewById(R.id.id_tomorrow);
        this.tomorrowText = (TextView) view;
        view = itemView.findViewById(R.id.id_seven);
        this.sevenText = (TextView) view;
        view = itemView.findViewById(R.id.id_thirty);
        this.thirtyText = (TextView) view;
        view = itemView.findViewById(R.id.id_text_1);
        this.info1TitleText = (TextView) view;
        view = itemView.findViewById(R.id.id_desc_1);
        this.info1DescText = (TextView) view;
        view = itemView.findViewById(R.id.id_text_2);
        this.info2TitleText = (TextView) view;
        view = itemView.findViewById(R.id.id_desc_2);
        this.info2DescText = (TextView) view;
        view = itemView.findViewById(R.id.id_text_3);
        this.info3TitleText = (TextView) view;
        view = itemView.findViewById(R.id.id_desc_3);
        this.info3DescText = (TextView) view;
    }

    public final void bindData(OpenProductSellInfoItem holder) {

        tomorrowText.setSelected(true);
        sevenText.setSelected(false);
        thirtyText.setSelected(false);
        bindInfo(getOpenProductTotalInfo(0, holder), holder);
        tomorrowText.setOnClickListener(v -> {
            onFirstTabClick(this, holder, v);
        });
        sevenText.setOnClickListener(v -> onSecondTabClick(this, holder, v));
        thirtyText.setOnClickListener(v -> onThirdTabClick(this, holder, v));
    }

    private static final void onFirstTabClick(SellInfoViewHolder holder, OpenProductSellInfoItem data, View it) {

        holder.tomorrowText.setSelected(true);
        holder.sevenText.setSelected(false);
        holder.thirtyText.setSelected(false);
        holder.bindInfo(holder.getOpenProductTotalInfo(0, data), data);
        Pair[] params = new Pair[1];
        String tabName = "";
        if (data != null) {
            OpenProductInfoData saleInfo = data.getSaleInfo();
            if (saleInfo != null) {
                List<OpenProductTotalInfo> statistics = saleInfo.getStatistics();
                String name;
                if (statistics != null) {
                    OpenProductTotalInfo total = CollectionsKt.firstOrNull(statistics);
                    if (total != null) {
                        name = total.getName();
                        if (name != null) {
                            tabName = name;
                        }
                    }
                }
            }
        }

        params[0] = TuplesKt.to("tabname", tabName);
        OpenTracker.openPostKeyPageEvent("200014", MapsKt.mapOf(params));
    }

    private static final void onSecondTabClick(SellInfoViewHolder holder, OpenProductSellInfoItem data, View it) {

        holder.tomorrowText.setSelected(false);
        holder.sevenText.setSelected(true);
        holder.thirtyText.setSelected(false);
        holder.bindInfo(holder.getOpenProductTotalInfo(1, data), data);
        Pair[] params = new Pair[1];
        String tabName = "";
        if (data != null) {
            OpenProductInfoData saleInfo = data.getSaleInfo();
            if (saleInfo != null) {
                List<OpenProductTotalInfo> statistics = saleInfo.getStatistics();
                String name;
                if (statistics != null) {
                    OpenProductTotalInfo total = CollectionsKt.getOrNull(statistics, 1);
                    if (total != null) {
                        name = total.getName();
                        if (name != null) {
                            tabName = name;
                        }
                    }
                }
            }
        }

        params[0] = TuplesKt.to("tabname", tabName);
        OpenTracker.openPostKeyPageEvent("200014", MapsKt.mapOf(params));
    }

    private static final void onThirdTabClick(SellInfoViewHolder holder, OpenProductSellInfoItem data, View it) {

        holder.tomorrowText.setSelected(false);
        holder.sevenText.setSelected(false);
        holder.thirtyText.setSelected(true);
        holder.bindInfo(holder.getOpenProductTotalInfo(2, data), data);
        Pair[] params = new Pair[1];
        String tabName = "";
        if (data != null) {
            OpenProductInfoData saleInfo = data.getSaleInfo();
            if (saleInfo != null) {
                List<OpenProductTotalInfo> statistics = saleInfo.getStatistics();
                String name;
                if (statistics != null) {
                    OpenProductTotalInfo total = CollectionsKt.getOrNull(statistics, 2);
                    if (total != null) {
                        name = total.getName();
                        if (name != null) {
                            tabName = name;
                        }
                    }
                }
            }
        }

        params[0] = TuplesKt.to("tabname", tabName);
        OpenTracker.openPostKeyPageEvent("200014", MapsKt.mapOf(params));
    }

    private final void bindInfo(OpenProductTotalInfo info,
                                OpenProductSellInfoItem holder) {

        CharSequence title;
        String desc;
        if (info != null && (desc = info.getDesc()) != null) {
            title = desc;
        } else {
            title = "";
        }
        titleView.setText(title);

        OpenProductInfoData saleInfo;
        List<OpenProductTotalInfo> statistics;
        OpenProductTotalInfo total;
        List<OpenProductInfo> infoList;
        OpenProductInfo item;

        // First tab and first info entry
        String tomorrowName;
        if (holder != null && (saleInfo = holder.getSaleInfo()) != null && (statistics = saleInfo.getStatistics()) != null
                && (total = CollectionsKt.firstOrNull(statistics)) != null) {
            tomorrowName = total.getName();
        } else {
            tomorrowName = null;
        }
        tomorrowText.setText(tomorrowName);
        String value;
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.firstOrNull(infoList)) != null) {
            value = item.getValue();
        } else {
            value = null;
        }
        info1TitleText.setText(value);
        String indexName;
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.firstOrNull(infoList)) != null) {
            indexName = item.getIndex_name();
        } else {
            indexName = null;
        }
        info1DescText.setText(indexName);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.firstOrNull(infoList)) != null
                && item.typeUpgrade()) {
            info1TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        } else {
            info1TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0F);
        }

        // Second tab and second info entry
        String sevenName;
        if (holder != null && (saleInfo = holder.getSaleInfo()) != null && (statistics = saleInfo.getStatistics()) != null
                && (total = CollectionsKt.getOrNull(statistics, 1)) != null) {
            sevenName = total.getName();
        } else {
            sevenName = null;
        }
        sevenText.setText(sevenName);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 1)) != null) {
            value = item.getValue();
        } else {
            value = null;
        }
        info2TitleText.setText(value);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 1)) != null) {
            indexName = item.getIndex_name();
        } else {
            indexName = null;
        }
        info2DescText.setText(indexName);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 1)) != null
                && item.typeUpgrade()) {
            info2TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        } else {
            info2TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0F);
        }

        // Third tab and third info entry
        String thirtyName;
        if (holder != null && (saleInfo = holder.getSaleInfo()) != null && (statistics = saleInfo.getStatistics()) != null
                && (total = CollectionsKt.getOrNull(statistics, 2)) != null) {
            thirtyName = total.getName();
        } else {
            thirtyName = null;
        }
        thirtyText.setText(thirtyName);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 2)) != null) {
            value = item.getValue();
        } else {
            value = null;
        }
        info3TitleText.setText(value);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 2)) != null) {
            indexName = item.getIndex_name();
        } else {
            indexName = null;
        }
        info3DescText.setText(indexName);
        if (info != null && (infoList = info.getInfo()) != null && (item = CollectionsKt.getOrNull(infoList, 2)) != null
                && item.typeUpgrade()) {
            info3TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        } else {
            info3TitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0F);
        }
    }

    private final OpenProductTotalInfo getOpenProductTotalInfo(int index,
                                                               OpenProductSellInfoItem holder) {

        OpenProductTotalInfo result;
        if (holder != null) {
            OpenProductInfoData saleInfo = holder.getSaleInfo();
            if (saleInfo != null) {
                List<OpenProductTotalInfo> statistics = saleInfo.getStatistics();
                if (statistics != null) {
                    result = CollectionsKt.getOrNull(statistics, index);
                    return result;
                }
            }
        }

        result = (OpenProductTotalInfo) null;
        return result;
    }
}
