/*
 * Handles registration with a phone number and an SMS code. onCreate reads the phone, session,
 * invite and business-type arguments, or finishes the host if there are none. It also builds the
 * LoginRepository and both text watchers. onViewCreated binds the views and attaches those
 * watchers, so it relies on onCreate having run first. getSendCodeView, getPhoneInput,
 * getLoginPresenter and getLoginType supply AbstractCodeFragment with what it needs to send codes.
 * doLogin validates the input and subscribes to loginByCode. A successful reply reaches
 * onLoginInfo, which forwards it to RegisterActivity and saves the phone number and login type.
 * The watchers and the checkbox listener keep the enabled state of the buttons in step with the
 * input.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.applogin.R;
import com.quarinex.applogin.activity.RegisterActivity;
import com.quarinex.applogin.dialog.GraphicDialog;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.AppPrefs;
import com.quarinex.component.util.KwCommonUtils;

import app.component.core.AppContainer;

import app.login.LoginInfoView;
import app.login.LoginRepository;

import app.login.util.LoginUtils;
import app.login.util.PrivacyTextFiller;
import app.login.util.Tracker;

import cache2.ConfigManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterCodeFragment extends AbstractCodeFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        GraphicDialog.GraphicDialogListener, LoginInfoView {


    /**
     * Read from the arguments in onCreate and null for any missing key. sessionId, inviteCode and
     * busType are passed unchanged to loginByCode.
     */
    private String phoneNum;
    private String sessionId;
    private String inviteCode;
    private String busType;

    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView clearPhoneButton;
    private TextView getCodeView;
    private TextView loginView;
    private CheckBox serviceCheckBox;
    private TextWatcher phoneWatcher;
    private TextWatcher codeWatcher;

    /**
     * Created in retry() with this fragment as its LoginInfoView callback.
     */
    private LoginRepository presenter;

    public static RegisterCodeFragment newInstance(Bundle extras) {
        RegisterCodeFragment fragment = new RegisterCodeFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        // Without arguments the host activity is finished and setup stops, so the presenter and
        // both watchers are never built.
        if (params == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        phoneNum = params.getString("key_phone_num");
        sessionId = params.getString("sid");
        inviteCode = params.getString("invite");
        busType = params.getString("bustype");

        // This must run in onCreate because onViewCreated attaches the watchers that retry()
        // builds.
        retry();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.postPage("210011", "001");
    }

    private void retry() {
        // With no activity, setup stops here, and the presenter and watchers stay null.
        if (getActivity() == null) {
            return;
        }
        presenter = new LoginRepository();
        presenter.setCallback(this);
        showRetryTip();
    }

    private void showRetryTip() {
        // These watchers use view fields that are assigned later, in onViewCreated. They can only
        // fire after being attached there, when those fields are already set.
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isInputMobile = !TextUtils.isEmpty(s);
                clearPhoneButton.setVisibility(isInputMobile ? View.VISIBLE : View.GONE);
                // The code and login buttons are updated here only while isNotCounting() is true.
                // Otherwise both keep their current enabled state.
                if (isNotCounting()) {
                    getCodeView.setEnabled(isInputMobile);
                    // Login needs a non-empty phone and a code that is non-empty after trimming.
                    // Example: phone "1" and code "  " trims to empty, so the button stays
                    // disabled.
                    loginView.setEnabled(isInputMobile && !TextUtils.isEmpty(codeEdit.getText().toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs whatever the countdown state. s is tested untrimmed, so a lone space
                // counts as code input here.
                loginView.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(phoneEdit.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEdit = view.findViewById(R.id.et_login_phone);
        codeEdit = view.findViewById(R.id.et_login_code);
        getCodeView = view.findViewById(R.id.tv_login_code);
        loginView = view.findViewById(R.id.tv_login);
        View iv_back = view.findViewById(R.id.iv_back);
        clearPhoneButton = view.findViewById(R.id.iv_login_phone_clean);
        TextView textView = view.findViewById(R.id.tv_login_service);
        PrivacyTextFiller.INSTANCE.fillPrivacyText(textView, "210011", "001", "200180");
        serviceCheckBox = view.findViewById(R.id.cb_login_service);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        clearPhoneButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        serviceCheckBox.setOnCheckedChangeListener(this);
        iv_back.setOnClickListener(this);
        view.findViewById(R.id.id_check_privacy_container).setOnClickListener(this);

        // Returns false so the touch still reaches the EditText for focus and cursor handling.
        // Only ACTION_DOWN is tracked, so a tap posts once.
        View.OnTouchListener onTouchListener = (view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                int id = view1.getId();
                if (id == R.id.et_login_phone) {
                    Tracker.postClick("210011", "001", "200142");
                } else if (id == R.id.et_login_code) {
                    Tracker.postClick("210011", "001", "200144");
                }
            }
            return false;
        };
        phoneEdit.setOnTouchListener(onTouchListener);
        codeEdit.setOnTouchListener(onTouchListener);
        // The clear button shows only while the phone field has focus and holds text that is
        // non-empty after trimming.
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> clearPhoneButton.setVisibility(hasFocus && !TextUtils.isEmpty(phoneEdit.getText().toString().trim()) ? View.VISIBLE : View.GONE));

        // A phone number passed in the arguments wins. Otherwise the number saved by an earlier
        // successful login is used.
        if (TextUtils.isEmpty(phoneNum)) {
            fillPhoneFromAccount();
        } else {
            setPhoneText(phoneNum);
        }
    }

    private void fillPhoneFromAccount() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Reads the number that onLoginInfo stores through AppPrefs.setPhoneNum.
        setPhoneText(AppPrefs.getPhoneNum(getActivity()));
    }

    private void setPhoneText(String phone) {
        phoneEdit.setText(phone);
        if (!TextUtils.isEmpty(phone)) {
            // The cursor goes to the trimmed length. Example: "123 " has length 4, so the cursor
            // lands at 3, before the trailing space.
            phoneEdit.setSelection(phone.trim().length());
        }
    }

    @Override
    protected TextView getSendCodeView() {
        return getCodeView;
    }

    @Override
    protected String getPhoneInput() {
        return String.valueOf(phoneEdit.getText()).trim();
    }

    @Override
    protected LoginRepository getLoginPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_code) {
            // Code requests are blocked until the terms are ticked. The base class handles the
            // request itself through requestCode().
            if (!serviceCheckBox.isChecked()) {
                AppContainer.getInstance().getToast().show(getContext(), R.string.login_agree_service_tip);
                return;
            }
            requestCode();
            Tracker.postClick("210011", "001", "200143");

        } else if (id == R.id.tv_login) {
            doLogin();
            Tracker.postClick("210011", "001", "200145");

        } else if (id == R.id.iv_login_phone_clean) {
            clearPhone();

        } else if (id == R.id.id_check_privacy_container) {
            if (serviceCheckBox != null) {
                serviceCheckBox.performClick();
            }

        } else if (id == R.id.iv_back) {
            // Back is handled, and tracked, only when the context is a KidBaseActivity.
            if (getContext() instanceof KidBaseActivity) {
                ((KidBaseActivity) getContext()).onBackPressed();
                Tracker.postClick("210011", "001", "200147");
            }
        }
    }

    private void doLogin() {
        // RegisterActivity is told through onConfirm() before any check, so it hears about the tap
        // even when validation stops the login.
        if (getActivity() instanceof RegisterActivity) {
            ((RegisterActivity) getActivity()).onConfirm();
        }
        // Checks run in order: terms, empty phone, phone format, empty code. The first failure
        // shows its toast and returns before any request is made.
        if (!serviceCheckBox.isChecked()) {
            AppContainer.getInstance().getToast().show(getActivity(), R.string.login_agree_service_tip);
            return;
        }
        String phone = String.valueOf(phoneEdit.getText()).trim();
        String code = String.valueOf(codeEdit.getText()).trim();
        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_input);
            return;
        }

        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_code_input);
            return;
        }

        showLoadingProgress();
        // bindToLifecycle ties the request to this fragment's lifecycle. The request runs on the
        // io scheduler and its result is handled on the main thread.
        presenter.loginByCode(phone, code, sessionId, inviteCode, busType).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object res) throws Exception {
                handleLogin((LoginRespModel) res);
            }

            public void handleLogin(LoginRespModel resp) {
                hideLoadingProgress();
                LoginRespModel.LoginEntity d = resp.getData();
                // Maps the response onto onLoginInfo: uid to sid, skey to memberid, isNewUser to
                // isImprover, isFirstLogin to isRegister, isComplete to isCompleted, then
                // preferstatus and isOpenRole.
                onLoginInfo(d.getUid(), d.getSkey(), d.isNewUser(), d.isFirstLogin(), d.isComplete(), d.getPreferstatus(), d.isOpenRole());
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                handleError((Throwable) throwable);
            }

            public void handleError(Throwable e) {
                hideLoadingProgress();
                // Only a KidException shows its message. Any other error just hides the progress
                // indicator.
                if (e instanceof KidException) {
                    showError(e.getMessage());
                }
            }
        });

        // Runs right after subscribing, while the request is still pending, not when the reply
        // arrives.
        resetActivityState();
    }

    private void resetActivityState() {
        FragmentActivity fragmentActivity = getActivity();
        if (isAdded()) {
            if (fragmentActivity instanceof RegisterActivity) {
                ((RegisterActivity) fragmentActivity).onConfirm();
            }
        }
    }

    private void clearPhone() {
        // Emptying the field makes the phone watcher hide the clear button and, outside a
        // countdown, disable both buttons.
        phoneEdit.setText(null);
    }

    @Override
    public void onLoginInfo(String sid, String memberid, boolean isImprover, boolean isRegister, boolean isCompleted, String status, boolean isOpenRole) {
        if (getActivity() instanceof RegisterActivity) {
            ((RegisterActivity) getActivity()).onLoginInfo(sid, memberid, isImprover, isRegister, isCompleted, status, isOpenRole);
        }

        // Saves the trimmed phone so that a later visit without a phone argument is prefilled
        // through fillPhoneFromAccount.
        if (isAdded() && phoneEdit != null) {
            AppPrefs.setPhoneNum(getActivity(), String.valueOf(phoneEdit.getText()).trim());
        }
        // Every successful login through this screen stores 0 under key_login_type.
        ConfigManager.SharedPrefs.putInt("key_login_type", 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watchers are removed in onDestroy. The null checks cover the case where onCreate
        // skipped setup or the views were never bound.
        if (phoneEdit != null && phoneWatcher != null) {
            phoneEdit.removeTextChangedListener(phoneWatcher);
        }
        if (codeEdit != null && codeWatcher != null) {
            codeEdit.removeTextChangedListener(codeWatcher);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change to the box recomputes the login button from both trimmed fields. The terms
        // state itself is not part of that rule, because doLogin checks it separately.
        loginView.setEnabled(!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && !TextUtils.isEmpty(codeEdit.getText().toString().trim()));
        if (isChecked && buttonView.getId() == R.id.cb_login_service) {
            Tracker.postClick("210011", "001", "200150");
        }
    }

    @Override
    protected String getLoginType() {
        // The fixed type code that this screen gives to the base class.
        return "101";
    }

}
