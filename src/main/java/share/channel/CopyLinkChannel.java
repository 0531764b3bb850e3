/*
 * Copies the share link to the system clipboard as a share option that is always offered, sorted
 * among TYPE_OTHER channels with sequence 6. The link comes from the entity's extras under
 * key_share_rk_copy_content, falling back to its formatted link. When the link carries the query
 * parameter mmzshare=1 it is first passed to ShareLinkConverter, whose success callback copies the
 * converted link and whose error callback shows the message as a toast. Title and icon come from
 * the share skin when it yields a positive resource id, otherwise from built-in resources.
 */
package share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.ShareLinkConverter;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import kotlin.Unit;

/**
 * 复制链接
 */
public class CopyLinkChannel extends IShareChannel {

    /**
     * 定制图片
     */
    public int customIcon;


    public CopyLinkChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public String getChannel() {
        // Channel id that the share skin uses as the key when looking up this channel's title and
        // icon.
        return "8";
    }

    @Override
    public int getSequence() {
        // Orders this option after TYPE_OTHER channels with a lower sequence, such as the
        // invitation poster at 1, and before the long image at Integer.MAX_VALUE.
        return 6;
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
        // Returns silently when the fragment is missing or detached, because a context is needed
        // for the clipboard and the toast.
        if (fragment==null || !fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        String shareUrl = "";
        ShareEntity shareEntity = getParamBox().getShareEntity();

        if (shareEntity != null) {
            // The dedicated copy content in extras takes precedence; a missing extras bundle or an
            // empty value falls through to the formatted link on the next line.
            shareUrl = getParamBox().getShareEntity().getExtras() != null ? getParamBox().getShareEntity().getExtras().getString("key_share_rk_copy_content", "") : "";
            shareUrl = TextUtils.isEmpty(shareUrl) ? getParamBox().getShareEntity().getFormatLink() : shareUrl;
        }
        // Nothing is copied, shown or tracked when there is no share entity or both sources are
        // empty.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        // Only the exact value "1" triggers conversion, and the clipboard work then happens later
        // in copyToClipboard when the converter calls back.
        if (TextUtils.equals(StringUtil.getQueryParameter(shareUrl, "mmzshare"), "1")) {
            ShareLinkConverter.INSTANCE.convertLink(fragment, shareUrl, null, copyLink -> copyToClipboard(context, shareListener, copyLink), msg -> showToast(context, msg));
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The link serves as both the clip label and its text.
                ClipData clip = ClipData.newPlainText(shareUrl, shareUrl);
                clipboard.setPrimaryClip(clip);
            }

            KwCommonUtils.showToast(context, R.string.share_copy_success);
            ShareHelper.trackShareType(getTitle());
            if (shareListener != null) {
                shareListener.onShareFailed();
            }
        }
    }

    /**
     * Shows the converter's error message and returns null where the Kotlin function type expects
     * Unit.
     */
    private static Unit showToast(Context context, String msg) {
        KwCommonUtils.showToast(context, msg);
        return null;
    }

    /**
     * Performs the same clipboard, toast and tracking steps as the direct branch of share, but
     * with the converted link.
     */
    private Unit copyToClipboard(Context context, ShareListener shareListener, String copyLink) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(copyLink, copyLink);
            clipboard.setPrimaryClip(clip);
        }

        KwCommonUtils.showToast(context, R.string.share_copy_success);
        ShareHelper.trackShareType(getTitle());
        if (shareListener != null) {
            shareListener.onShareFailed();
        }
        return null;
    }

    @Override
    public int getTitle() {
        // A missing skin or a non-positive skin value falls back to the default copy-link string.
        int title = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformIdOf(getChannel()) : 0;
        return title <= 0 ? R.string.share_share_copy_url : title;
    }

    @Override
    public int getIcon() {
        // A positive icon set through setCustomIcon overrides both the skin and the default
        // drawable.
        if (customIcon > 0) {
            return customIcon;
        }
        int icon = getParamBox().getShareSkin() != null ?
                getParamBox().getShareSkin().platformTypeOf(getChannel()) : 0;
        return icon <= 0 ? R.drawable.share_icon_copyurl : icon;
    }

    public int getCustomIcon() {
        return customIcon;
    }

    public void setCustomIcon(int customIcon) {
        this.customIcon = customIcon;
    }

}
