/*
 * Invitation poster option that hands sharing to a new QrCodePosterChannel built from the same
 * parameter box, then records the share type under its own title. It is always offered and sorts
 * first among TYPE_OTHER channels with sequence 1. Title and icon use the skin entry for channel
 * id 11 when that entry is positive, otherwise built-in resources.
 */
package share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

/**
 * 邀请海报
 */
public class InvitationChannel extends IShareChannel {
    public InvitationChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public String getChannel() {
        return "11";
    }

    @Override
    public int getSequence() {
        return 1;
    }

    @Override
    public int getType() {
        return TYPE_OTHER;
    }

    @Override
    public boolean isChannelValid(Context context) {
        return true;
    }

    @Override
    public void share(Fragment fragment, String configChannel, ShareListener shareListener) {
        // No fragment check happens here, and tracking runs after the poster's share call returns,
        // whatever that call did.
        QrCodePosterChannel poster = new QrCodePosterChannel(getParamBox());
        poster.share(fragment, configChannel, shareListener);
        ShareHelper.trackShareType(getTitle());
    }

    @Override
    public int getTitle() {
        int title = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformIdOf(getChannel()) : 0;
        return title <= 0 ? R.string.share_share_invitation : title;
    }


    @Override
    public int getIcon() {
        int icon = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformTypeOf(getChannel()) : 0;
        return icon <= 0 ? R.drawable.share_icon_invitation : icon;
    }


}
