package openness.viewholder;

import android.view.View;

import com.quarinex.kwmoduleopenness.util.OpdClickListener;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        k = 1,
        mv = {1, 5, 1},
        d1 = "\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t",
        d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpdMoreProductInfoVH;",
                "Lcom/quarinex/kwmoduleopenness/viewholder/OpenProductDetailBaseVH;", "itemView", "Landroid/view/View;",
                "opdClickListener", "Lcom/quarinex/kwmoduleopenness/util/OpdClickListener;",
                "(Landroid/view/View;Lcom/quarinex/kwmoduleopenness/util/OpdClickListener;)V", "bind", "",
                "kwmoduleopenness_release"},
        xi = 48
)
public final class OpdMoreProductInfoViewHolder extends OpenProductDetailBaseVH {
    public final void bind() {
    }

    public OpdMoreProductInfoViewHolder(View itemView, OpdClickListener opdClickListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(opdClickListener, "opdClickListener");
        itemView.setOnClickListener(view -> opdClickListener.onMoreProductInfoClick());
    }
}
