/*
 * Wraps a list cell view and adds nothing beyond the base holder's behaviour.
 */
package recommend.holder;

import android.view.View;

import androidx.annotation.NonNull;

public final class RecommendBottomViewHolder extends RecommendBaseViewHolder {

    public RecommendBottomViewHolder(@NonNull View view) {
        super(view);
    }
}
