package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeLevelTask;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

@Metadata(
   k = 1,
   mv = {1, 5, 1},
   d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\r",
   d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenHomeLevelTaskViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "iv", "Landroid/widget/ImageView;", "getView", "()Landroid/view/View;", "bindView", "", "data", "", "kwmoduleopenness_release"},
   xi = 48
)
public final class OpenHomeLevelTaskViewHolder extends OpenItemViewHolder {
   private final View view;
   private final ImageView taskIv;

   public final View getView() {
      return this.view;
   }

   @Override
   public void bindView(Object data) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      if (data instanceof OpenHomeLevelTask) {
         Context context = this.view.getContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
         GlideImageLoader.displayImage(context, ((OpenHomeLevelTask)data).getImage(), this.taskIv);
         View it = this.itemView;
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "itemView");
         ViewExtsKt.safeClick(it, new Function1() {
            @Override
            public Object invoke(Object view) {
               this.handleClick((View)view);
               return Unit.INSTANCE;
            }

            public final void handleClick(View it) {
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
               OpenConstants.INSTANCE.openCmdOrH5(OpenHomeLevelTaskViewHolder.this.itemView.getContext(), ((OpenHomeLevelTask)data).getLink());
            }
         });
      }

   }

   public OpenHomeLevelTaskViewHolder(View view) {
      super(view);
      this.view = view;
      this.taskIv = (ImageView)this.view.findViewById(R.id.iv);
   }
}
