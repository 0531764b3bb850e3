/*
 * Holds the load-more row; it binds nothing itself and the spacing decoration skips it.
 */
package recommend.holder;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 加载更多的viewholder
 */
public final class LoadViewHolder extends RecommendBaseViewHolder {

    public LoadViewHolder(@NotNull View view) {
        super(view);
    }
}
