/*
 * Share-panel channel that saves the entry's image bytes to the device once storage permission is
 * granted. share asks for the permission and records the tap. The grant callback runs saveImage,
 * which may first crop the bottom bar from a long poster, then writes the bytes on an io thread
 * and reports the result with a toast on the main thread. Title and icon come from the param box's
 * skin when it gives a positive id for channel "9", else from built-in resources.
 */
package share.channel;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class SaveImageChannel extends IShareChannel {
    public SaveImageChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public void share(Fragment fragment, String sharekey, ShareListener listener) {
        // The save runs only from the grant callback, while trackShareType below runs as soon as
        // the request returns, so a tap is counted whether or not permission is later granted.
        PermissionUtils.requestPermissions(fragment, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onGranted();
                return null;
            }

            public Unit onGranted() {
                // The entity is read from the param box at grant time, not at the moment share was
                // tapped.
                saveImage(fragment, getParamBox().getShareEntity(), listener);
                return null;
            }
        });
        ShareHelper.trackShareType(getTitle());
    }

    private void saveImage(Fragment fragment, ShareEntity shareEntity, ShareListener listener) {
        // Nothing is saved unless the fragment is still attached and is a KidDialogFragment,
        // because the cast below needs its bindToLifecycle; with any other host the grant leads to
        // no save and no toast.
        if (fragment.isAdded() && fragment instanceof KidDialogFragment) {
            boolean isLongBitmap = fragment instanceof KwShareLongBitmapFragment || fragment instanceof KwRkShareLongBitmapFragment;
            if (isLongBitmap) {
                // Both long-bitmap fragment types expose an extra fragment. Only a poster option
                // fragment with empty content text gets the bottom bar cropped, and the cropped
                // bytes replace those on the entity, so later reads of getImageBytes see the
                // cropped image.
                Fragment fragmentOption = fragment instanceof KwShareLongBitmapFragment ? ((KwShareLongBitmapFragment) fragment).getFragmentExtra() : ((KwRkShareLongBitmapFragment) fragment).getFragmentExtra();
                if (fragmentOption instanceof KwSharePosterOptionFragment
                        && TextUtils.isEmpty(((KwSharePosterOptionFragment) fragmentOption).getContent())) {

                    byte[] imageBytes = ShareHelper.cropBottomBar(fragment.getContext(), shareEntity, shareEntity.getImageBytes());
                    shareEntity.setImageBytes(imageBytes);
                }
            }
            // just plus map moves the disk write onto the io scheduler. bindToLifecycle ties the
            // stream to the dialog, so closing it can end the stream before a result is delivered.
            Observable.just(shareEntity).map(new Function<ShareEntity, Boolean>() {
                @Override
                public Boolean apply(ShareEntity shareEntity) throws Exception {
                    return ShareHelper.saveImageBytes(fragment.getContext(), shareEntity.getImageBytes());
                }
            }).compose(((KidDialogFragment) fragment).bindToLifecycle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            // The toast is skipped when the fragment was detached meanwhile, since
                            // getString on a detached fragment throws.
                            if (fragment.isAdded()) {
                                ShareHelper.showToast(fragment.getContext(), b ? fragment.getString(R.string.share_save_success) : fragment.getString(R.string.share_save_fail));
                            }
                            // onShareFailed closes the panel, as after a copied link; a failed save
                            // leaves it open to try again.
                            if (b) {
                                // listener is not null-checked on this path, so callers must pass
                                // one.
                                listener.onShareFailed();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are reported as a failed save.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (fragment.isAdded()) {
                                ShareHelper.showToast(fragment.getContext(), fragment.getString(R.string.share_save_fail));
                            }
                        }
                    });
        }
    }

    @Override
    public int getTitle() {
        int title = 0;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        }
        // No skin, or a skin id of 0 or below, selects the built-in label; for example
        // platformIdOf returning 0 gives R.string.share_share_save.
        if (title <= 0) {
            title = R.string.share_share_save;
        }
        return title;
    }

    @Override
    public int getIcon() {
        int icon = 0;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        }
        if (icon <= 0) {
            icon = R.drawable.share_icon_save;
        }
        return icon;
    }

    @Override
    public boolean isChannelValid(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
        // Key passed to the skin in getTitle and getIcon.
        return "9";
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getSequence() {
        return 8;
    }
}
