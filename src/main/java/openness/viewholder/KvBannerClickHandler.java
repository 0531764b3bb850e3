package openness.viewholder;

import android.view.View;

import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
final class KvBannerClickHandler extends Lambda implements Function1 {

   final OpenKvBannerViewHolder holder;
   final OpenBannerInfo info;

   KvBannerClickHandler(OpenKvBannerViewHolder holder, OpenBannerInfo info) {
      super(1);
      this.holder = holder;
      this.info = info;
   }

   @Override
   public Object invoke(Object view) {
      this.onBannerClick((View)view);
      return Unit.INSTANCE;
   }

   public final void onBannerClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      OpenConstants.INSTANCE.openCmdOrH5(this.holder.itemView.getContext(), this.info.getLink());
      OpenTracker tracker = OpenTracker.INSTANCE;
      Pair[] pairs = new Pair[3];
      String text = this.info.getLink();
      String value;
      if(text != null) {
         value = text;
      } else {
         value = "";
      }

      pairs[0] = TuplesKt.to("surl", value);
      text = this.info.getTitle();
      if(text != null) {
         value = text;
      } else {
         value = "";
      }

      pairs[1] = TuplesKt.to("infotitle", value);
      pairs[2] = TuplesKt.to("pindaotype", "KV\u8f6e\u64ad\u56fe");
      Map params = MapsKt.mapOf(pairs);
      tracker.postDetailClickEvent("200009", params, null, null);
   }
}
