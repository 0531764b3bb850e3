/*
 * Phone-and-SMS-code login screen built on AbstractCodeFragment. onViewCreated binds the views and
 * listeners and creates the LoginRepository. When the host is LoginActivity it also gets the
 * activity-scoped OneKeyLoginViewModel, which holds the typed phone so it can be restored into the
 * field. Text watchers enable the code and login buttons from the field contents and leave the
 * code button alone while a countdown runs. The code button goes through
 * requestCodeWithRegisterCheck and the login button through doLogin, each only when the protocol
 * box is checked. A login result is handed to the parent LoginMineFragment, and the phone is saved
 * to AppPrefs.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.dialog.GraphicDialog;
import com.quarinex.applogin.exception.KwUserNotRegisterException;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.AppPrefs;
import com.quarinex.component.util.KwCommonUtils;

import app.login.LoginInfoView;
import app.login.LoginRepository;

import app.login.util.PrivacyTextFiller;
import app.login.util.Tracker;
import app.login.util.LoginUtils;

import app.component.core.AppContainer;

import cache2.ConfigManager;

import viewmodel.OneKeyLoginViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginCodeFragment extends AbstractCodeFragment implements View.OnClickListener, GraphicDialog.GraphicDialogListener, LoginInfoView {

    private ImageView clearPhoneButton;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;
    private TextView loginButton;
    private CheckBox protocolCheckBox;
    private TextWatcher phoneWatcher;
    private TextWatcher codeWatcher;
    private LoginRepository presenter;

    private String source, account;

    private OneKeyLoginViewModel viewModel;

    public static LoginCodeFragment newInstance(String account, String source) {
        // account and source are set as plain fields, not through setArguments, and are later
        // passed to loginByCode.
        LoginCodeFragment fragment = new LoginCodeFragment();
        fragment.account = account;
        fragment.source = source;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = (EditText) view.findViewById(R.id.et_login_phone);
        codeInput = (EditText) view.findViewById(R.id.et_login_code);
        codeButton = (TextView) view.findViewById(R.id.tv_login_code);
        loginButton = (TextView) view.findViewById(R.id.tv_login);
        clearPhoneButton = (ImageView) view.findViewById(R.id.iv_login_phone_clean);
        protocolCheckBox = (CheckBox) view.findViewById(R.id.cb_protocol);
        TextView tvService = (TextView) view.findViewById(R.id.tv_login_service);

        PrivacyTextFiller.INSTANCE.fillPrivacyText(tvService, "040101", "001", "200149");

        protocolCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Posts the tracking click only when the box becomes checked, not when it is
                // unchecked.
                if ((isChecked) && (buttonView.getId() == R.id.cb_protocol)) {
                    Tracker.postClick("040101", "001", "200151");
                }
            }
        });

        clearPhoneButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // Shared by both fields. It reacts only to ACTION_DOWN, so one touch posts one event, and
        // it returns false so the EditText still handles the touch itself.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = v.getId();
                    if (viewId == R.id.et_login_phone) {
                        Tracker.postClick("040101", "001", "20007");
                    } else if (viewId == R.id.et_login_code) {
                        Tracker.postClick("040101", "001", "20010");
                    }
                }
                return false;
            }
        };
        phoneInput.setOnTouchListener(onTouchListener);
        codeInput.setOnTouchListener(onTouchListener);

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the clear button shows only if the trimmed text is non-empty, so a
                // field of spaces keeps it hidden here.
                clearPhoneButton.setVisibility(hasFocus
                        && !TextUtils.isEmpty(phoneInput.getText().toString().trim()) ? View.VISIBLE : View.GONE);
            }
        });

        view.findViewById(R.id.tv_mi_ma_login).setOnClickListener(this);
        view.findViewById(R.id.view_service).setOnClickListener(this);
        // setupTextWatchers must run before restorePhoneInput, because it assigns viewModel. The
        // setText in restorePhoneInput then also fires the phone watcher, which updates the
        // buttons.
        setupTextWatchers();
        restorePhoneInput();
    }

    /**
     * Reads viewModel, which setupTextWatchers assigns only when the host is LoginActivity; without
     * it the phone is null. A null or empty phone clears the field and skips the cursor placement.
     */
    public void restorePhoneInput() {
        String phone = viewModel != null ? viewModel.getLoginPhoneLiveData().getValue() : null;
        if (phoneInput != null) {
            phoneInput.setText(phone);
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setSelection(phone.trim().length());
            }
        }
    }

    private void setupTextWatchers() {
        FragmentActivity activity = getActivity();
        // presenter is created only when an activity is present; otherwise getLoginPresenter
        // returns null and the code request methods skip the network call.
        if (activity != null) {
            presenter = new LoginRepository();
            presenter.setCallback(this);
        }

        if (phoneInput != null) {
            phoneWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Uses the untrimmed text, so spaces alone count as a phone here. While a
                    // countdown runs, the code button state belongs to the countdown and is left
                    // alone.
                    boolean hasPhone = !TextUtils.isEmpty(s);
                    clearPhoneButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
                    if (isNotCounting()) {
                        codeButton.setEnabled(hasPhone);
                        loginButton.setEnabled(hasPhone && !TextUtils.isEmpty(codeInput.getText().toString().trim()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (viewModel != null && isAdded()) {
                        // Stores the trimmed phone in the shared view model, which
                        // restorePhoneInput reads back.
                        viewModel.setLoginPhoneInput(String.valueOf(s).trim());
                    }
                }
            };
            phoneInput.addTextChangedListener(phoneWatcher);
        }

        if (codeInput != null) {
            codeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean hasCode = !TextUtils.isEmpty(s);
                    // Login needs a non-empty code and a trimmed phone that is not blank; the code
                    // itself is checked untrimmed.
                    loginButton.setEnabled(hasCode && !TextUtils.isEmpty(phoneInput.getText().toString().trim()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            codeInput.addTextChangedListener(codeWatcher);
        }

        if (activity instanceof LoginActivity) {
            // ViewModelProvider scoped to LoginActivity returns the same OneKeyLoginViewModel to
            // every caller using that activity, which lets the phone be shared.
            viewModel = new ViewModelProvider((LoginActivity) activity).get(OneKeyLoginViewModel.class);
        }
    }

    @Override
    protected TextView getSendCodeView() {
        return codeButton;
    }

    @Override
    protected String getPhoneInput() {
        return String.valueOf(phoneInput.getText()).trim();
    }

    @Override
    protected LoginRepository getLoginPresenter() {
        return presenter;
    }

    @Override
    protected String getLoginType() {
        // Scene type sent with every SMS code request and passed to the captcha dialog.
        return "101";
    }

    @Override
    protected boolean isProtocolChecked() {
        // A checkbox not yet bound counts as unchecked.
        if (protocolCheckBox == null) {
            return false;
        }
        return protocolCheckBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_code) {

            // The protocol must be checked before any code request; tracking is skipped when it is
            // not.
            if (!protocolCheckBox.isChecked()) {
                AppContainer.getInstance().getToast().show(getContext(), R.string.login_agree_service_tip);
                return;
            }

            requestCodeWithRegisterCheck();
            Tracker.postClick("040101", "001", "20008");
        } else if (id == R.id.tv_login) {

            if(protocolCheckBox.isChecked()){
                doLogin();
            } else {
                AppContainer.getInstance().getToast().show(getContext(), R.string.login_agree_service_tip);
            }

            // This tracking click is posted whether or not the protocol was checked.
            Tracker.postClick("040101", "001", "20011");
        } else if (id == R.id.iv_login_phone_clean) {

            clearPhoneInput();

        } else if (id == R.id.tv_mi_ma_login) {

            switchToPasswordLogin();

            Tracker.postClick("040101", "001", "20005");
        }else if (id == R.id.view_service) {
            if (protocolCheckBox != null) {
                // performClick toggles the checkbox and fires the checked-change listener,
                // including its tracking click.
                protocolCheckBox.performClick();
            }

        }
    }

    /**
     * Tells a LoginActivity host through onConfirm first, then checks the trimmed phone and code
     * in order: empty phone, phone format, empty code. Each failure shows its own toast.
     * loginByCode then gets an empty third argument plus the account and source given to
     * newInstance.
     */
    private void doLogin() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onConfirm();
        }

        if (codeInput == null || phoneInput == null) {
            return;
        }

        String phone = String.valueOf(phoneInput.getText()).trim();
        String validate = String.valueOf(codeInput.getText()).trim();

        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_input);
            return;
        }
        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }
        if (TextUtils.isEmpty(validate)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_code_input);
            return;
        }
        showLoadingProgress();
        final LoginRepository loginRepository = presenter;
        if (loginRepository != null) {

            loginRepository.loginByCode(phone, validate, "", account, source)
                    .compose(this.<LoginRespModel>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LoginRespModel>() {
                        @Override
                        public void accept(LoginRespModel loginResp) throws Exception {

                            hideLoadingProgress();

                            // Unpacks the response entity and forwards its uid, skey and flags to
                            // onLoginInfo.
                            LoginRespModel.LoginEntity loginEntity = loginResp.getData();
                            onLoginInfo(loginEntity.getUid(), loginEntity.getSkey(), loginEntity.isNewUser(),loginEntity.isFirstLogin(), loginEntity.isComplete(), loginEntity.getPreferstatus(), loginEntity.isOpenRole());

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            hideLoadingProgress();

                            // The unregistered-user exception is checked before KidException so it
                            // reaches the registration path; other throwables only end the loading
                            // indicator.
                            if (throwable instanceof KwUserNotRegisterException) {
                                onUserNotRegistered(phone);
                            } else
                            if (throwable instanceof KidException) {
                                showError(throwable.getMessage());
                            }

                        }
                    });

        }
        dismissLoginPage();
    }

    /**
     * Needs the fragment to be attached; only a LoginActivity host is told, through onConfirm.
     */
    private void dismissLoginPage() {
        FragmentActivity activity = getActivity();
        if (!isAdded()) {
            return;
        }
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).onConfirm();
        }
    }

    private void clearPhoneInput() {
        if (phoneInput != null) {
            phoneInput.setText(null);
        }
    }

    /**
     * Acts only when the fragment is nested inside LoginMineFragment, whose toggleLoginMode
     * switches the mode.
     */
    private void switchToPasswordLogin() {
        Fragment parentFragment = getParentFragment();
        if (isAdded() && parentFragment instanceof LoginMineFragment) {
            ((LoginMineFragment) parentFragment).toggleLoginMode();
        }
    }

    @Override
    public void onLoginInfo(String token, String refreshToken, boolean newUser, boolean firstLogin, boolean complete, String preferstatus,boolean isOpenRole) {
        Fragment parentFragment = getParentFragment();
        if (isAdded() && parentFragment instanceof LoginMineFragment) {
            ((LoginMineFragment) parentFragment).onLoginInfo(token, refreshToken, newUser,firstLogin, complete, preferstatus,isOpenRole);
        }

        FragmentActivity activity = getActivity();
        if (isAdded() && phoneInput != null && activity != null) {
            AppPrefs.setPhoneNum(activity, String.valueOf(phoneInput.getText()).trim());
        }

        ConfigManager.SharedPrefs.putInt("key_login_type", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the watchers added in setupTextWatchers; the null checks cover a fragment whose
        // view was never created.
        if (phoneInput != null && phoneWatcher != null) {
            phoneInput.removeTextChangedListener(phoneWatcher);
        }
        if (codeInput != null && codeWatcher != null) {
            codeInput.removeTextChangedListener(codeWatcher);
        }
    }

    @Override
    protected void onUserNotRegistered(String phone) {
        // Shows the register toast and hands the phone to LoginActivity's goToRegister; does
        // nothing when the fragment is detached or hosted elsewhere.
        FragmentActivity activity = getActivity();
        if (isAdded() && activity instanceof LoginActivity) {
            KwCommonUtils.showToast(getActivity(), R.string.toast_register);
            ((LoginActivity) getActivity()).goToRegister(phone);
        }
    }

}
