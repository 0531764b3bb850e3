/*
 * Runs the phone-binding screen that follows a third-party login: it takes the openid, access
 * token, event id, invite code, business type and store code from the launching intent, then binds
 * a phone number through LoginRepository. A valid number in the phone field triggers a
 * picture-captcha request, and uploadFile decides whether that captcha must be filled.
 * requestSmsCode sends the SMS code and starts a one-minute countdown, and submitBind calls
 * bindWechat and routes the result through EventBus events and follow-up screens. The
 * picVerifyRequired and picValidToken fields are set by uploadFile and read by the watchers and
 * requestSmsCode. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.quarinex.applogin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.FinishLoginEvent;
import com.quarinex.applogin.eventbus.LoginCloseEvent;
import com.quarinex.applogin.eventbus.LoginResultEvent;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.applogin.model.PageViewData;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginSuccessEvent;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.h5.KidH5EnterMmzActivity;
import com.quarinex.component.util.KwCommonUtils;

import app.component.core.AppContainer;
import app.login.LoginRepository;
import app.login.UploadView;

import app.login.util.LoginUtils;
import app.login.util.PrivacyTextFiller;
import app.login.util.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own click, checkbox and text listener, and as the UploadView that receives the
 * callbacks uploadFile, onSuccess, onError and onComplete.
 */
public class BindPhoneActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadView {
    /**
     * Business tag sent with both the page-view and the click tracking events.
     */
    private static final String BUS_TYPE_WX = "wx";
    /**
     * onActivityResult handles a result only when it arrives with this request code.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * 微信openid
     */
    private String openId;

    /**
     * 微信accessToken
     */
    private String accessToken;

    private LoginRepository api;
    private EditText etPhone;
    private ImageView ivPhoneClean;
    private EditText etValidCode;
    private EditText etInvite;
    private TextView tvGetValidCode;
    private TextView tvBind;
    private CheckBox cbProtocol;
    private EditText etPicValidCode;
    private LinearLayout llPicVerify;
    private ImageView ivPicVerify;
    private View vLine;
    /**
     * Read from the intent with a default of 0, then forwarded in MerchantCodeEvent and
     * LoginResultEvent.
     */
    private int eventId;
    /**
     * Read from the intent with a default of -1. It is only forwarded in MerchantCodeEvent;
     * submitBind uses a local variable of the same name for the SMS code.
     */
    private int code;
    /**
     * Number of the last SMS request that passed validation, shown in the "code sent" toast.
     */
    private String phone;
    /**
     * pvid from the latest captcha response, sent with the SMS request. It stays null until
     * uploadFile has run once.
     */
    private String picValidToken;
    /**
     * True when the last captcha response had pv == 1. It gates requestSmsCode and the bind
     * button's enabled state.
     */
    private boolean picVerifyRequired;
    private String inviteCode;
    private String storeCode;
    private String busType;

    private TextWatcher phoneWatcher;
    private TextWatcher codeWatcher;
    private TextWatcher picCodeWatcher;

    /**
     * Seconds elapsed in the resend countdown, from 0 up to 60, and reset to 0 when the countdown
     * ends.
     */
    private int countdown;
    /**
     * Created in readIntentExtras on the main thread; it schedules countdownTask once per second.
     */
    private Handler handler;

