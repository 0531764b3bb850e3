/*
 * A share-sheet entry that does not share anything itself. It records the tap, passes this
 * channel's code and its shown title to the click listener stored in the parameter box, and then
 * finishes the share. The title and icon follow the same rule as the other channels, where a
 * positive skin value for this code beats the built-in resource.
 */
package share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

/**
 * The web page's own channel (code 19): a tap is handed to the page's channel listener, which does
 * the sharing itself.
 */
public class H5ShareChannel extends IShareChannel {

    public H5ShareChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public String getChannel() {
        return "19";
    }

    @Override
    public int getSequence() {
        return 0;
    }

    @Override
    public int getType() {
        return TYPE_CHANNEL;
    }

    @Override
    public boolean isChannelValid(Context context) {
        // Offered whatever the context.
        return true;
    }

    @Override
    public void share(Fragment fragment, String shareKey, ShareListener callback) {
        ShareHelper.trackShareType(getTitle());
        ShareBuilder.ChannelClickListener listener = getParamBox().getClickListener();
        // Fragment.getString needs an attached fragment, so a detached one, or a missing listener,
        // skips the hand-off; the callback still runs.
        if (listener != null && fragment != null && fragment.isAdded()) {
            listener.onChannelClick(getChannel(), fragment.getString(getTitle()));
        }
        callback.onShareFinish();
    }

    @Override
    public int getTitle() {
        int title = getParamBox().getShareSkin() != null ? getParamBox().getShareSkin().platformIdOf(getChannel()) : 0;
        // A missing or non-positive skin title falls back to share_share_h5.
        return title <= 0 ? R.string.share_share_h5 : title;
    }

    @Override
    public int getIcon() {
        int icon = getParamBox().getShareSkin() != null ? getParamBox().getShareSkin().platformTypeOf(getChannel()) : 0;
        return icon <= 0 ? R.drawable.share_icon_h5 : icon;
    }
}
