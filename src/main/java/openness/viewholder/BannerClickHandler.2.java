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

import mm.ay_2;

import ne.b_2;

import nf.ak_2;
import nf.am_2;

@Metadata(a = 3, b = {1, 5, 1}, d = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", e = {"<anonymous>", "", "it", "Landroid/view/View;"}, h = 48)
final class BannerClickHandler extends am_2 implements b_2 {

   final OpenKvBannerViewHolder holder;
   final OpenBannerInfo info;

   BannerClickHandler(OpenKvBannerViewHolder holder, OpenBannerInfo info) {
      super(1);
      this.holder = holder;
      this.info = info;
   }

   @Override
   public Object invoke(Object view) {
      this.onBannerClick((View)view);
      return Unit.a;
   }

   public final void onBannerClick(View it) {
      ak_2.g(it, "it");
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

      pairs[0] = TuplesKt.a("surl", value);
      text = this.info.getTitle();
      if(text != null) {
         value = text;
      } else {
         value = "";
      }

      pairs[1] = TuplesKt.a("infotitle", value);
      pairs[2] = TuplesKt.a("pindaotype", "KV\u8f6e\u64ad\u56fe");
      Map params = ay_2.c(pairs);
      OpenTracker.postDetailClickEvent$default(tracker, "200009", params, null, 4, null);
   }
}
