package share.channel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.share.KwShareVideoType;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.KwShareConfig;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.ShareUtils2;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\nH\u0002J&\u0010\u000b\u001a\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0003J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0012H\u0016J\b\u0010\u0014\u001a\u00020\u0012H\u0016J\b\u0010\u0015\u001a\u00020\u0012H\u0016J\u0012\u0010\u0016\u001a\u00020\u00172\b\u0010\u0007\u001a\u0004\u0018\u00010\u0018H\u0016J&\u0010\u0019\u001a\u00020\u00062\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u00102\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016\u00a8\u0006\u001d"},
        d2 = {"Lcom/quarinex/kwmoduleshare/impl/ShareVideoDownloadImpl;", "Lcom/quarinex/kwmoduleshare/impl/IShareChannel;", "paramBox", "Lcom/quarinex/kwmoduleshare/model/KwShareParamBox;", "(Lcom/quarinex/kwmoduleshare/model/KwShareParamBox;)V", "clipboardShareText", "", "context", "Landroid/app/Activity;", "shareEntity", "Lcom/quarinex/kwmoduleshare/model/ShareEntity;", "execSave", "activity", "callback", "Lcom/quarinex/kwmoduleshare/ShareListener;", "getChannel", "", "getIcon", "", "getSequence", "getTitle", "getType", "isChannelValid", "", "Landroid/content/Context;", "share", "fragment", "Landroidx/fragment/app/Fragment;", "shareKey", "kwmoduleshare_release"}
)
public final class DownloadVideoChannel extends IShareChannel {
    public DownloadVideoChannel(KwShareParamBox paramBox){
        super(paramBox);
    }

    @Override
    public void share(final Fragment fragment, String shareKey, final ShareListener listener) {
        if (fragment == null) {
            return;
        }
        PermissionUtils.requestPermissions(fragment, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onGranted();
                return Unit.INSTANCE;
            }

            public final void onGranted() {
                execSave(fragment.getActivity(), getParamBox().getShareEntity(), listener);
            }
        });
        ShareHelper.trackShareEvent("200002", getTitle());
    }

    @Override
    public int getTitle() {
        int title = 0;
        ShareBuilder.PlatformResolver platformResolver = getParamBox().getShareSkin();
        if (platformResolver != null) {
            title = platformResolver.platformIdOf(getChannel());
        }
        return title <= 0 ? R.string.share_video_download : title;
    }

    @Override
    public int getIcon() {
        int icon = 0;
        ShareBuilder.PlatformResolver platformResolver = getParamBox().getShareSkin();
        if (platformResolver != null) {
            icon = platformResolver.platformTypeOf(getChannel());
        }

        return icon <= 0 ? R.drawable.share_icon_video_download : icon;
       }

    private final void execSave(Activity activity, ShareEntity shareEntity, ShareListener listener) {
        if (activity != null && !activity.isDestroyed() && shareEntity != null) {
            Context appContext = activity.getApplicationContext();
            if (shareEntity.getVideoType() != KwShareVideoType.CREATOR && shareEntity.getVideoType() != KwShareVideoType.GHH) {
                this.clipboardShareText(activity, shareEntity);
                ShareHelper.showToast(appContext, appContext.getString(R.string.share_video_download_tip));
            } else {
                ShareHelper.showToast(appContext, appContext.getString(R.string.share_video_downloading));
            }

            final Bundle extras = shareEntity.getExtras();
            String videoUrl = extras == null ? null : extras.getString("share_video_url");
            KwShareConfig.getInstance().getVideoList().add(videoUrl);
            final String videoUrlFinal = videoUrl;
            ShareHelper.downloadVideo(videoUrl, appContext).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> DownloadVideoChannel.onDownloadSuccess(appContext, listener, videoUrlFinal, path),
                            error -> DownloadVideoChannel.onDownloadFailure(appContext, videoUrlFinal, error));
        }
    }

    private static final void onDownloadSuccess(Context appContext, ShareListener listener, String videoUrl, String path) {
        if (!TextUtils.isEmpty(path)) {
            ShareHelper.showToast(appContext, appContext.getString(R.string.share_video_download_over_tip));
            if (listener != null) {
                listener.onShareFailed();
            }
        } else {
            ShareHelper.showToast(appContext, appContext.getString(R.string.share_download_failure));
            KwShareConfig.getInstance().getVideoList().remove(videoUrl);
        }
    }

    private static final void onDownloadFailure(Context appContext, String videoUrl, Throwable error) {
        ShareHelper.showToast(appContext, appContext.getString(R.string.share_download_failure));
        KwShareConfig.getInstance().getVideoList().remove(videoUrl);
    }

    private final void clipboardShareText(Activity context, ShareEntity shareEntity) {
        if (context != null) {
            Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
            //分享内容
            String shareText = ShareUtils2.Companion.generateVideoText(context, shareEntity.getTitle(), shareEntity.getSubText(), shareEntity.getFormatLink());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(shareText, shareText));
            }
        }

    }

    @Override
    public boolean isChannelValid(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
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
