/*
 * Zero-argument lambda that returns the tv_share_pre_sell TextView found in the captured item
 * view. PreSellInfoVH wraps it in LazyKt.lazy and forces it in its constructor to attach the share
 * click listener.
 */
package openness.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.kwmoduleopenness.R;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        k = 3,
        xi = 48
)
final class SharePreSellFinder extends Lambda implements Function0 {

  final View itemView;

  public final TextView find() {
    return (TextView) this.itemView.findViewById(R.id.tv_share_pre_sell);
  }

  @Override
  public Object invoke() {
    return this.find();
  }

  SharePreSellFinder(View view) {
    super(0);
    this.itemView = view;
  }
}
