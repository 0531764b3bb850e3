/*
 * Holds a new-customer row that binds only through the base class's bindView and reports itself as
 * not full. It keeps its own reference to the row view alongside itemView.
 */
package recommend.holder;

import android.view.View;

import com.quarinex.component.recommend.view.IRecommendListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewCustomerViewHolder extends RecommendBaseViewHolder {

    private final IRecommendListener listener;

    @Nullable
    public final IRecommendListener getListener() {
        return this.listener;
    }

    public NewCustomerViewHolder(@NotNull View view, @Nullable IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    /**
     * Replacing this reference does not change itemView, which stays the view given to the
     * constructor.
     */
    public final void setView(@NotNull View view) {
        this.view = view;
    }

    private View view;

    @Override
    public void bindView(@NotNull Object item, @Nullable String tabId) {
        // No data of its own is bound here; the base implementation handles the item.
        super.bindView(item, tabId);
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
