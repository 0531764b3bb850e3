/*
 * Shares a link card to QQ through the Tencent SDK and passes the SDK's outcome to the share
 * listener. share() stores the listener and starts the QQ share. It then subscribes to the hosting
 * dialog's activity results and hands each one to Tencent.onActivityResultData with uiListener.
 * uiListener maps complete, error and cancel to the listener's success, failed and cancel calls.
 * The Tencent instance is kept so its resources are released when that subscription is disposed on
 * fragment destroy.
 */
package share.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.share.ActivityResult;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.QQShareModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class QqChannel extends IShareChannel {
    /**
     * Set by shareToQq and released in the subscription's doOnDispose.
     */
    private com.tencent.tauth.Tencent tencent;
    /**
     * Each share overwrites this field. uiListener reads it when the SDK answers, so the most
     * recent share's listener is the one notified.
     */
    private com.quarinex.kwmoduleshare.ShareListener callback;
    /**
     * Every callback checks the stored listener for null, so results that arrive with no listener
     * are dropped.
     */
    private com.tencent.tauth.IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (QqChannel.this.callback != null) {
                QqChannel.this.callback.onShareSuccess();
            }
        }

        @Override
        public void onError(UiError e) {
            if (QqChannel.this.callback != null) {
                QqChannel.this.callback.onShareFailed();
            }
        }

        @Override
        public void onCancel() {
            if (QqChannel.this.callback != null) {
                QqChannel.this.callback.onShareCancel();
            }
        }
    };
    
    public QqChannel(com.quarinex.kwmoduleshare.model.KwShareParamBox paramBox) {
        super(paramBox);
    }
    
    @java.lang.Override()
    public boolean isChannelValid(android.content.Context context) {
        // The entry is valid only with a context, a QQ model with a non-empty app id, and QQ
        // installed on the device.
        if (context != null && getParamBox().getQQModel() != null) {
            String appId = getParamBox().getQQModel().getAppId();
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            return Tencent.createInstance(appId, context).isQQInstalled(context);
        }
        return false;
    }
    
    @java.lang.Override()
    public java.lang.String getChannel() {
        return "3";
    }
    
    @java.lang.Override()
    public int getSequence() {
        return 3;
    }
    
    @java.lang.Override()
    public void share(androidx.fragment.app.Fragment fragment, java.lang.String shareKey, com.quarinex.kwmoduleshare.ShareListener shareCallback) {
        // Only KidDialogFragment hosts are supported. For any other fragment nothing happens and
        // the listener is not stored.
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        // The listener is stored before the share starts, so any SDK result routed to uiListener
        // finds it.
        this.callback = shareCallback;
        shareToQq(fragment.getContext(), getParamBox());
        // the QQ result comes back through the dialog's activity result
        PublishSubject<ActivityResult> subject = PublishSubject.create();
        KidDialogFragment dialogFragment = (KidDialogFragment) fragment;
        // The subscription lives until the dialog's DESTROY event; disposing it frees the Tencent
        // resources.
        dialogFragment.bindToShareEvents(subject).compose(dialogFragment.bindLifecycleUntil(FragmentEvent.DESTROY)).doOnDispose(new Action() {
            @Override
            public void run() {
                if (QqChannel.this.tencent != null) {
                    QqChannel.this.tencent.releaseResource();
                }
            }
        }).subscribe(new Consumer<ActivityResult>() {
            @Override
            public void accept(ActivityResult result) throws Exception {
                // The SDK parses the returned intent and calls back into uiListener.
                Tencent.onActivityResultData(result.getRequestCode(), result.getResultCode(), result.getData(), QqChannel.this.uiListener);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // errors are ignored
            }
        });
        ShareHelper.trackShareType(getTitle());
    }
    
    private void shareToQq(android.content.Context context, com.quarinex.kwmoduleshare.model.KwShareParamBox box) {
        QQShareModel qqModel = box.getQQModel();
        ShareEntity shareEntity = box.getShareEntity();
        // The context must be an Activity because of the cast below. Unlike isChannelValid, this
        // method does not check the QQ model for null.
        Tencent tencent = Tencent.createInstance(qqModel.getAppId(), context);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareEntity.getTitle());
        bundle.putString("summary", shareEntity.getContent());
        bundle.putString("targetUrl", shareEntity.getFormatLink());
        // The entity's icon is used when present, otherwise the QQ model's drawable URL. Either
        // one goes through KwCommonUtils.formatUrl.
        bundle.putString("imageUrl",
                KwCommonUtils.formatUrl(TextUtils.isEmpty(shareEntity.getIcon()) ? qqModel.getDrawableUrl() : shareEntity.getIcon()));
        tencent.shareToQQ((Activity) context, bundle, uiListener);
        this.tencent = tencent;
    }
    
    @java.lang.Override()
    public int getTitle() {
        int title;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        } else {
            title = 0;
        }
        return title <= 0 ? R.string.share_share_qq : title;
    }
    
    @java.lang.Override()
    public int getIcon() {
        int icon;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        } else {
            icon = 0;
        }
        return icon <= 0 ? R.drawable.share_icon_qq : icon;
    }
    
    @java.lang.Override()
    public int getType() {
        return 1;
    }
}
