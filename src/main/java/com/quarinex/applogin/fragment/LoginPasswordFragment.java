/*
 * Provides the password login page inside LoginMineFragment's pager. Text watchers toggle the
 * clear icons and the submit button, and push the typed phone into the activity-scoped
 * OneKeyLoginViewModel; retry() copies the phone back from there when the page is shown.
 * submitLogin validates locally, then calls LoginRepository.loginByPassword on an IO thread. On
 * success the result goes up through onLoginInfo to the parent fragment, and the phone and login
 * type are saved. On failure, typed exceptions select registration, a format toast, a graphic
 * dialog or an error message.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.activity.ResetPasswordActivity;
import com.quarinex.applogin.exception.KwPassWordNotValidException;
import com.quarinex.applogin.exception.KwRefreshGraphicException;
import com.quarinex.applogin.exception.KwShowGraphException;
import com.quarinex.applogin.exception.KwUserNotRegisterException;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.AppPrefs;
import com.quarinex.component.util.KwCommonUtils;

import cache2.ConfigManager;
import app.component.core.AppContainer;
import app.login.LoginNoticeView;
import app.login.LoginRepository;
import app.login.util.LoginUtils;
import app.login.util.PrivacyTextFiller;
import app.login.util.Tracker;
import viewmodel.OneKeyLoginViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPasswordFragment extends AbstractCodeFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LoginNoticeView {

    private EditText mobileEditText;
    private EditText passwordEditText;
    private ImageView clearPhoneIv;
    private ImageView clearPwdIv;
    private TextView submitTv;
    private CheckBox protocolCB;
    private TextWatcher mobileTW;
    private TextWatcher passwordTW;
    /**
     * Passed as the last argument of the login request; LoginMineFragment supplies its invite
     * string here.
     */
    private String source;
    private LoginRepository loginRepository;
    /**
     * These are inclusive bounds on the trimmed password length, checked inside the request chain:
     * 6 and 14 pass, 5 and 15 fail.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 14;
    /**
     * Obtained from the LoginActivity scope, so LoginMineFragment sees the same instance. It stays
     * null when the host is not a LoginActivity, and phone sync is then skipped.
     */
    private OneKeyLoginViewModel viewModel;

    public LoginPasswordFragment() {
    }

    public static LoginPasswordFragment newInstance(String source) {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobileEditText = view.findViewById(R.id.et_login_phone);
        passwordEditText = view.findViewById(R.id.et_login_password);
        submitTv = view.findViewById(R.id.tv_login_confirm);
        CheckBox passwordEyeCheckBox = view.findViewById(R.id.cb_password_eye);
        clearPhoneIv = view.findViewById(R.id.iv_login_phone_clean);
        clearPwdIv = view.findViewById(R.id.iv_login_password_clean);
        protocolCB = view.findViewById(R.id.cb_protocol);
        TextView protocolTv = view.findViewById(R.id.tv_login_service);
        PrivacyTextFiller.INSTANCE.fillPrivacyText(protocolTv, "", "", "");
        submitTv.setOnClickListener(this);
        view.findViewById(R.id.tv_login_forget).setOnClickListener(this);
        clearPhoneIv.setOnClickListener(this);
        clearPwdIv.setOnClickListener(this);
        view.findViewById(R.id.tv_login_fast).setOnClickListener(this);
        view.findViewById(R.id.view_service).setOnClickListener(this);

        passwordEyeCheckBox.setOnCheckedChangeListener(this);
        mobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon shows only while focused and the trimmed text is non-blank. The
                // text watcher uses the untrimmed text instead, so a field of spaces shows the
                // icon while typing but hides it on refocus.
                clearPhoneIv.setVisibility(b && !TextUtils.isEmpty(mobileEditText.getText().toString().trim()) ?
                        View.VISIBLE : View.GONE);
            }
        });

        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                clearPwdIv.setVisibility(b && !TextUtils.isEmpty(passwordEditText.getText().toString().trim()) ?
                        View.VISIBLE : View.GONE);
            }
        });
        // Order matters here: retry returns early while viewModel is null, and viewModel is only
        // assigned at the end of setupTextWatchers.
        setupTextWatchers();
        retry();
    }

    /**
     * Copies the phone held in the view model into the field and places the cursor after the
     * trimmed text. setText also fires the mobile watcher, which writes the trimmed value back to
     * the view model. Called on view creation and by LoginMineFragment.toggleLoginMode after a
     * page switch.
     */
    public void retry() {
        if (viewModel == null) {
            return;
        }
        String mobileText = viewModel.getLoginPhoneLiveData().getValue();
        if (mobileEditText != null) {
            mobileEditText.setText(mobileText);
            if (!TextUtils.isEmpty(mobileText)) {
                mobileEditText.setSelection(mobileText.trim().length());
            }
        }
    }

    private void setupTextWatchers() {
        FragmentActivity context = getActivity();
        if (context != null) {
            // The repository is created only with an attached activity; if it stays null,
            // submitLogin sends no request.
            loginRepository = new LoginRepository();
            loginRepository.setCallback(this);
        }
        if (mobileEditText != null) {
            mobileTW = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                //用来监听edittext后面的小叉叉状态
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean visible = !TextUtils.isEmpty(s);
                    clearPhoneIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // Submit is enabled only when both fields are non-empty, judging the phone by
                    // its raw text and the password after trimming.
                    submitTv.setEnabled(visible && !TextUtils.isEmpty(passwordEditText.getText().toString().trim()));
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes the trimmed phone only while attached, and only once viewModel has
                    // been assigned.
                    if (viewModel != null && isAdded()) {
                        viewModel.setLoginPhoneInput(String.valueOf(editable).trim());
                    }
                }
            };
            mobileEditText.addTextChangedListener(mobileTW);
        }
        if (passwordEditText != null) {
            passwordTW = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean visible = !TextUtils.isEmpty(s);
                    clearPwdIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // Mirror of the phone watcher, with the roles of the two fields swapped.
                    submitTv.setEnabled(visible && !TextUtils.isEmpty(mobileEditText.getText().toString().trim()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            passwordEditText.addTextChangedListener(passwordTW);
        }
        if (context instanceof LoginActivity) {
            viewModel = new ViewModelProvider((LoginActivity) context).get(OneKeyLoginViewModel.class);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_confirm) {
            // The click is tracked whether or not the protocol has been accepted.
            if (protocolCB.isChecked()) {
                submitLogin();
            } else {
                AppContainer.getInstance().getToast().show(getContext(), R.string.login_agree_service_tip);
            }
            Tracker.postClick("040101", "001", "20011");
        } else if (id == R.id.tv_login_forget) {
            showSkipTip();
            Tracker.postClick("040101", "001", "20012");
        } else if (id == R.id.tv_login_service) {
            LoginUtils.openUserAgreement(getContext());
        } else if (id == R.id.iv_login_phone_clean) {
            clearPhoneInput();
        } else if (id == R.id.iv_login_password_clean) {
            clearPasswordInput();
        } else if (id == R.id.tv_login_fast) {
            onFastLoginClicked();
            Tracker.postClick("040101", "001", "20006");
        } else if (id == R.id.view_service) {
            if (protocolCB != null) {
                // Tapping the service area toggles the protocol box through performClick, so the
                // checkbox's own click handling runs as if it had been tapped.
                protocolCB.performClick();
            }
        }
    }

    /**
     * Validation runs in order (empty phone, phone format, empty password), each failure showing
     * its own toast and sending nothing. The length check runs inside flatMap, so for example a
     * 5-character password arrives at onError as KwPassWordNotValidException, shows
     * login_password_format and keeps the typed password.
     */
    private void submitLogin() {
        // onConfirm runs before any validation, so it fires even when the input is rejected.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onConfirm();
        }
        if (passwordEditText == null || mobileEditText == null) {
            return;
        }

        final String phone = String.valueOf(mobileEditText.getText()).trim();
        final String password = String.valueOf(passwordEditText.getText()).trim();

        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_input);
            return;
        }

        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_password_input);
            return;
        }

        if (loginRepository != null) {
            showLoadingProgress();
            // subscribeOn(io) moves the length check and the loginByPassword call off the main
            // thread, and observeOn returns the results to the main thread for the UI work.
            Observable.just(password)
                    .flatMap(new Function<String, ObservableSource<LoginRespModel>>() {
                        @Override
                        public ObservableSource<LoginRespModel> apply(String s) throws Exception {
                            if (password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH) {
                                throw new KwPassWordNotValidException();
                            }
                            return loginRepository.loginByPassword(phone, password, getTicket(), getTicketSign(), source);
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LoginRespModel>() {
                        @Override
                        public void accept(LoginRespModel loginRespModel) throws Exception {
                            onSuccess(loginRespModel);
                        }

                        // Response fields are passed positionally, with isFirstLogin going to the
                        // firstLogin flag and isOpenRole to the last flag.
                        public void onSuccess(LoginRespModel model) {
                            hideLoadingProgress();
                            LoginRespModel.LoginEntity data = model.getData();
                            onLoginInfo(data.getUid(), data.getSkey(), data.isNewUser(), data.isFirstLogin(),
                                    data.isComplete(), data.getPreferstatus(), data.isOpenRole());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        // Unregistered and bad-format errors return early. The graphic-check,
                        // refresh and KidException cases, and any other throwable, all end in
                        // showRetryTip, which clears the password. The specific types are tested
                        // before KidException, and a throwable matching none of them shows no
                        // message.
                        public void onError(Throwable e) {
                            hideLoadingProgress();
                            if (e instanceof KwUserNotRegisterException) {
                                //需要注册
                                onUserNotRegistered(phone);
                                return;
                            } else if (e instanceof KwPassWordNotValidException) {
                                KwCommonUtils.showToast(getActivity(), R.string.login_password_format);
                                return;
                            } else if (e instanceof KwShowGraphException) {
                                showGraphicDialog(e.getMessage());
                            } else if (e instanceof KwRefreshGraphicException) {
                                resetTicket();
                                showError(e.getMessage());
                            } else if (e instanceof KidException) {
                                showError(e.getMessage());
                            }
                            showRetryTip();
                        }
                    });

        }
        // Runs right after subscribing, before the request finishes, and also when loginRepository
        // is null; it calls onConfirm a second time.
        closeLoginActivity();
    }

    /**
     * Only calls LoginActivity.onConfirm, and only while attached.
     */
    private void closeLoginActivity() {
        FragmentActivity context = getActivity();
        if (isAdded() && context instanceof LoginActivity) {
            ((LoginActivity) context).onConfirm();
        }
    }

    private void clearPhoneInput() {
        if (mobileEditText != null) {
            // setText(null) leaves an empty field and fires the watchers, which hide the clear
            // icon and disable submit.
            mobileEditText.setText(null);
        }
    }

    private void clearPasswordInput() {
        if (passwordEditText != null) {
            passwordEditText.setText(null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (passwordEditText != null) {
            passwordEditText.setTransformationMethod(
                    isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            passwordEditText.setSelection(passwordEditText.getText().length());
        }
    }

    @Override
    protected boolean isProtocolChecked() {
        if (protocolCB == null) {
            return false;
        }
        return protocolCB.isChecked();
    }

    @Override
    protected LoginRepository getLoginPresenter() {
        return loginRepository;
    }

    @Override
    protected TextView getSendCodeView() {
        return null;
    }

    @Override
    protected String getPhoneInput() {
        return null;
    }

    @Override
    protected String getLoginType() {
        return "101";
    }

    @Override
    public void onSendCodeClicked() {
        submitLogin();
    }

    @Override
    public void onLoginInfo(String uid, String skey, boolean newuser, boolean firstLogin, boolean isComplete, String preferStatus, boolean openPrivilegeCard) {
        Fragment loginFragment = getParentFragment();
        FragmentActivity context = getActivity();
        if (isAdded() && loginFragment instanceof LoginMineFragment) {
            ((LoginMineFragment) loginFragment).onLoginInfo(uid, skey, newuser, firstLogin, isComplete, preferStatus, openPrivilegeCard);
        }
        if (isAdded() && mobileEditText != null && context != null) {
            //保存手机号
            AppPrefs.setPhoneNum(context, String.valueOf(mobileEditText.getText()).trim());
        }
        //保存当前登录方式：密码登录
        ConfigManager.SharedPrefs.putInt("key_login_type", 1);
    }

    @Override
    public void showRetryTip() {
        // After a failed login only the password is cleared; the phone stays.
        clearPasswordInput();
    }

    @Override
    public void showSkipTip() {
        FragmentActivity context = getActivity();
        if (isAdded() && context instanceof LoginActivity) {
            Bundle bundle = new Bundle();
            // The reset screen receives the activity's event id under key_event_id.
            bundle.putInt("key_event_id", ((LoginActivity) context).provideId());
            ResetPasswordActivity.start(getActivity(), bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watchers added in setupTextWatchers; the null checks cover a fragment whose
        // view was never created.
        if (mobileEditText != null && mobileTW != null) {
            mobileEditText.removeTextChangedListener(mobileTW);
        }
        if (passwordEditText != null && passwordTW != null) {
            passwordEditText.removeTextChangedListener(passwordTW);
        }
    }


    @Override
    protected void onUserNotRegistered(String phone) {
        FragmentActivity context = getActivity();
        if (isAdded() && context instanceof LoginActivity) {
            // Shows a register toast and hands the phone to LoginActivity.goToRegister; outside
            // LoginActivity nothing happens.
            KwCommonUtils.showToast(getActivity(), R.string.toast_register);
            ((LoginActivity) getActivity()).goToRegister(phone);
        }
    }

    private void onFastLoginClicked() {
        // Asks the parent to switch pages, and does nothing when not hosted by LoginMineFragment.
        if (isAdded() && getParentFragment() instanceof LoginMineFragment) {
            ((LoginMineFragment) getParentFragment()).toggleLoginMode();
        }
    }
}
