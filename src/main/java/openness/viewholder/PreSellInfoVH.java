/*
 * Binds a pre-sale product row and routes its clicks to an OpdClickListener: a tap on the row
 * calls onPreSellInfoClick and a tap on the share view calls onSharePreSellClick. Each TextView is
 * found lazily through a finder lambda and null-checked before use, so layouts lacking an id still
 * bind. bind first fills the deadline and price from pminfo, then decides from the valid
 * strategy's preprice whether the two earnings views are shown and the money text filled.
 */
package openness.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.model.OpenProductPreSellItem;
import com.quarinex.kwmoduleopenness.model.OpennessPD_Pminfo;
import com.quarinex.kwmoduleopenness.model.OpennessProductCommissionStrategy;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PreSellInfoVH extends OpenProductDetailBaseVH {

  /**
   * Each delegate caches the first findViewById result, so repeated getter calls below do not
   * search the view tree again.
   */
  private final Lazy tvSharePreSell$delegate = LazyKt.lazy(new SharePreSellFinder(this.itemView));
  private final Lazy tvDingJinTime$delegate = LazyKt.lazy(new DingJinTimeFinder(this.itemView));
  private final Lazy tvPreSellPrice$delegate = LazyKt.lazy(new PreSellPriceFinder(this.itemView));
  private final Lazy tvEarnPredict$delegate = LazyKt.lazy(new EarnPredictFinder(this.itemView));
  private final Lazy tvEarnMoney$delegate = LazyKt.lazy(new EarnMoneyFinder(this.itemView));

  private final TextView getTvSharePreSell() {
    return (TextView) this.tvSharePreSell$delegate.getValue();
  }

  private final TextView getTvDingJinTime() {
    return (TextView) this.tvDingJinTime$delegate.getValue();
  }

  private final TextView getTvPreSellPrice() {
    return (TextView) this.tvPreSellPrice$delegate.getValue();
  }

  private final TextView getTvEarnPredict() {
    return (TextView) this.tvEarnPredict$delegate.getValue();
  }

  private final TextView getTvEarnMoney() {
    return (TextView) this.tvEarnMoney$delegate.getValue();
  }

  public PreSellInfoVH(View view, OpdClickListener opdClickListener) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "itemView");
    Intrinsics.checkNotNullParameter(opdClickListener, "opdClickListener");
    this.itemView.setOnClickListener(v -> {
      onItemClick(opdClickListener, v);
    });
    // The share view is the only lookup forced in the constructor, because its click listener must
    // exist before any bind.
    if (getTvSharePreSell() != null) {
      getTvSharePreSell().setOnClickListener(v -> {
        onPreSellClick(opdClickListener, v);
      });
    }
  }

  private static final void onItemClick(OpdClickListener opdClickListener, View it) {
    Intrinsics.checkNotNullParameter(opdClickListener, "$opdClickListener");
    opdClickListener.onPreSellInfoClick();
  }

  private static final void onPreSellClick(OpdClickListener opdClickListener, View it) {
    Intrinsics.checkNotNullParameter(opdClickListener, "$opdClickListener");
    opdClickListener.onSharePreSellClick();
  }

  public final void bind(OpenProductPreSellItem openProductPreSellItem) {
    Intrinsics.checkNotNullParameter(openProductPreSellItem, "holder");
    OpennessPD_Pminfo pminfo = openProductPreSellItem.getProductModel().getPminfo();
    if (pminfo != null) {
      if (getTvDingJinTime() != null) {
        // getPset() is treated as seconds and multiplied by 1000 to give the milliseconds Date
        // expects, e.g. 1,700,000,000 becomes 1,700,000,000,000.
        getTvDingJinTime().setText(Intrinsics.stringPlus("付定金截止：",
            formatDateTimeFromMillis(pminfo.getPset() * 1000)));
      }
      if (getTvPreSellPrice() != null) {
        getTvPreSellPrice().setText(Intrinsics.stringPlus("¥", StringUtil.formatPrice(pminfo.getPsprice())));
      }
    }
    // A null pminfo skips only the deadline and price; the earnings logic below still runs.
    OpennessProductCommissionStrategy validStrategy = openProductPreSellItem.getProductModel().getValidStrategy();
    // The earnings views are only shown for a non-empty, all-digit pre-sale price
    CharSequence preprice = validStrategy == null ? null : validStrategy.getPreprice();
    // The null and length checks must come first: TextUtils.isDigitsOnly treats an empty string as
    // all digits and cannot take null, and short-circuiting keeps both cases away from it. For
    // example "1250" passes, while "12.5" or "-3" hides both views.
    if (preprice == null || preprice.length() == 0
        || !TextUtils.isDigitsOnly(validStrategy == null ? null : validStrategy.getPreprice())) {
      if (getTvEarnPredict() != null) {
        ViewExtsKt.hide(getTvEarnPredict());
      }
      if (getTvEarnMoney() != null) {
        ViewExtsKt.hide(getTvEarnMoney());
      }
      // Returning here leaves the money text from any earlier bind in place, but it is hidden.
      return;
    }
    if (getTvEarnPredict() != null) {
      ViewExtsKt.show(getTvEarnPredict());
    }
    if (getTvEarnMoney() != null) {
      ViewExtsKt.show(getTvEarnMoney());
    }
    // Reaching this point means validStrategy is non-null, so parseInt always gets an all-digit
    // string; digits beyond Integer.MAX_VALUE still make it throw NumberFormatException.
    if (getTvEarnMoney() != null) {
      TextView tvEarnMoney = getTvEarnMoney();
      tvEarnMoney.setText(Intrinsics.stringPlus("¥", StringUtil.formatPrice(validStrategy == null ? 0 : Integer.parseInt(validStrategy.getPreprice()))));
    }
  }

  private final String formatDateFromMillis(long millis) {
    return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
  }

  private final String formatDateTimeFromMillis(long millis) {
    // A new formatter is made on each call, since SimpleDateFormat keeps mutable state; it uses
    // the default time zone, producing a dotted date and a 24-hour time.
    return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
  }
}
