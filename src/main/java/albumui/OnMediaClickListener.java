package albumui;

import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;

/** A tap on a media cell of the given album, and whether cells may be acted on now. */
public interface OnMediaClickListener {
    void onMediaClick(Album album, MediaItem item, int adapterPosition);

    boolean canMediaClick();
}
