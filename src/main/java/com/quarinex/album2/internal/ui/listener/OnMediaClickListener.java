package com.quarinex.album2.internal.ui.listener;

import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;

/** Taps and picks on the media cells of the given album, and whether cells may be acted on now. */
public interface OnMediaClickListener {
    void onMediaClick(Album album, MediaItem item, int adapterPosition);

    boolean canMediaClick();

    /** A cell at the index was picked, or un-picked when remove. */
    void onMediaSelect(int index, boolean remove);
}
