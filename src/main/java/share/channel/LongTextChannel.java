/*
 * Offers a long-text share entry that opens a dialog for the SKU ids stored in the share entity's
 * extras, then reports completion and records the tap. share() follows a chain of null checks from
 * the fragment to the entity, its extras, a non-empty "key_long_text_sku_ids" string and a
 * fragment manager; if any link is missing, the dialog is skipped. Title and icon come from the
 * param box's skin resolver, keyed by getChannel(). Bundled resources are used when there is no
 * resolver or it returns zero or less.
 */
package share.channel;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.fragment.KwShareLongTextFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.ShareWxModel;

public final class LongTextChannel extends IShareChannel {
    
    public LongTextChannel(@org.jetbrains.annotations.NotNull()
    com.quarinex.kwmoduleshare.model.KwShareParamBox paramBox) {
        super(paramBox);
    }
    
    @java.lang.Override()
    public boolean isChannelValid(@org.jetbrains.annotations.Nullable()
    android.content.Context context) {
        // The entry is always offered, even when the context is null.
        return true;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String getChannel() {
        return "16";
    }
    
    @java.lang.Override()
    public int getSequence() {
        return 7;
    }
    
    @java.lang.Override()
    public void share(@org.jetbrains.annotations.Nullable()
    androidx.fragment.app.Fragment fragment, @org.jetbrains.annotations.Nullable()
    java.lang.String shareKey, @org.jetbrains.annotations.Nullable()
    com.quarinex.kwmoduleshare.ShareListener callback) {
        if (fragment != null) {
            ShareEntity shareEntity = getParamBox().getShareEntity();
            if (shareEntity != null) {
                Bundle extras = shareEntity.getExtras();
                if (extras != null) {
                    String skuIds = extras.getString("key_long_text_sku_ids");
                    // the long text page is only shown when sku ids were passed in
                    if (skuIds != null && skuIds.length() != 0) {
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        if (fragmentManager != null) {
                            ShareWxModel wxModel = getParamBox().getWXModel();
                            // The app id comes from the WeChat model when one is set, otherwise
                            // null is passed. The dialog is shown with an empty tag.
                            KwShareLongTextFragment.Companion
                                    .newInstance(wxModel == null ? null : wxModel.getAppId(), skuIds, shareKey)
                                    .show(fragmentManager, "");
                        }
                    }
                }
            }
        }
        // This runs whether or not the dialog was shown, so the caller always gets a finish event,
        // even when the SKU ids or the fragment manager are missing.
        if (callback != null) {
            callback.onShareFinish();
        }
        // Tracking records the resolved title resource id, not the channel code.
        ShareHelper.trackShareType(getTitle());
    }
    
    @java.lang.Override()
    public int getTitle() {
        ShareBuilder.PlatformResolver shareSkin = getParamBox().getShareSkin();
        int title;
        if (shareSkin == null) {
            title = 0;
        } else {
            title = shareSkin.platformIdOf(getChannel());
        }
        // Example: a resolver that returns 0 for "16", or no resolver at all, gives
        // R.string.share_long_text; a positive id is returned unchanged.
        return title <= 0 ? R.string.share_long_text : title;
    }
    
    @java.lang.Override()
    public int getIcon() {
        ShareBuilder.PlatformResolver shareSkin = getParamBox().getShareSkin();
        int icon;
        if (shareSkin == null) {
            icon = 0;
        } else {
            icon = shareSkin.platformTypeOf(getChannel());
        }
        // The same fallback rule applies here, but the override comes from platformTypeOf rather
        // than platformIdOf.
        return icon <= 0 ? R.drawable.share_icon_long_text_copy : icon;
    }
    
    @java.lang.Override()
    public int getType() {
        return 2;
    }
}
