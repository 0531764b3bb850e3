/*
 * Holds the row that switches a list between expanded and wrapped. bindView saves the item's warp
 * flag as the view's tag and shows the matching icon. A click passes that saved flag to the
 * listener. Until bindView has stored a Boolean tag, clicks do nothing.
 */
package com.example.kwmodulesearch.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ItemMoreViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final Function1<Boolean, Unit> listener;

    public ItemMoreViewHolder(final View view, Function1<? super Boolean, Unit> listener) {
        super(view);
        this.itemView = view;
        this.listener = (Function1<Boolean, Unit>) listener;
        // The lambda passes the holder itself so the static handler can read its view and
        // listener.
        view.setOnClickListener(v -> onViewClick(this, v));
    }

    public final Function1<Boolean, Unit> getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.itemView;
    }

    // The view's tag holds the current wrap state set in bindView
    private static final void onViewClick(ItemMoreViewHolder holder, View view) {
        Object tag = holder.getView().getTag();
        // Any tag that is not a Boolean, including null, is ignored.
        Boolean bool = tag instanceof Boolean ? (Boolean) tag : null;
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            holder.getListener().invoke(Boolean.valueOf(booleanValue));
        }
    }

    public final void bindView(Object data) {
        // For data that is not a ToggleItem, the method returns before touching the tag, so the
        // earlier flag stays.
        ToggleItem toggleItem = data instanceof ToggleItem ? (ToggleItem) data : null;
        if (toggleItem == null) {
            return;
        }
        getView().setTag(Boolean.valueOf(toggleItem.getWarp()));
        View itemView = getView();
        // A view that is not an ImageView still gets the tag, but no icon.
        ImageView imageView = itemView instanceof ImageView ? (ImageView) itemView : null;
        if (imageView == null) {
            return;
        }
        // True shows icon_history_more; false shows icon_history_wrap.
        if (toggleItem.getWarp()) {
            imageView.setImageResource(R.drawable.icon_history_more);
        } else {
            imageView.setImageResource(R.drawable.icon_history_wrap);
        }
    }
}
