/*
 * Share-panel channel that downloads the entry's video to the device. share checks that the
 * activity is alive and a network is up, asks for confirmation when not on Wi-Fi, then requests
 * storage permission and starts the download from the grant callback. The video URL is added to
 * the shared KwShareConfig video list when a download starts and removed when it fails or yields
 * an empty path. Title and icon fall back to built-in resources when the skin gives no positive
 * id.
 */
package share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmoduleshare.KwShareConfig;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.component.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class SaveVideoChannel extends IShareChannel {
    /**
     * Set by the dialog's confirm button and lives as long as this channel object, so one
     * confirmation covers later taps; the cancel button sets it back to false, so the next tap on
     * mobile data asks again.
     */
    private boolean wifiConfirmed = false;

    public SaveVideoChannel(KwShareParamBox paramBox) {
        super(paramBox);
    }

    @Override
    public void share(Fragment fragment, String sharekey, ShareListener listener) {

        Activity activity = fragment.getActivity();
        // The listener is called before any check, so it runs even when the activity is gone, the
        // device is offline or the user later cancels the dialog.
        listener.onShareFailed();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // When offline a fixed message is shown and nothing else happens: no dialog, no
            // permission request, no tracking.
            AppContainer.getInstance().getToast().show(activity, "请检查您的网络");
            return;
        }
        final ShareEntity shareEntity = getParamBox().getShareEntity();

        // Example: on mobile data with wifiConfirmed false the dialog is shown; on Wi-Fi, or after
        // an earlier confirm, the permission request starts at once.
        if (!NetworkUtils.isWifiConnected(activity) && !wifiConfirmed) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(activity.getString(R.string.share_no_wifi_tip)
                    , activity.getString(R.string.share_ok_tip)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wifiConfirmed = true;
                            downloadWithPermission(activity, shareEntity);
                        }
                    }
                    , activity.getString(R.string.share_cancel_tip)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wifiConfirmed = false;
                        }
                    });
            // Not cancelable, so the dialog ends only through one of its two buttons.
            confirmDialog.setCancelable(false);
            // The host activity must be a KidBaseActivity; any other Activity type throws
            // ClassCastException here.
            confirmDialog.show2(((KidBaseActivity) activity).getSupportFragmentManager(), null);
        } else {
            downloadWithPermission(activity, shareEntity);
        }
        // Tracking runs right after the dialog is shown or the permission requested, before the
        // user answers either.
        ShareHelper.trackShareType(getTitle());

    }

    private void downloadVideo(final Activity activity, ShareEntity shareEntity) {
        // Rechecked because the confirm button and the permission grant can fire after the
        // activity has been destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The entity must carry an extras bundle; a null bundle throws here.
        final String videoUrl = shareEntity.getExtras().getString("share_video_url");
        final Context appContext = activity.getApplicationContext();
        // The URL stays in the shared list after a successful download; only an empty path or an
        // error removes it again.
        KwShareConfig.getInstance().getVideoList().add(videoUrl);
        ShareHelper.showToast(appContext, appContext.getString(R.string.share_start_download));
        ShareHelper.downloadVideo(videoUrl, appContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A non-empty path counts as success; an empty one is handled like an
                        // error.
                        if (!TextUtils.isEmpty(s)) {
                            ShareHelper.showToast(appContext, appContext.getString(R.string.share_download_success));
                        } else {
                            ShareHelper.showToast(appContext, appContext.getString(R.string.share_download_failure));
                            KwShareConfig.getInstance().getVideoList().remove(videoUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ShareHelper.showToast(appContext, appContext.getString(R.string.share_download_failure));
                        KwShareConfig.getInstance().getVideoList().remove(videoUrl);
                    }
                });
    }


    private void downloadWithPermission(final Activity activity, final ShareEntity shareEntity) {
        // The activity must be a FragmentActivity for this cast.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onGranted();
                return null;
            }

            public Unit onGranted() {
                downloadVideo(activity, shareEntity);
                return null;
            }
        });

    }

    @Override
    public int getTitle() {
        int title = 0;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        }
        // No skin, or a skin id of 0 or below, selects the built-in save-video label.
        if (title <= 0) {
            title = R.string.share_share_save_video;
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
        // Same key as DownloadVideoChannel, so both resolve to the same skin title and icon entry.
        return "13";
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getSequence() {
        return 5;
    }
}
