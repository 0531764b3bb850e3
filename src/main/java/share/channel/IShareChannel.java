/*
 * Base type for share options: each subclass supplies a channel id, title and icon resources, a
 * type, a sequence and its share action, and reads the parameter box passed at construction.
 * Channels sort by type first and then by sequence, so TYPE_CHANNEL entries come before TYPE_OTHER
 * ones.
 */
package share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

public abstract class IShareChannel implements Comparable<IShareChannel> {

    public static final Companion companion = new Companion();
    private final KwShareParamBox paramBox;      //业务参数

    /**
     * 类型
     */
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_OTHER = 2;

    public IShareChannel(KwShareParamBox paramBox) {
        this.paramBox = paramBox;
    }

    public abstract String getChannel();

    public abstract int getIcon();

    public abstract int getSequence();

    public abstract int getTitle();

    public abstract int getType();

    public final KwShareParamBox getParamBox() {
        return paramBox;
    }

    /**
     * Example: copy link (type 2, sequence 6) compared with invitation (type 2, sequence 1) gives
     * 0 for the type, then 6 - 1 = 5, so invitation sorts first.
     */
    public int compareByPriority(IShareChannel other) {
        int compare = getType() - other.getType();
        return compare == 0 ? getSequence() - other.getSequence() : compare;
    }

    public abstract boolean isChannelValid(Context context);

    /**
     * 分享
     */
    public abstract void share(Fragment fragment, String shareKey, ShareListener callback);

    @Override
    public int compareTo(IShareChannel shareChannel) {
        return compareByPriority(shareChannel);
    }

    public static final class Companion {

        private Companion() {
        }
    }


}
