package openness.viewholder;

import android.view.View;

import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
final class BannerClickHandler extends Lambda implements Function1 {
    final BannerViewHolder holder;
    final OpenBannerInfo info;

    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    // Opens the banner link and reports the click.
    public final void onClick(View view) {
        OpenConstants.INSTANCE.openCmdOrH5(this.holder.itemView.getContext(), this.info.getLink());
        Pair[] pairArr = new Pair[3];
        CharSequence link = this.info.getLink();
        if (link == null) {
            link = "";
        }
        pairArr[0] = TuplesKt.to("surl", link);
        CharSequence title = this.info.getTitle();
        if (title == null) {
            title = "";
        }
        pairArr[1] = TuplesKt.to("infotitle", title);
        pairArr[2] = TuplesKt.to("pindaotype", "banner");
        OpenTracker.openPostKeyPageEvent("200009", MapsKt.mapOf(pairArr));
    }

    BannerClickHandler(BannerViewHolder bannerViewHolder, OpenBannerInfo openBannerInfo) {
        super(1);
        this.holder = bannerViewHolder;
        this.info = openBannerInfo;
    }
}
