/*
 * The base for rules that accept or reject media items. A subclass supplies the MIME types it
 * admits and the notice shown when an item is refused.
 */
package media.filter;

import android.content.Context;

import com.quarinex.album2.MimeType;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.NoticeMessage;

import java.util.Set;

public abstract class MediaFilter {

    /**
     * Default bounds for size checks. MAX_SIZE leaves the upper side unbounded.
     */
    public static final int MIN_SIZE = 0;
    public static final int MAX_SIZE = Integer.MAX_VALUE;

    public static final int KILOBYTE = 1024;


    /**
     * Returns true as soon as one MIME type matches the item's content Uri. An empty filter set
     * rejects every item.
     */
    protected boolean accepts(Context context, MediaItem item) {
        for (MimeType next : getFilters()) {
            if (next.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }
        return false;
    }

    protected abstract Set<MimeType> getFilters();

    public abstract NoticeMessage getIncapability(Context context, MediaItem item);
}
