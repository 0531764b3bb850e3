/*
 * Holds a spacer row at the head of the content results. Binding does nothing beyond the base
 * holder's work. The listener is stored and exposed but never used for clicks here.
 */
package search.holder;

import android.view.View;

import com.quarinex.component.base.ItemPlaceHolder;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchResultContentHeadSpaceViewHolder extends KwSearchBaseAdapter.ViewHolder {
    @NotNull()
    private final View view;
    @Nullable()
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;
    
    @NotNull()
    public final View getView() {
        return view;
    }
    
    @Nullable()
    public final KwSearchBaseAdapter.OnSearchResultClickListener getListener() {
        return listener;
    }
    
    @java.lang.Override()
    public void bindView(@NotNull()
    ItemPlaceHolder item) {
        // There is no row data to show, so only the base binding is applied.
        super.bindView(item);
    }
    
    public SearchResultContentHeadSpaceViewHolder(@NotNull()
    View view, @Nullable()
    KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }
}
