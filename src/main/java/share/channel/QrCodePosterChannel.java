/*
 * Poster variant that shows a QR-code page instead of the plain poster. It does so when the entity
 * has no image bytes and is missing any of page, scene, user name or path; in all other cases it
 * defers to PosterChannel.
 */
package share.channel;

import android.text.TextUtils;

import com.quarinex.kwmoduleshare.fragment.KwShareQrCodeFragment;

public class QrCodePosterChannel extends PosterChannel {
    
    public QrCodePosterChannel(com.quarinex.kwmoduleshare.model.KwShareParamBox paramBox) {
        super(paramBox);
    }
    
    @java.lang.Override()
    protected androidx.fragment.app.Fragment createFragment(com.quarinex.kwmoduleshare.model.ShareEntity shareEntity) {
        // Any non-null byte array, even an empty one, keeps the plain poster.
        if (shareEntity.getImageBytes() != null) {
            return super.createFragment(shareEntity);
        }
        // a complete mini program target is drawn as a regular poster
        if (!TextUtils.isEmpty(shareEntity.getPage()) && !TextUtils.isEmpty(shareEntity.getScene())
                && !TextUtils.isEmpty(shareEntity.getUserName()) && !TextUtils.isEmpty(shareEntity.getPath())) {
            return super.createFragment(shareEntity);
        }
        return KwShareQrCodeFragment.newInstance(shareEntity);
    }
}
