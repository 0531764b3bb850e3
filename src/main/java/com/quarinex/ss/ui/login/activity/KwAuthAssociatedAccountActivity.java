package com.quarinex.ss.ui.login.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.appshell.R;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.ss.ui.mine.model.BindWxRespModel;
import com.quarinex.ss.util.AppConstants;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.track.AddressService;
import app.track.TrackProxy;
import app.track.Tracker;

import event.CodeEvent;

import com.quarinex.ss.ui.login.event.KwAuthMemberH5CloseEvent;

import app.mine.api.WechatApi;

import cache2.ConfigManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.text.StringsKt;

/**
 * 微信认证关联账号
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u0007\u0018\0 %2\u00020\u0001:\u0001%B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0004H\u0003J\b\u0010\u0013\u001a\u00020\u0011H\u0002J\b\u0010\u0014\u001a\u00020\u0011H\u0016J\b\u0010\u0015\u001a\u00020\u0011H\u0002J\u0010\u0010\u0016\u001a\u00020\u00112\u0006\u0010\u0017\u001a\u00020\u0018H\u0016J\u0012\u0010\u0019\u001a\u00020\u00112\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0014J\b\u0010\u001c\u001a\u00020\u0011H\u0014J\u0010\u0010\u001d\u001a\u00020\u00112\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fJ\b\u0010 \u001a\u00020\u0011H\u0014J\b\u0010!\u001a\u00020\u0011H\u0002J\u0012\u0010\"\u001a\u00020\u00112\b\u0010#\u001a\u0004\u0018\u00010\u0004H\u0002J\b\u0010$\u001a\u00020\u0011H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\u0005\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u001d\u0010\u000b\u001a\u0004\u0018\u00010\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\n\u001a\u0004\b\r\u0010\u000e\u00a8\u0006&", d2 = {"Lcom/quarinex/ss/ui/login/activity/KwAuthAssociatedAccountActivity;",
        "Lcom/quarinex/ss/ui/base/BaseActivity;", "()V", "authWxFailUrl", "", "bottomTipView",
        "Landroidx/constraintlayout/widget/ConstraintLayout;", "getBottomTipView",
        "()Landroidx/constraintlayout/widget/ConstraintLayout;", "bottomTipView$delegate", "Lkotlin/Lazy;",
        "tvAuthButton", "Landroid/widget/TextView;", "getTvAuthButton", "()Landroid/widget/TextView;",
        "tvAuthButton$delegate", "bindWx", "", "code", "goLogin", "initStatusBar", "jumpFail", "onClick", "v",
        "Landroid/view/View;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy",
        "onEventMainThread", "event", "Lcom/quarinex/ss/eventbus/AssociateEvent;", "onResume", "openDialogOnSuccess",
        "openDialogOnTip", "msg", "openWxLogin", "Companion", "appshell_release"}, xi = 48)
public final class KwAuthAssociatedAccountActivity extends BaseActivity {
    public static final KwAuthAssociatedAccountActivity.Companion Companion = new KwAuthAssociatedAccountActivity.Companion();
    private String authWxFailUrl;
    private final Lazy tvAuthButton;
    private final Lazy bottomTipView;

    public void onConfirm() {
    }

    private final TextView getTvAuthButton() {
        return (TextView) this.tvAuthButton.getValue();
    }

    private final ConstraintLayout getBottomTipView() {
        return (ConstraintLayout) this.bottomTipView.getValue();
    }

    public KwAuthAssociatedAccountActivity() {
        Lazy lazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.authButton));
        this.tvAuthButton = lazy;
        Lazy lazy2 = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.bottomTipCL));
        this.bottomTipView = lazy2;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.login_auth_wx_associated);
        initTitleBarWithTitleRes(R.id.title_bar, R.string.login_associated_wx);
        EventBusHelper.register(this);
        TextView tvAuthButton = getTvAuthButton();
        if (tvAuthButton != null) {
            tvAuthButton.setOnClickListener(this);
        }
        ConstraintLayout tipView = getBottomTipView();
        if (tipView != null) {
            tipView.setOnClickListener(this);
        }
        String s = ConfigManager.get("KEY_AUTH_WX_FAIL_URL", "");
        authWxFailUrl = s;
        // Without a fail URL there is nothing to open, so the tip is hidden
        if (s == null || StringsKt.isBlank(s)) {
            ConstraintLayout tipView2 = getBottomTipView();
            if (tipView2 != null) {
                ViewExtsKt.hide(tipView2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker tracker2 = tracker.setBizType("001");
                    if (tracker2 != null) {
                        Tracker tracker3 = tracker2.setPageId("121013243");
                        if (tracker3 != null) {
                            tracker3.postPageEvent();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.authButton) {
            this.openWxLogin();
        } else if (view.getId() == R.id.bottomTipCL) {
            this.jumpFail();
        }
    }

    private final void openWxLogin() {
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker tracker2 = tracker.setBizType("001");
                    if (tracker2 != null) {
                        Tracker tracker3 = tracker2.setPageId("121013243");
                        if (tracker3 != null) {
                            Tracker tracker4 = tracker3.setBlockId("200001");
                            if (tracker4 != null) {
                                tracker4.postClickEvent();
                            }
                        }
                    }
                }
            }
        }
        String wxAppid = "";
        try {
            wxAppid = ServiceLocator.get(AddressService.class).getThirdAccount().getWxAppid();
        } catch (Exception unused) {
            wxAppid = "";
        }
        Context context = this;
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppid, true);
        api.registerApp(wxAppid);
        if (!api.isWXAppInstalled()) {
            KwCommonUtils.showToast(context, R.string.login_auth_wx_no_app);
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "com.quarinex.ss";
        api.sendReq(request);
    }

    public final void onEventMainThread(CodeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            String code = event.getCode();
            this.bindWx(code);
        }
    }

    private final void bindWx(String code) {
        String uid = AccountManager.getInstance().getAccount().getUid();
        String skey = AccountManager.getInstance().getAccount().getSkey();
        Map<String, String> map = new HashMap<>(16);
        if (!android.text.TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        if (!android.text.TextUtils.isEmpty(skey)) {
            map.put("skey", skey);
        }
        map.put("code", code);
        map.put("appid", AppConstants.ThirdPartyKeys.WX_APP_ID);
        KwAuthAssociatedAccountActivity activity = this;
        ApiClient.create(WechatApi.class).addWechatBind(map).compose((LifecycleTransformer<BindWxRespModel>) bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((BindWxRespModel model) -> onBindResult(activity, model), (Throwable e) -> onBindError(activity, e));
    }

    private static final void onBindResult(KwAuthAssociatedAccountActivity activity, BindWxRespModel model) {
        if (model.getErrno() == 0) {
            activity.openDialogOnSuccess();
        } else {
            activity.openDialogOnTip(model.getErrmsg());
        }
    }

    private static final void onBindError(KwAuthAssociatedAccountActivity activity, Throwable e) {
        activity.openDialogOnTip(activity.getString(R.string.login_auth_wx_default_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private final void openDialogOnSuccess() {
        KwAuthAssociatedAccountActivity kwAuthAssociatedAccountActivity = this;
        ConfirmDialog.newInstance(getString(R.string.login_auth_wx_success_title), getString(R.string.login_auth_wx_quick_login), getString(R.string.login_auth_wx_sure), (dialog, which) -> onSuccessDialogClick(kwAuthAssociatedAccountActivity, dialog, which), null, null, false).show2(kwAuthAssociatedAccountActivity.getSupportFragmentManager(), null);
    }

    private static final void onSuccessDialogClick(KwAuthAssociatedAccountActivity activity, DialogInterface dialog, int i) {
        activity.finish();
    }

    private final void openDialogOnTip(String msg) {
        if (TextUtils.isEmpty(this.authWxFailUrl)) {
            KwAuthAssociatedAccountActivity kwAuthAssociatedAccountActivity = this;
            ConfirmDialog.newInstance(getString(R.string.login_auth_wx_fail_title), msg, getString(R.string.login_auth_wx_fail_switch), (dialog, which) -> onFailDialogConfirm(kwAuthAssociatedAccountActivity, dialog, which)).show2(kwAuthAssociatedAccountActivity.getSupportFragmentManager(), null);
            return;
        }
        KwAuthAssociatedAccountActivity kwAuthAssociatedAccountActivity = this;
        ConfirmDialog.newInstance(getString(R.string.login_auth_wx_fail_title), msg, getString(R.string.login_auth_wx_fail_reason), (dialog, which) -> onFailReasonClick(kwAuthAssociatedAccountActivity, dialog, which), getString(R.string.login_auth_wx_fail_switch), (dialog, which) -> onFailSwitchClick(kwAuthAssociatedAccountActivity, dialog, which), false).show2(kwAuthAssociatedAccountActivity.getSupportFragmentManager(), null);
    }

    private static final void onFailDialogConfirm(KwAuthAssociatedAccountActivity activity, DialogInterface dialog, int i) {
        activity.goLogin();
    }

    private static final void onFailReasonClick(KwAuthAssociatedAccountActivity activity, DialogInterface dialog, int i) {
        activity.jumpFail();
    }

    private static final void onFailSwitchClick(KwAuthAssociatedAccountActivity activity, DialogInterface dialog, int i) {
        activity.goLogin();
    }

    private final void goLogin() {
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker tracker2 = tracker.setBizType("001");
                    if (tracker2 != null) {
                        Tracker tracker3 = tracker2.setPageId("121013243");
                        if (tracker3 != null) {
                            Tracker tracker4 = tracker3.setBlockId("200002");
                            if (tracker4 != null) {
                                tracker4.postClickEvent();
                            }
                        }
                    }
                }
            }
        }
        this.showLoginRequest(this.provideId(), 0);
        EventBusHelper.post(new KwAuthMemberH5CloseEvent(0));
        this.finish();
    }

    private final void jumpFail() {
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker tracker2 = tracker.setBizType("001");
                    if (tracker2 != null) {
                        Tracker tracker3 = tracker2.setPageId("121013243");
                        if (tracker3 != null) {
                            Tracker tracker4 = tracker3.setBlockId("200003");
                            if (tracker4 != null) {
                                tracker4.postClickEvent();
                            }
                        }
                    }
                }
            }
        }
        RouterLauncher.openUrl(this, this.authWxFailUrl);
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/quarinex/ss/ui/login/activity/KwAuthAssociatedAccountActivity$Companion;",
            "", "()V", "getInstance", "", "activity", "Landroid/content/Context;", "appshell_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final void getInstance(Context activity) {
            activity.startActivity(new Intent(activity, KwAuthAssociatedAccountActivity.class));
        }
    }
}
