/*
 * Runs the login screen. It fills two stacked containers, a login form and a user-type panel, and
 * swaps their visibility through loginPanelShown, so Back returns from the panel to the form.
 * WeChat login codes arrive on the event bus and go to LoginRepository on an RxJava chain; the one
 * live subscription is kept in disposable. Success ends in onLoginInfo, and a bind-phone error
 * opens BindPhoneActivity. Other bus events and activity results either open LoginSuccessActivity
 * or finish the screen. The bus registration made in onCreate is undone in onDestroy, and finish
 * reports an unfinished login whenever no account is signed in.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.CancelHouseEvent;
import com.quarinex.applogin.eventbus.FinishLoginEvent;
import com.quarinex.applogin.eventbus.LoginCompleteEvent;
import com.quarinex.applogin.eventbus.LoginCodeEvent;
import com.quarinex.applogin.exception.KwBindPhoneException;
import com.quarinex.applogin.fragment.LoginMineFragment;
import com.quarinex.applogin.fragment.LoginTypeSelectFragment;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.applogin.view.LoginBgView;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.eventbus.ResultCodeEvent;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.h5.KidH5EnterMmzActivity;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.AppConstants;

import app.login.ConfirmView;
import app.login.LoginInfoView;
import app.login.LoginRepository;
import app.login.callback.ResultCallback;

import app.login.util.LoginUtils;
import app.login.util.UtilsKt;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import app.track.AddressService;

import viewmodel.OneKeyLoginViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginTypeSelectFragment.PhoneLoginCallback, ResultCallback, LoginInfoView, ConfirmView {

    /**
     * Request code that onActivityResult checks before reading a pa_info extra; RegisterActivity
     * uses the same value 100.
     */
    public static final int REQUEST_CODE_PA_INFO = 100;


    /**
     * Created in initExtras only when extras exist, so it stays null when the screen finishes at
     * once; onDestroy and the WeChat handler check for that.
     */
    private LoginRepository presenter;
    private String invite;
    /**
     * Caller-supplied code, passed on with eventId in MerchantCodeEvent and ResultCodeEvent and to
     * the register and bind-phone screens.
     */
    private int code;
    /**
     * Caller's event id, read as an int with a fallback to a digit-only string; it stays 0 when
     * neither is present.
     */
    private int eventId;
    private OneKeyLoginViewModel viewModel;
    private LoginBgView bgView;
    private String sid;
    private String busType;

    /**
     * When the extras carry login=true, the login UI is skipped and the success screen opens with
     * the invite. Otherwise the extras are copied into the intent, and a launch with no extras
     * makes initExtras finish the new screen at once.
     */
    public static void start(Context context, Bundle extras) {
        if (extras != null && extras.getBoolean("login")) {
            LoginSuccessActivity.start(context, extras.getString("invite"), null, null);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initExtras runs before the bus registration; if it finishes early, the registration
        // still happens and onDestroy removes it.
        initExtras();
        EventBusHelper.register(this);
        viewModel = new ViewModelProvider(this).get(OneKeyLoginViewModel.class);
        // The flags reset here are static fields in AppConstants, shared by the whole process, and
        // they are cleared on every create of this screen.
        clearLoginState();

    }

    // resets the pending login flags before a new login starts
    private void clearLoginState() {
        ServiceLocator.get(AddressService.class).reset();
        AppConstants.agreedDefault=AppConstants.agreedState=false;
        AppConstants.pendingUrl="";
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        busType = extras.getString("bustype");
        invite = extras.getString("invite");
        presenter = new LoginRepository();
        presenter.setCallback(this);
        code = extras.getInt("code");
        eventId = extras.getInt("eventid");
        // Bundle.getInt returns 0 when the key is missing or holds a String, so the string form is
        // tried next: "42" gives 42, while "4a" or an empty value leaves eventId at 0.
        if (eventId <= 0) {
            String eventid = extras.getString("eventid");
            if (!TextUtils.isEmpty(eventid)) {

                if (TextUtils.isDigitsOnly(eventid)) {
                    eventId = Integer.parseInt(eventid);
                }

            }

        }
        sid = extras.getString("sid");

        // Both containers are filled with replace on every create, so a recreated activity swaps
        // in fresh fragments instead of stacking them; the full extras bundle goes to
        // LoginMineFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, LoginTypeSelectFragment.getInstance(), "fragment_tag").commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_type, LoginMineFragment.newInstance(extras), "fragment_type_tag").commitAllowingStateLoss();
    }

    /**
     * RegisterActivity posts this after registration or authorisation ends, so this screen closes
     * as well.
     */
    public void onEventMainThread(FinishLoginEvent event) {
        finish();
    }

    public void onEventMainThread(CancelHouseEvent event) {
        LoginSuccessActivity.start(this, invite, null, null);
        finish();
    }

    /**
     * Handles only completions tagged with this activity's provideId(), such as the one
     * onLoginInfo posts; it passes eventId and code on as a MerchantCodeEvent before closing.
     */
    public void onEventMainThread(LoginCompleteEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        finish();
    }

    /**
     * Closes the screen whether or not authorisation completed; only the MerchantCodeEvent depends
     * on completion.
     */
    public void onEventMainThread(AuthCompleteEvent event) {
        if (event.isComplete()) {
            EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        }
        finish();
    }

    /**
     * A first login stays here; any other login opens the success screen with the event's
     * coordinates.
     */
    public void onEventMainThread(BabyCompleteEvent event) {
        if (!event.isFirstLogin()) {
            LoginSuccessActivity.start(this, invite, event.getLng(), event.getLat());
        }
    }


    /**
     * Hides the soft keyboard through the decor view's window token; with no window or decor view
     * yet, it does nothing.
     */
    public void onConfirm() {
        if (getWindow() == null) {
            return;
        }
        final View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * While the user-type panel is showing, Back brings the login form back instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (!loginPanelShown) {
            showLoginForm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the current WeChat login subscription, so a new code can cancel the previous request
     * and onDestroy can drop it.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (presenter != null) {
            presenter.clearCallback();
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Every exit path, including the event handlers, goes through this override and so runs the
     * account check; the close plays slide_out_right with no enter animation.
     */
    @Override
    public void finish() {
        // no signed-in account: report the unfinished login
        AuthAccount authAccount = AppContainer.getInstance() != null ? AppContainer.getInstance().getAuthAccount() : null;
        // The account counts as signed in only when it exists and both uid and skey are non-empty;
        // an account with a uid but an empty skey still triggers ResultCodeEvent.
        if (authAccount == null || TextUtils.isEmpty(authAccount.getUid()) || TextUtils.isEmpty(authAccount.getSkey())) {
            EventBusHelper.post(new ResultCodeEvent(eventId, code));
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Receives a WeChat authorisation code; null events and empty codes are ignored, and nothing
     * runs when presenter was never created.
     */
    public void onEventMainThread(LoginCodeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getCode())) {
            return;
        }
        // This local code shadows the field: it is the WeChat code sent to the server, while code
        // in the other methods is the caller's value.
        String code = event.getCode();
        if (presenter != null) {
            showLoading2();
            // Only one WeChat login request is live at a time: a second code cancels the first
            // before its result arrives.
            if (disposable != null) {
                disposable.dispose();
            }
            // The request is bound to the activity lifecycle and its result is delivered on the
            // main thread, so the callbacks below may touch views.
            disposable = presenter.loginByWechat(code, invite, busType)
                    .compose(this.<LoginRespModel>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<LoginRespModel>() {
                        @Override
                        public void accept(LoginRespModel loginRespModel) throws Exception {
                            onLoginSuccess(loginRespModel);
                        }

                        public void onLoginSuccess(LoginRespModel loginRespModel) {
                            hideLoading3();
                            // Unpacks the response entity into the seven onLoginInfo arguments.
                            LoginRespModel.LoginEntity data = loginRespModel.getData();
                            onLoginInfo(data.getUid(), data.getSkey(),
                                    data.isNewUser(), data.isFirstLogin(), data.isComplete(), data.getPreferstatus(), data.isOpenRole());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onLoginError(throwable);
                        }

                        public void onLoginError(Throwable e) {
                            hideLoading3();
                            // A bind-phone error carries the WeChat openId and accessToken, which
                            // showConfirm hands to BindPhoneActivity. A KidException message is
                            // shown as sent, and any other failure gets the generic login_fail
                            // text.
                            if (e instanceof KwBindPhoneException) {
                                KwBindPhoneException bindPhoneException =
                                        (KwBindPhoneException) e;
                                showConfirm(bindPhoneException.getOpenId(),
                                        bindPhoneException.getAccessToken());
                            } else if (e instanceof KidException) {
                                showError(e.getMessage());
                            } else {
                                showError(getString(R.string.login_fail));
                            }
                        }
                    });

        }
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
    }


    /**
     * A pa_info result opens the success screen only for a returning user; a first-login result,
     * RESULT_CANCELED or missing data does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PA_INFO && resultCode == RESULT_OK && data != null) {
            StaffInfoResp.StaffData.StaffPaInfo staffPaInfo = (StaffInfoResp.StaffData.StaffPaInfo) data.getSerializableExtra("pa_info");
            boolean isFirstLogin = data.getBooleanExtra("isFirstLogin", false);
            if (!isFirstLogin) {
                LoginSuccessActivity.startWithPaInfo(this, staffPaInfo);
            }
        }
    }

    /**
     * Starts the WeChat login flow through LoginUtils.
     */
    @Override
    public void onFinish() {
        LoginUtils.loginWithWeChat(this);
    }

    /**
     * A null phone number falls back to the input phone held by the view-model before the register
     * screen opens.
     */
    @Override
    public void onMessage(String phoneNum) {
        if (phoneNum == null && viewModel != null) {
            phoneNum = viewModel.getInputPhone();
        }
        goToRegister(phoneNum);
    }

    /**
     * Shows the user-type panel and background and hides the login form; INVISIBLE keeps the
     * form's layout space, and clearing the flag makes the next Back restore the form.
     */
    @Override
    public void onComplete() {
        loginPanelShown = false;
        View userTypePanel = findViewById(R.id.fl_container_type);
        if (userTypePanel != null) {
            userTypePanel.setVisibility(View.VISIBLE);
        }
        View loginPanel = findViewById(R.id.fl_container);
        if (loginPanel != null) {
            loginPanel.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.iv_login_bg_view).setVisibility(View.VISIBLE);
    }

    /**
     * Passes the caller context on under the same keys initExtras read, with eventid now stored as
     * an int, so RegisterActivity's getInt also finds an id that arrived as a string.
     */
    public void goToRegister(String phoneNum) {

        Bundle bundle = new Bundle();
        bundle.putString("key_phone_num", phoneNum);
        bundle.putInt("code", code);
        bundle.putInt("eventid", eventId);
        bundle.putString("sid", sid);
        bundle.putString("invite", invite);
        bundle.putString("bustype", busType);
        RegisterActivity.start(this, bundle);
    }

    /**
     * True while the login form is visible; it starts true, matching the state showLoginForm sets.
     */
    private boolean loginPanelShown = true;

    private void showLoginForm() {
        loginPanelShown = true;
        findViewById(R.id.fl_container_type).setVisibility(View.INVISIBLE);
        findViewById(R.id.fl_container).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_login_bg_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Passes this screen's provideId() along with the caller's code, invite, busType and sid.
     */
    @Override
    public void showConfirm(String openId, String accessToken) {
        BindPhoneActivity.start(this, openId, accessToken, provideId(), code, invite, busType, sid);
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void hideLoading() {
        hideLoading3();
    }

    /**
     * Empty or null messages show nothing, so a KidException without a message stays silent.
     */
    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            KwCommonUtils.showToast(this, msg);
        }

    }

    /**
     * Without an open role, the H5 entry screen opens and this screen stays. With one, a
     * LoginCompleteEvent tagged with provideId() reaches this activity's own handler, which posts
     * MerchantCodeEvent and finishes. Both paths then show a toast, submit the invite, sid and
     * busType, and report the policy status for uid and skey.
     */
    @Override
    public void onLoginInfo(String uid, String skey, boolean newUser, boolean isFirstLogin, boolean isCompleteResume, String preferStatus, boolean isOpenRole) {
        if (!isOpenRole) {
            KidH5EnterMmzActivity.startActivity(this, false);
        } else {
            EventBusHelper.post(new LoginCompleteEvent(provideId()));
        }
        KwCommonUtils.showToast(this, R.string.login_success);
        presenter.submitPromote(invite, sid, busType);
        UtilsKt.INSTANCE.reportPolicyStatus(uid, skey);
    }
}
