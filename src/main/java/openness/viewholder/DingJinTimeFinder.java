/*
 * Zero-argument lambda that returns the tv_dingjin_time TextView found in the captured item view.
 * PreSellInfoVH hands it to LazyKt.lazy, so the search runs on first access and can yield null.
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
final class DingJinTimeFinder extends Lambda implements Function0 {

  final View itemView;

  public final TextView find() {
    return (TextView) this.itemView.findViewById(R.id.tv_dingjin_time);
  }

  @Override
  public Object invoke() {
    return this.find();
  }

  DingJinTimeFinder(View view) {
    super(0);
    this.itemView = view;
  }
}
