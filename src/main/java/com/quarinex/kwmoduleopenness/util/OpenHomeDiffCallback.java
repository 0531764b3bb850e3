package com.quarinex.kwmoduleopenness.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * The home floors before and after a load: a floor stays where the same model is, and is redrawn
 * when it no longer equals the old one.
 */
public final class OpenHomeDiffCallback extends DiffUtil.Callback {
    private final List<?> oldItems;
    private final List<?> newItems;

    public OpenHomeDiffCallback(List<?> oldItems, List<?> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getClass() == newItems.get(newItemPosition).getClass();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
