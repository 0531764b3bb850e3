package listener;

import com.quarinex.album2.internal.entity.MediaItem;

import java.util.List;

import kotlin.Triple;

/**
 * The media loader's results beyond the cursor: where each date starts (position of its date line,
 * item count, date in seconds), and in smart-recognize mode each row as it is read.
 */
public interface OnMediaDataListener {
    void onDateIndexLoaded(List<Triple<Integer, Integer, Long>> dateList);

    void onMediaRowLoaded(MediaItem item, int position, int count, boolean end);
}
