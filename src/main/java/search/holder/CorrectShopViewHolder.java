package search.holder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;

import java.util.Arrays;
import java.util.Map;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;
import kotlin.Metadata;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/example/kwmodulesearch/holder/SearchCorrectShopViewHolder;", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "bindView", "", "itemPlaceHolder", "Lcom/quarinex/component/base/ItemPlaceHolder;", "kwmodulesearch_release"}, xi = 48)
public final class CorrectShopViewHolder extends KwSearchBaseAdapter.ViewHolder {
    private final View rootView;

    public CorrectShopViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
    }

    @Override
    public void bindView(ItemPlaceHolder itemPlaceHolder) {
        boolean hasKeyword = false;
        String keywordText;
        SearchRecommendModel.CorrectEntityItem correctEntityItem = itemPlaceHolder instanceof SearchRecommendModel.CorrectEntityItem ? (SearchRecommendModel.CorrectEntityItem) itemPlaceHolder : null;
        if (correctEntityItem == null) {
            return;
        }
        if (Intrinsics.areEqual(correctEntityItem.getCorrectEntityId(), "8000")) {
            ((TextView) this.rootView.findViewById(R.id.tv_correct_name)).setText("线上商城");
            View arrowView = this.rootView.findViewById(R.id.iv_arrow);
            Intrinsics.checkNotNullExpressionValue(arrowView, "view.findViewById<View>(R.id.iv_arrow)");
            ViewExtsKt.gone(arrowView);
        } else {
            ((TextView) this.rootView.findViewById(R.id.tv_correct_name)).setText(correctEntityItem.getCorrectEntityName());
            View arrowView = this.rootView.findViewById(R.id.iv_arrow);
            Intrinsics.checkNotNullExpressionValue(arrowView, "view.findViewById<View>(R.id.iv_arrow)");
            ViewExtsKt.visible(arrowView);
        }
        int length = correctEntityItem.getKeyword() == null ? 0 : correctEntityItem.getKeyword().length();
        // Long keywords are shortened to the first four and last two characters.
        if (length > 6) {
            String keywordForHead = correctEntityItem.getKeyword();
            Intrinsics.checkNotNullExpressionValue(keywordForHead, "entity.keyword");
            String head = keywordForHead.substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(head, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String keywordForTail = correctEntityItem.getKeyword();
            Intrinsics.checkNotNullExpressionValue(keywordForTail, "entity.keyword");
            String tail = keywordForTail.substring(correctEntityItem.getKeyword().length() - 2, correctEntityItem.getKeyword().length());
            Intrinsics.checkNotNullExpressionValue(tail, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            keywordText = head + "..." + tail;
        } else {
            keywordText = correctEntityItem.getKeyword();
        }
        if (!TextUtils.isEmpty(keywordText)) {
            hasKeyword = true;
        }
        String keywordArg = hasKeyword ? "与“" + keywordText + "”" : "";
        Resources resources = this.rootView.getResources();
        String message = resources.getString(R.string.search_store_empty, keywordArg);
        Intrinsics.checkNotNullExpressionValue(message, "if (!TextUtils.isEmpty(k\u2026_empty, \"\")\n            }");
        ((TextView) this.rootView.findViewById(R.id.search_error_txt)).setText(message);
        this.rootView.setOnClickListener(view -> onShopClick(correctEntityItem, this, view));
    }

    private static final void onShopClick(SearchRecommendModel.CorrectEntityItem correctEntityItem, CorrectShopViewHolder correctShopViewHolder, View view) {
        Intrinsics.checkNotNullParameter(correctEntityItem, "$entity");
        Intrinsics.checkNotNullParameter(correctShopViewHolder, "this$0");
        if (Intrinsics.areEqual(correctEntityItem.getCorrectEntityId(), "8000")) {
            return;
        }
        String storeCode = correctEntityItem.getCorrectEntityId();
        String keyword = correctEntityItem.getKeyword();
        Map<String, String> params = MapsKt.mutableMapOf(TuplesKt.to("storecode", storeCode == null ? "" : storeCode), TuplesKt.to("keyword", keyword == null ? "" : keyword));
        boolean nameMissing = true;
        TrackUtil.postResultClickEventId("200036", params, "121012519");
        Context context = correctShopViewHolder.rootView.getContext();
        Object[] args = new Object[2];
        String correctEntityId = correctEntityItem.getCorrectEntityId();
        args[0] = correctEntityId == null ? "" : correctEntityId;
        String correctEntityName = correctEntityItem.getCorrectEntityName();
        if (correctEntityName != null) {
            nameMissing = false;
        }
        if (nameMissing) {
            correctEntityName = "";
        }
        args[1] = Uri.encode(correctEntityName);
        String url = String.format("https://w.shop.example?cmd=kwstoreInfo&code=%s&name=%s", Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        SearchUtils.openUrl(context, url);
    }
}
