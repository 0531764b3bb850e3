/*
 * A share-sheet entry that, when tapped, shows the share's code in a dialog on the calling
 * fragment's manager and then reports the share finished. Whether the entry appears, its title and
 * its icon all come from the parameter box given to the constructor. The code sits in the share
 * entity's extras, and a share skin may replace the built-in title and icon for this channel code.
 */
package share.channel;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.dialog.KwCommandCodeDialog;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

/**
 * The command-code channel (code 15): shows the share's code in a dialog that copies it and opens
 * WeChat. Offered only when the share carries a code.
 */
public class CommandCodeChannel extends IShareChannel {

    public CommandCodeChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    /**
     * Null when the share entity or its extras are missing, so the channel check treats a missing
     * code the same as an empty one.
     */
    private String code() {
        ShareEntity entity = getParamBox().getShareEntity();
        return entity == null || entity.getExtras() == null ? null : entity.getExtras().getString(ShareBuilder.CODE_ITEM_CODE_KEY);
    }

    @Override
    public String getChannel() {
        return "15";
    }

    @Override
    public int getSequence() {
        return 7;
    }

    @Override
    public int getType() {
        return TYPE_OTHER;
    }

    @Override
    public boolean isChannelValid(Context context) {
        return !TextUtils.isEmpty(code());
    }

    @Override
    public void share(Fragment fragment, String shareKey, ShareListener callback) {
        ShareHelper.trackShareType(getTitle());
        // With no fragment, or a fragment with no manager, the dialog is skipped, yet the callback
        // below still finishes the share.
        FragmentManager fragmentManager = fragment == null ? null : fragment.getFragmentManager();
        if (fragmentManager != null) {
            KwCommandCodeDialog.Companion.getInstance(code()).show(fragmentManager, "command_code");
        }
        callback.onShareFinish();
    }

    @Override
    public int getTitle() {
        // A skin value of 0 or less, or no skin at all, falls back to the built-in title:
        // platformIdOf returning 0 gives share_share_command_code.
        int title = getParamBox().getShareSkin() != null ? getParamBox().getShareSkin().platformIdOf(getChannel()) : 0;
        return title <= 0 ? R.string.share_share_command_code : title;
    }

    @Override
    public int getIcon() {
        // Same fallback as the title, with platformTypeOf supplying the icon; any positive value
        // wins over share_icon_command_code.
        int icon = getParamBox().getShareSkin() != null ? getParamBox().getShareSkin().platformTypeOf(getChannel()) : 0;
        return icon <= 0 ? R.drawable.share_icon_command_code : icon;
    }
}
