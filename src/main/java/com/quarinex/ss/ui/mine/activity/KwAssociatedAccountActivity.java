/*
 * Shows whether the signed-in account is linked to WeChat for login and for cash, and lets the
 * user link or unlink either one. loadBindStatus asks the server for the current state and sets
 * two labels and the isWxBound/isCashBound flags. A tap on a row either opens BindTipFragment when
 * that row is linked or starts WeChat authorization when it is not. The authorization code arrives
 * as a CodeEvent through the event bus, and bindWx sends it to the server; confirming in the
 * dialog calls onConfirm, which unlinks through onComplete. After either succeeds, a result dialog
 * is shown and the status is reloaded.
 */
package com.quarinex.ss.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.appshell.R;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.ss.ui.mine.dialog.BindTipFragment;
import com.quarinex.ss.ui.mine.model.BindWxRespModel;
import com.quarinex.ss.ui.mine.model.KwConfirmUserResponseModel;
import com.quarinex.ss.ui.mine.model.UnBindWxRespModel;
import app.mine.api.WechatApi;
import app.track.AddressService;
import event.CodeEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.ss.util.Analytics;
import com.quarinex.ss.util.AppConstants;
import com.quarinex.ss.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class KwAssociatedAccountActivity extends BaseActivity implements BindTipFragment.OnConfirmListener {
    private TextView wxBindStatusText;
    private TextView cashBindStatusText;
    /**
     * Both flags stay false until loadBindStatus succeeds, so before that a tap on either row
     * starts authorization instead of opening the dialog.
     */
    private boolean isWxBound = false;
    private boolean isCashBound = false;

    //true 微信一键登陆入口
    private boolean fromBindRow = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, KwAssociatedAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_account_associated);
        initTitleBarWithTitleRes(R.id.title_bar, R.string.mine_setting_account_associated);
        // Registration lets onEventMainThread receive the CodeEvent carrying the WeChat code; it
        // is undone in onDestroy.
        EventBusHelper.register(KwAssociatedAccountActivity.this);
        findViewById(R.id.rl_bind_status).setOnClickListener(this);
        findViewById(R.id.cl_wx_cash).setOnClickListener(this);
        wxBindStatusText = findViewById(R.id.tv_bind_status);
        cashBindStatusText = findViewById(R.id.tv_bind_status_cash);
        loadBindStatus();
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setStatusBarColorWithAlpha(this, Color.WHITE, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.reportAssociatedAccountPage();
    }

    /**
     * Sends uid and skey only when non-empty, plus the fixed WeChat appid, and updates the two
     * rows independently from one response.
     */
    private void loadBindStatus() {
        String uid = null;
        String skey = null;
        Map<String, String> params = new HashMap<String, String>(16);
        if (AccountManager.getInstance().getAccount() != null) {
            uid = AccountManager.getInstance().getAccount().getUid();
            skey = AccountManager.getInstance().getAccount().getSkey();
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(skey)) {
            params.put("skey", skey);
        }
        params.put("appid", AppConstants.ThirdPartyKeys.WX_APP_ID);
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // can touch the TextViews; bindToLifecycle ties the subscription to this activity.
        ApiClient.create(WechatApi.class).getWechatInfo(params).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<KwConfirmUserResponseModel>() {
            @Override
            public void accept(KwConfirmUserResponseModel kwConfirmUserResponseModel) throws Exception {
                handleResponse(kwConfirmUserResponseModel);

            }

            public void handleResponse(KwConfirmUserResponseModel userResponseModel) throws Exception {
                // Only errno 0 marks the login row as linked; any other errno marks it unlinked.
                if (userResponseModel.getErrno() == 0) {
                    wxBindStatusText.setText(getApplicationContext().getString(R.string.wx_account_bind));
                    isWxBound = true;
                } else {
                    wxBindStatusText.setText(getApplicationContext().getString(R.string.wx_account_unbind));
                    isWxBound = false;
                }
                // The cash row depends only on a non-empty openid in data, regardless of errno.
                // For example, errno 1 with an openid present shows the login row unlinked but the
                // cash row linked.
                if (userResponseModel.getData()!=null && !TextUtils.isEmpty(userResponseModel.getData().getOpenid())) {
                    cashBindStatusText.setText(getApplicationContext().getString(R.string.wx_account_bind));
                    isCashBound = true;
                } else {
                    cashBindStatusText.setText(getApplicationContext().getString(R.string.wx_account_unbind));
                    isCashBound = false;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);

            }

            // Errors are swallowed, so the labels and flags keep whatever values they had before.
            public void handleError(Throwable e) throws Exception {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_bind_status) {
            //微信一键登陆入口
            fromBindRow = true;
            if (isWxBound) {
                // Reached only when isWxBound is true, so true is passed directly. The last
                // argument is false here and true in the dialogs shown after a bind or unbind
                // result.
                BindTipFragment.newInstance(this, true, isCashBound, true, false).show2(getSupportFragmentManager(), null);
            } else {
                startWxAuth();
            }
            Analytics.reportBindStatusClick();
        } else if (v.getId() == R.id.cl_wx_cash) {
            fromBindRow = false;
            if (isCashBound) {
                BindTipFragment.newInstance(this, isWxBound, true, false, false).show2(getSupportFragmentManager(), null);
            } else {
                startWxAuth();
            }
        }
    }

    /**
     * Runs when the user confirms in BindTipFragment. It sends the unbind request with uid and
     * skey only; unlike the status and bind requests, no appid is added.
     */
    private void onComplete() {
        String uid = null;
        String skey = null;
        if (AccountManager.getInstance().getAccount() != null) {
            uid = AccountManager.getInstance().getAccount().getUid();
            skey = AccountManager.getInstance().getAccount().getSkey();
        }
        Map<String, String> params = new HashMap<String, String>(16);
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(skey)) {
            params.put("skey", skey);
        }
        ApiClient.create(WechatApi.class).delWechatBind(params).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UnBindWxRespModel>() {
            @Override
            public void accept(UnBindWxRespModel userResponseModel) throws Exception {
                handleUnbindResponse(userResponseModel);
            }

            public void handleUnbindResponse(UnBindWxRespModel unBindWxRespModel) throws Exception {
                if (unBindWxRespModel.getErrno() == 0) {
                    // The flags passed here are still the values from before the unbind, because
                    // loadBindStatus runs afterwards and updates them asynchronously.
                    BindTipFragment.newInstance(KwAssociatedAccountActivity.this, isWxBound, isCashBound, fromBindRow, true).show2(getSupportFragmentManager(), null);
                    loadBindStatus();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable e) throws Exception {

            }
        });

    }

    /**
     * Reads the WeChat appid from AddressService. Any exception in that lookup is rethrown as
     * KidException, so the auth request is never sent without an appid.
     */
    private void startWxAuth() {
        String appId = null;
        try {
            appId = ServiceLocator.get(AddressService.class).getThirdAccount().getWxAppid();
        } catch (Exception e) {
            throw new KidException("wxappid == null");
        }
        IWXAPI api = WXAPIFactory.createWXAPI(KwAssociatedAccountActivity.this, appId, true);
        // 将该app注册到微信
        api.registerApp(appId);
        // When WeChat is not installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            KwCommonUtils.showToast(this, com.quarinex.applogin.R.string.login_no_wx_app);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.quarinex.ss";
        api.sendReq(req);
    }

    /**
     * Ignores null events and empty codes, so bindWx always receives a non-empty code.
     */
    public void onEventMainThread(CodeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            bindWx(event.getCode());
        }
    }

    /**
     * Builds the same uid/skey parameters as loadBindStatus, adding the authorization code and
     * appid.
     */
    private void bindWx(String code) {
        String uid = null;
        String skey = null;
        if (AccountManager.getInstance().getAccount() != null) {
            uid = AccountManager.getInstance().getAccount().getUid();
            skey = AccountManager.getInstance().getAccount().getSkey();
        }
        Map<String, String> params = new HashMap<String, String>(16);
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(skey)) {
            params.put("skey", skey);
        }
        params.put("code", code);
        params.put("appid", AppConstants.ThirdPartyKeys.WX_APP_ID);
        ApiClient.create(WechatApi.class).addWechatBind(params).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BindWxRespModel>() {
            @Override
            public void accept(BindWxRespModel userResponseModel) throws Exception {
                handleBindResponse(userResponseModel);
            }

            public void handleBindResponse(BindWxRespModel bindWxRespModel) throws Exception {
                int errno = bindWxRespModel.getErrno();
                // Only two errno values are handled. 0 shows the result dialog and reloads the
                // status, and 3523 shows the server's errmsg as a toast. Any other value leaves
                // the screen unchanged.
                switch (errno) {
                    case 0:
                        BindTipFragment.newInstance(KwAssociatedAccountActivity.this, isWxBound, isCashBound, fromBindRow, true).show2(getSupportFragmentManager(), null);
                        loadBindStatus();
                        break;
                    case 3523:
                        ToastUtils.showToast(KwAssociatedAccountActivity.this,bindWxRespModel.getErrmsg());
                        break;
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                handleError(throwable);

            }

            public void handleError(Throwable e) throws Exception {

            }
        });

    }

    /**
     * BindTipFragment callback; starting the unbind here is the only path to onComplete.
     */
    @Override
    public void onConfirm() {
        onComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
