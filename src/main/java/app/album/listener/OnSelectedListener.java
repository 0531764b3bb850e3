package app.album.listener;

import android.net.Uri;

import java.util.List;

/**
 * Media selection result callback, {@link #onSelected(List, List)} will be called when you get result.
 */
public interface OnSelectedListener {
    /**
     * @param uriList selected media list.
     * @param pathList selected media paths.
     */
    void onSelected(List<? extends Uri> uriList, List<String> pathList);
}