    /**
     * Puts each argument under the key that readIntentExtras reads back, then starts the screen as
     * a plain activity, not for a result.
     */
    public static void start(
            Context context,
            String openId,
            String accessToken,
            int eventId,
            int code,
            String inviteCode,
            String busType,
            String storeCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("key_wx_openid", openId);
        intent.putExtra("key_wx_access_token", accessToken);
        intent.putExtra("key_event_id", eventId);
        intent.putExtra("code", code);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("busType", busType);
        intent.putExtra("store_code", storeCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // initViews attaches the watchers that readIntentExtras creates, so these two calls must
        // run in this order.
        readIntentExtras();
        initViews();
        // Lets the onEventMainThread handlers below receive LoginCloseEvent, AuthCompleteEvent and
        // BabyCompleteEvent.
        EventBusHelper.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view each time the screen returns to the foreground, not only on first
        // creation.
        Tracker.postPageWithReg("121012015", "001", BUS_TYPE_WX);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        openId = intent.getStringExtra("key_wx_openid");
        accessToken = intent.getStringExtra("key_wx_access_token");
        eventId = intent.getIntExtra("key_event_id", 0);
        inviteCode = intent.getStringExtra("inviteCode");
        busType = intent.getStringExtra("busType");
        storeCode = intent.getStringExtra("store_code");
        code = intent.getIntExtra("code", -1);
        api = new LoginRepository();
        handler = new Handler();
        initTextWatchers();
    }

    private void initViews() {
        etPhone = findViewById(R.id.et_phone);
        ivPhoneClean = findViewById(R.id.iv_login_phone_clean);
        etValidCode = findViewById(R.id.et_valid_code);
        etInvite = findViewById(R.id.et_invite);
        // Prefills the editable invite field. bindWechat later sends this field's current text,
        // not the inviteCode field.
        String inviteCode = getIntent().getStringExtra("inviteCode");
        if (!TextUtils.isEmpty(inviteCode)) {
            etInvite.setText(inviteCode);
        }
        etPicValidCode = findViewById(R.id.et_pic_valid_code);
        tvGetValidCode = findViewById(R.id.tv_get_valid_code);
        tvBind = findViewById(R.id.tv_bind);
        TextView mTvServer = findViewById(R.id.tv_login_service);
        PrivacyTextFiller.INSTANCE.fillPrivacyText(mTvServer, "", "", "");
        cbProtocol = findViewById(R.id.cb_protocol);
        llPicVerify = findViewById(R.id.ll_pic_verify);
        ivPicVerify = findViewById(R.id.iv_pic_verify);
        vLine = findViewById(R.id.v_line);

        etPhone.addTextChangedListener(phoneWatcher);
        etValidCode.addTextChangedListener(codeWatcher);
        etPicValidCode.addTextChangedListener(picCodeWatcher);
        ivPicVerify.setOnClickListener(this);
        tvGetValidCode.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        cbProtocol.setOnCheckedChangeListener(this);
        ivPhoneClean.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.view_service).setOnClickListener(this);
        // The clear icon shows only while the phone field has focus and holds non-blank text.
        etPhone.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        ivPhoneClean.setVisibility(
                                hasFocus
                                                && !TextUtils.isEmpty(etPhone.getText().toString().trim())
                                        ? View.VISIBLE
                                        : View.GONE);
                    }
                });
    }

    private void initTextWatchers() {
        phoneWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear icon follows the raw text, so a field holding only spaces
                        // still shows it.
                        boolean empty = TextUtils.isEmpty(s);
                        ivPhoneClean.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // Bind is enabled only when the phone and the SMS code are non-blank and,
                        // if a captcha is required, the captcha field is non-blank too.
                        tvBind.setEnabled(
                                !TextUtils.isEmpty(etPhone.getText().toString().trim())
                                        && !TextUtils.isEmpty(etValidCode.getText().toString().trim())
                                        && (!picVerifyRequired
                                                || !TextUtils.isEmpty(etPicValidCode.getText().toString().trim())));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any edit that leaves a valid number fetches a fresh captcha. Deleting
                        // and retyping the last digit therefore requests a new picture.
                        if (LoginUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                            loadPicVerify();
                        }
                    }
                };

        codeWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvBind.setEnabled(
                                !TextUtils.isEmpty(etPhone.getText().toString().trim())
                                        && !TextUtils.isEmpty(etValidCode.getText().toString().trim())
                                        && (!picVerifyRequired
                                                || !TextUtils.isEmpty(etPicValidCode.getText().toString().trim())));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };

        picCodeWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The get-code button is enabled only while the captcha field holds
                        // non-blank text; clearing the field disables it again.
                        tvGetValidCode.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
    }

    /**
     * Ignores close events that carry another screen's id. For its own id, posted from
     * onLoginResult, it sends the merchant code, tells the login flow to finish, and closes this
     * screen.
     */
    public void onEventMainThread(LoginCloseEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        EventBusHelper.post(new FinishLoginEvent());
        finish();
    }

    /**
     * Sends the merchant code only when authorisation completed, but finishes the login flow and
     * this screen either way.
     */
    public void onEventMainThread(AuthCompleteEvent event) {
        if (event.isComplete()) {
            EventBusHelper.post(new MerchantCodeEvent(eventId, code));
        }
        EventBusHelper.post(new FinishLoginEvent());
        finish();
    }

    /**
     * Opens the success screen with the event's coordinates only for a returning user; this screen
     * stays open.
     */
    public void onEventMainThread(BabyCompleteEvent event) {
        if (!event.isFirstLogin()) {
            LoginSuccessActivity.start(this, inviteCode, event.getLng(), event.getLat());
        }
    }

    /**
     * Empty input returns silently; a malformed number shows a toast. The image is disabled until
     * uploadFile or a failed request enables it again, so repeated taps don't stack requests.
     */
    private void loadPicVerify() {
        // The final local keeps the requested number for the success callback, even if the field
        // changes while the request is in flight.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(this, R.string.login_phone_wrong);
            return;
        }

        ivPicVerify.setEnabled(false);
        // Runs the network call on the io scheduler and delivers the result on the main thread,
        // because both callbacks touch views.
        api.requestPicCode("102", phone)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<PageViewData>() {
                            @Override
                            public void accept(PageViewData response) throws Exception {
                                onPicCodeLoaded(response);
                            }

                            private void onPicCodeLoaded(PageViewData response) {
                                uploadFile(
                                        phone,
                                        response.getPv(),
                                        response.getPvid(),
                                        response.getBytes());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                onPicCodeError(t);
                            }

                            // On failure the image is only re-enabled so the user can tap it to
                            // retry; no message is shown.
                            private void onPicCodeError(Throwable t) {
                                ivPicVerify.setEnabled(true);
                            }
                        });
    }

    private void requestSmsCode() {
        // Checks run in order: captcha, empty phone, phone format, protocol box. The first failure
        // shows its toast and sends nothing.
        if (picVerifyRequired && TextUtils.isEmpty(etPicValidCode.getText().toString().trim())) {
            KwCommonUtils.showToast(this, R.string.login_graphic_input);
            return;
        }

        String phone = String.valueOf(etPhone.getText()).trim();
        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(this, R.string.login_phone_input);
            return;
        }

        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(this, R.string.login_phone_wrong);
            return;
        }
        if (!cbProtocol.isChecked()) {
            AppContainer.getInstance()
                    .getToast()
                    .show(BindPhoneActivity.this, R.string.login_agree_service_tip);
            return;
        }

        // Stored only after validation passes, so the success toast names the number that was
        // actually sent.
        this.phone = phone;

        // The token and captcha text are sent even when no captcha is required; in that case the
        // token can still be null and the text empty.
        api.requestSmsCode(
                        "102",
                        phone,
                        picValidToken,
                        etPicValidCode.getText().toString().trim())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String response) throws Exception {
                                onSmsSent(response);
                            }

                            private void onSmsSent(String response) {
                                // Step 3 shows the "code sent" toast and starts the countdown.
                                onSuccess(3);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                onSmsError(t);
                            }

                            private void onSmsError(Throwable t) {
                                // A KidException resets the button and shows the server's message
                                // through onError. Any other error resets the button without a
                                // message.
                                if (t instanceof KidException) {
                                    onError(3, t.getMessage());
                                } else {
                                    tvGetValidCode.setEnabled(true);
                                    tvGetValidCode.setText(R.string.login_send_code);
                                }
                            }
                        });
        // Disabled right after subscribing, before any response arrives. It is enabled again
        // when the countdown ends or when the request fails.
        tvGetValidCode.setEnabled(false);
    }

    private void submitBind() {
        hideKeyboard();
        // Unlike requestSmsCode, the protocol box is checked first here, and the captcha is not
        // checked at all.
        if (!cbProtocol.isChecked()) {
            AppContainer.getInstance()
                    .getToast()
                    .show(BindPhoneActivity.this, R.string.login_agree_service_tip);
            return;
        }
        String phone = String.valueOf(etPhone.getText()).trim();
        String code = String.valueOf(etValidCode.getText()).trim();
        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(this, R.string.login_phone_input);
            return;
        }

        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(this, R.string.login_phone_wrong);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            KwCommonUtils.showToast(this, R.string.login_code_input);
            return;
        }
        // Each callback below hides this loading state with hideLoading3.
        showLoading2();

        // The invite text is sent untrimmed, while the phone and the code are trimmed.
        api.bindWechat(
                        phone,
                        code,
                        etInvite.getText().toString(),
                        openId,
                        accessToken,
                        busType,
                        "",
                        "",
                        "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<LoginRespModel>() {
                            @Override
                            public void accept(LoginRespModel response) throws Exception {
                                onLoginSuccess(response);
                            }

                            private void onLoginSuccess(LoginRespModel response) {
                                // LoginSuccessEvent is posted before the body is checked, so an
                                // empty response still announces success but skips navigation and
                                // reporting.
                                hideLoading3();
                                onSuccess(5);
                                if (response == null || response.getData() == null) {
                                    return;
                                }
                                LoginRespModel.LoginEntity data = response.getData();
                                onLoginResult(
                                        data.isNewUser(),
                                        data.isFirstLogin(),
                                        data.isComplete(),
                                        data.getPreferstatus(),
                                        data.isOpenRole());

                                // Whether to bind is decided by the intent's inviteCode, but the
                                // value sent is the invite field's current text.
                                if (!TextUtils.isEmpty(inviteCode)) {
                                    api.bindInviteCode(
                                            response.getData().getUid(),
                                            response.getData().getSkey(),
                                            etInvite.getText().toString());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                onLoginError(t);
                            }

                            private void onLoginError(Throwable t) {
                                hideLoading3();
                                // Only a KidException produces a message; any other error just
                                // hides the loading state.
                                if (t instanceof KidException) {
                                    onError(5, t.getMessage());
                                }
                            }
                        });
    }

    /**
     * 登录成功回调
     *
     * @param newUser       是否是新用户
     * @param firstLogin    是否第一次登录
     * @param completeAuth  是否已完善
     * @param preferStatus  偏好状态
     */
    public void onLoginResult(
            boolean newUser,
            boolean firstLogin,
            boolean completeAuth,
            String preferStatus,
            boolean launchMainHome) {
        // Which route is taken depends only on launchMainHome, which is isOpenRole from the
        // response. When it is false, the H5 entry page opens. When it is true, the posted
        // LoginCloseEvent carries this screen's own id, so the handler above closes it.
        if (!launchMainHome) {
            KidH5EnterMmzActivity.startActivity(this, false);
        } else {
            EventBusHelper.post(new LoginResultEvent(eventId));
            EventBusHelper.post(new LoginCloseEvent(provideId()));
        }

        KwCommonUtils.showToast(BindPhoneActivity.this, R.string.login_success);
        // The toast and the promote report happen on both routes.
        reportBindInfo();
    }

    private void reportBindInfo() {
        if (api != null) {
            // Sends the invite code from the intent together with the store code and business
            // type.
            api.submitPromote(inviteCode, storeCode, busType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data. isFirstLogin defaults to false, so
        // the success screen opens unless the result explicitly marks a first login.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            StaffInfoResp.StaffData.StaffPaInfo paInfo =
                    (StaffInfoResp.StaffData.StaffPaInfo)
                            data.getSerializableExtra("pa_info");
            if (!data.getBooleanExtra("isFirstLogin", false)) {
                LoginSuccessActivity.startWithPaInfo(BindPhoneActivity.this, paInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, because one listener serves every clickable view.
        int id = v.getId();
        if (id == R.id.tv_get_valid_code) {
            requestSmsCode();
        } else if (id == R.id.tv_bind) {
            hideKeyboard();
            submitBind();
            // The click is tracked after submitBind returns, whether or not its validation passed.
            Tracker.postClickWithReg("121012015", "001", "200001", BUS_TYPE_WX);
        } else if (id == R.id.iv_pic_verify) {
            loadPicVerify();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.view_service) {
            if (cbProtocol != null) {
                // performClick toggles the box as a tap would, which also fires onCheckedChanged.
                cbProtocol.performClick();
            }
        } else if (id == R.id.iv_login_phone_clean) {
            if (etPhone != null) {
                // Clearing the field fires phoneWatcher, which hides the clear icon and disables
                // bind.
                etPhone.setText(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This activity-level watcher applies the phone and code rule without the captcha
        // condition.
        tvBind.setEnabled(
                !TextUtils.isEmpty(etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(etValidCode.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {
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
    public void onSuccess(int step) {
        // Step 3 means the SMS code was sent and step 5 means binding succeeded, matching the
        // callers in requestSmsCode and submitBind.
        switch (step) {
            case 3:
                KwCommonUtils.showToast(
                        this, String.format(getString(R.string.login_code_success), phone));

                // 倒计时
                handler.post(countdownTask);
                break;

            case 5:
                EventBusHelper.post(new LoginSuccessEvent());
                break;
        }
    }

    /**
     * Trace: with countdown at 0 the label shows 60 and countdown becomes 1. At 59 the label shows
     * 1 and countdown becomes 60. The next tick resets the label and re-enables the button, so 60
     * labels appear before the reset.
     */
    private Runnable countdownTask =
            new Runnable() {
                @Override
                public void run() {
                    if (countdown >= 60) {
                        countdown = 0;
                        tvGetValidCode.setEnabled(true);
                        tvGetValidCode.setText(R.string.login_send_code);
                        return;
                    }

                    tvGetValidCode.setText(
                            String.format(
                                    getString(R.string.login_code_format), (60 - countdown++)));
                    handler.postDelayed(this, 1000);
                }
            };

    private void hideKeyboard() {
        // peekDecorView returns null if the window has no decor yet; in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onError(int step, String msg) {
        // Only step 3 has extra handling, which re-enables the get-code button and restores its
        // label; the message toast is shown for every step.
        switch (step) {
            case 3:
                tvGetValidCode.setEnabled(true);
                tvGetValidCode.setText(R.string.login_send_code);
                break;
        }
        KwCommonUtils.showToast(this, msg);
    }

    @Override
    public void uploadFile(String mobile, int pv, String pvid, byte[] data) {
        // A pv of 1 means a captcha is required: the row and the divider are shown and the picture
        // is decoded. Any other value hides the row and clears the image.
        picVerifyRequired = pv == 1;
        vLine.setVisibility(pv == 1 ? View.VISIBLE : View.GONE);
        llPicVerify.setVisibility(pv == 1 ? View.VISIBLE : View.GONE);
        if (pv == 1) {
            // Null data gives an empty image; decodeByteArray also returns null for bytes it
            // cannot decode.
            Bitmap bitmap =
                    data == null
                            ? null
                            : BitmapFactory.decodeByteArray(data, 0, data.length);
            ivPicVerify.setImageBitmap(bitmap);
        } else {
            ivPicVerify.setImageBitmap(null);
        }
        ivPicVerify.setEnabled(true);
        // The get-code button is disabled here only when a picture code is required.
        // picCodeWatcher enables it again once the picture code field holds non-blank text.
        tvGetValidCode.setEnabled(pv != 1);
        // The token is stored whether or not a captcha is required, and requestSmsCode sends it
        // either way.
        picValidToken = pvid;
    }

    @Override
    public void onComplete() {
        // Clearing the captcha field also disables the get-code button through picCodeWatcher,
        // until the new picture is answered.
        etPicValidCode.setText(null);
        loadPicVerify();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the box re-evaluates bind on the phone and code only, so the button can be
        // enabled while the box is unchecked; submitBind enforces the box instead.
        tvBind.setEnabled(
                !TextUtils.isEmpty(etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(etValidCode.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so countdownTask stops updating views after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        // Detaches the three watchers attached in initViews before their references are dropped.
        etPhone.removeTextChangedListener(phoneWatcher);
        etValidCode.removeTextChangedListener(codeWatcher);
        etPicValidCode.removeTextChangedListener(picCodeWatcher);

        phoneWatcher = null;
        codeWatcher = null;
        picCodeWatcher = null;

        // Pairs with the registration in onCreate, so no events are delivered after destruction.
        EventBusHelper.unregister(this);
    }
}
