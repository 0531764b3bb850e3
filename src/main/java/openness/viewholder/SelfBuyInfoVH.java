/*
 * Shows one line with a product's self-purchase price and estimated per-unit commission, with both
 * amounts colored. The constructor resolves tv_title once and sends row clicks to
 * onSelfBuyInfoClick. bindData clears the title and then, only when the item, its model and its
 * product detail model are all present, reads the commission_self values, formats each amount
 * through the price_no_space string resource, picks a sentence by purchase count and colors both
 * amounts inside it.
 */
package openness.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductSelfBuyInfoItem;
import com.quarinex.kwmoduleopenness.model.OpenProductDetailSelfBuyInfoModel;
import com.quarinex.kwmoduleopenness.model.OpennessProductCommissionModel;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SelfBuyInfoVH extends OpenProductDetailBaseVH {

  /**
   * Never null after construction: the checked lookup below throws if the layout has no tv_title.
   */
  private TextView titleView;

  public SelfBuyInfoVH(View view, OpdClickListener opdClickListener) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "itemView");
    Intrinsics.checkNotNullParameter(opdClickListener, "opdClickListener");
    View findViewById = view.findViewById(R.id.tv_title);
    Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
    this.titleView = (TextView) findViewById;
    this.itemView.setOnClickListener(v -> {
      onItemClick(opdClickListener, v);
    });
  }

  private static final void onItemClick(OpdClickListener opdClickListener, View it) {
    Intrinsics.checkNotNullParameter(opdClickListener, "$opdClickListener");
    opdClickListener.onSelfBuyInfoClick();
  }

  public final void bindData(OpenProductSelfBuyInfoItem openProductSelfBuyInfoItem) {
    // Clearing first means a recycled holder whose new item lacks a model or detail model shows
    // empty text, not the previous product's.
    this.titleView.setText("");
    OpenProductDetailSelfBuyInfoModel model = openProductSelfBuyInfoItem == null ? null : openProductSelfBuyInfoItem.getModel();
    if (model != null) {
      OpennessProductDetailModel productDetailModel = model.getProductDetailModel();
      if (productDetailModel != null) {
        OpennessProductCommissionModel commission_self = productDetailModel.getCommission_self();
        // The count falls back to 1 when commission_self or pm_collect_num is null, and again
        // below when toIntOrNull fails, e.g. "abc" gives 1 while "3" gives 3.
        String num = "1";
        if (commission_self != null) {
          String pm_collect_num = commission_self.getPm_collect_num();
          if (pm_collect_num != null) {
            num = pm_collect_num;
          }
        }
        Integer collectNum = StringsKt.toIntOrNull(num);
        int intValue = collectNum == null ? 1 : collectNum.intValue();
        String priceFormat = this.itemView.getContext().getString(R.string.price_no_space);
        Intrinsics.checkNotNullExpressionValue(priceFormat, "itemView.context.getStri\u2026(R.string.price_no_space)");
        Object[] priceArgs = new Object[1];
        OpennessProductCommissionModel commission_self2 = productDetailModel.getCommission_self();
        String price = commission_self2 == null ? null : commission_self2.getPrice();
        // A missing or non-integer price such as "9.9" becomes 0 before formatting.
        Integer priceValue = price == null ? null : StringsKt.toIntOrNull(price);
        priceArgs[0] = StringUtil.formatPriceTrimmed(priceValue == null ? 0 : priceValue.intValue());
        String priceText = String.format(priceFormat, Arrays.copyOf(priceArgs, 1));
        Intrinsics.checkNotNullExpressionValue(priceText, "java.lang.String.format(format, *args)");
        String commissionFormat = this.itemView.getContext().getString(R.string.price_no_space);
        Intrinsics.checkNotNullExpressionValue(commissionFormat, "itemView.context.getStri\u2026(R.string.price_no_space)");
        Object[] commissionArgs = new Object[1];
        OpennessProductCommissionModel commission_self3 = productDetailModel.getCommission_self();
        String commission_amount = commission_self3 == null ? null : commission_self3.getCommission_amount();
        // Commission follows the same rule as price: null or non-integer text becomes 0.
        Integer commissionValue = commission_amount == null ? null : StringsKt.toIntOrNull(commission_amount);
        commissionArgs[0] = StringUtil.formatPriceTrimmed(commissionValue == null ? 0 : commissionValue.intValue());
        String commissionText = String.format(commissionFormat, Arrays.copyOf(commissionArgs, 1));
        Intrinsics.checkNotNullExpressionValue(commissionText, "java.lang.String.format(format, *args)");
        // Only a count above 1 uses the longer sentence with the count, e.g. 3 gives "自买3件单件"
        // followed by the price; a count of 1, 0 or a negative value uses the "自买价" form.
        String desc = intValue > 1
            ? "自买" + intValue + "件单件" + priceText + "，预估单件返佣" + commissionText
            : "自买价" + priceText + "，预估单件返佣" + commissionText;
        SpannableString spannableString = new SpannableString(desc);
        // Highlight the price and the commission inside the description
        int priceStart = StringsKt.indexOf(spannableString, priceText, 0, false);
        int commissionStart = StringsKt.indexOf(spannableString, commissionText, priceStart + priceText.length(), false);
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges is not colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2121")), priceStart, priceText.length() + priceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2121")), commissionStart, commissionText.length() + commissionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.titleView.setText(spannableString);
      }
    }
  }
}
