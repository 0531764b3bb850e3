/*
 * Provides a material share entry that does no sharing of its own. share() only records the tap
 * under the resolved title and reports finish. Title and icon come from the skin resolver keyed by
 * channel "14". Bundled resources are used when there is no resolver or it returns zero or less.
 */
package share.channel;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;

public class MaterialChannel extends IShareChannel {
    
    public MaterialChannel(com.quarinex.kwmoduleshare.model.KwShareParamBox paramBox) {
        super(paramBox);
    }
    
    @java.lang.Override()
    public boolean isChannelValid(android.content.Context context) {
        return true;
    }
    
    @java.lang.Override()
    public java.lang.String getChannel() {
        return "14";
    }
    
    @java.lang.Override()
    public int getSequence() {
        return 3;
    }
    
    @java.lang.Override()
    public void share(androidx.fragment.app.Fragment fragment, java.lang.String shareKey, com.quarinex.kwmoduleshare.ShareListener callback) {
        ShareHelper.trackShareType(getTitle());
        // The callback is called without a null check, after tracking has already run, so callers
        // must pass a listener.
        callback.onShareFinish();
    }
    
    @java.lang.Override()
    public int getTitle() {
        int title;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        } else {
            title = 0;
        }
        return title <= 0 ? R.string.share_share_material : title;
    }
    
    @java.lang.Override()
    public int getIcon() {
        int icon;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        } else {
            icon = 0;
        }
        return icon <= 0 ? R.drawable.share_icon_material : icon;
    }
    
    @java.lang.Override()
    public int getType() {
        return 2;
    }
}
