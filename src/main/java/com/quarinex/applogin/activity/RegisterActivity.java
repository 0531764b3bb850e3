/*
 * Runs the registration step that follows the login screen. It hosts RegisterCodeFragment with the
 * forwarded extras and listens on the event bus between onCreate and onDestroy. A completed
 * registration or authorisation posts MerchantCodeEvent where it applies and FinishLoginEvent,
 * which also closes LoginActivity, before this screen finishes. onLoginInfo picks the toast and
 * next step by role, then submits the invite details. A pa_info activity result or a
 * BabyCompleteEvent for a returning user opens LoginSuccessActivity.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.CancelHouseEvent;
import com.quarinex.applogin.eventbus.FinishLoginEvent;
import com.quarinex.applogin.eventbus.RegisterCompleteEvent;
import com.quarinex.applogin.fragment.RegisterCodeFragment;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.applogin.view.LoginBgView;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.h5.KidH5EnterMmzActivity;
import com.quarinex.component.util.StatusBarUtil;
import com.quarinex.component.util.KwCommonUtils;

import app.login.LoginInfoView;
import app.login.LoginRepository;
import app.login.callback.ResultCallback;

import app.login.util.LoginUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ResultCallback, LoginInfoView {
    /**
     * Same value as LoginActivity's; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CODE_PA_INFO = 100;
    private LoginRepository presenter;
    private String invite;
    private LoginBgView bgView;
    /**
     * Caller's code, read as an int that LoginActivity.goToRegister puts; a missing key gives 0,
     * and the same holds for eventId.
     */
    private int code;
    private int eventId;
    private String sid;
    private String busType;

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initExtras();
        EventBusHelper.register(this);
    }


    /**
     * With no extras the screen finishes before the back listener and fragment are set, and
     * presenter stays null.
     */
    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        invite = extras.getString("invite");
        presenter = new LoginRepository();
        presenter.setCallback(this);
        code = extras.getInt("code");
        eventId = extras.getInt("eventid");
        sid = extras.getString("sid");
        busType = extras.getString("bustype");
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The whole extras bundle, including key_phone_num, goes to the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, RegisterCodeFragment.newInstance(extras), "fragment_tag").commitAllowingStateLoss();
    }

    public void onEventMainThread(CancelHouseEvent event) {
        LoginSuccessActivity.start(this, invite, null, null);
        finish();
    }

    /**
     * Ignores completions from other screens; only an event carrying this activity's provideId(),
     * as posted by onLoginInfo, closes the flow.
     */
    public void onEventMainThread(RegisterCompleteEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        // FinishLoginEvent makes LoginActivity finish as well, so both screens leave the stack.
        EventBusHelper.post(new FinishLoginEvent());
        finish();
    }

    /**
     * This closes the whole flow even when authorisation did not complete; only the
     * MerchantCodeEvent depends on isComplete.
     */
    public void onEventMainThread(AuthCompleteEvent event) {
        if (event.isComplete()) {
            EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        }
        EventBusHelper.post(new FinishLoginEvent());
        finish();
    }

    public void onEventMainThread(BabyCompleteEvent event) {
        if (!event.isFirstLogin()) {
            LoginSuccessActivity.start(this, invite, event.getLng(), event.getLat());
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearCallback();
        }
        EventBusHelper.unregister(this);
    }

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


    @Override
    public void applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null);
    }


    @Override
    public void onFinish() {
        LoginUtils.loginWithWeChat(this);
    }

    /**
     * Phone-number messages need no action on this screen.
     */
    @Override
    public void onMessage(String phoneNum) {
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void hideLoading() {
        hideLoading3();
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            KwCommonUtils.showToast(this, msg);
        }
    }


    /**
     * Without an open role, the user sees login_success and the H5 entry screen. With one,
     * toast_already_register shows and the RegisterCompleteEvent lands in this activity's own
     * handler.
     */
    @Override
    public void onLoginInfo(String uid, String skey, boolean newUser, boolean isFirstLogin, boolean isCompleteResume, String preferStatus, boolean isOpenRole) {
        if (!isOpenRole) {
            KwCommonUtils.showToast(this, R.string.login_success);
            KidH5EnterMmzActivity.startActivity(this, false);
        }else{
            KwCommonUtils.showToast(this, R.string.toast_already_register);
            EventBusHelper.post(new RegisterCompleteEvent(provideId()));
        }

        checkRegisterStatus();
    }
    /**
     * Skipped when presenter is null, which happens only when the screen started without extras.
     */
    private void checkRegisterStatus() {
        if (presenter != null) {
            presenter.submitPromote(invite, sid, busType);
        }
    }

    public void onConfirm() {
        final View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The back icon reuses onBackPressed, so it behaves exactly like the system Back.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }
}
