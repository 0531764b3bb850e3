/*
 * Runs the reset form. A tap on the code button calls the inherited requestCode; a tap on the
 * submit button checks the inputs and sends the phone, new password and code through
 * LoginRepository. The request runs on the io scheduler and is bound to the fragment's lifecycle.
 * Success shows a toast, posts LoginCompleteEvent and finishes the activity; failure shows an
 * error. The four overrides at the end supply the base class with the code button, the phone, the
 * scene and the repository.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.applogin.R;
import com.quarinex.applogin.eventbus.LoginCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.KwCommonUtils;

import app.login.LoginRepository;
import app.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 重置密码: phone, SMS code (scene 103) and the new password; a reset also signs the user in, then
 * the login screen whose id came as "key_event_id" is told the login is complete.
 */
public class ResetPasswordFragment extends AbstractCodeFragment implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView getCodeView;
    /**
     * One repository per fragment; it receives this fragment as its callback in onViewCreated.
     */
    private final LoginRepository presenter = new LoginRepository();

    public static ResetPasswordFragment newInstance(Bundle extras) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set before any click can reach the repository.
        presenter.setCallback(this);
        phoneEdit = view.findViewById(R.id.et_login_phone);
        codeEdit = view.findViewById(R.id.et_login_code);
        passwordEdit = view.findViewById(R.id.et_login_password);
        getCodeView = view.findViewById(R.id.tv_login_code);
        getCodeView.setOnClickListener(this);
        view.findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_code) {
            requestCode();
        } else if (v.getId() == R.id.tv_login) {
            resetPassword();
        }
    }

    private void resetPassword() {
        // Inputs are trimmed and checked in order, and the first failure shows a toast and stops,
        // so nothing is sent. Here the password is only checked for being non-empty.
        String phone = getPhoneInput();
        String code = String.valueOf(codeEdit.getText()).trim();
        String password = String.valueOf(passwordEdit.getText()).trim();
        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_code_input);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_password_format);
            return;
        }
        // Shown before the request; the success path and the error path both hide it.
        showLoadingProgress();
        presenter.resetPassword(phone, password, code).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onReset(), e -> {
                    hideLoadingProgress();
                    // A KidException's message is shown as is; any other error shows the generic
                    // login_fail text.
                    showError(e instanceof KidException ? e.getMessage() : getString(R.string.login_fail));
                });
    }

    private void onReset() {
        hideLoadingProgress();
        FragmentActivity activity = getActivity();
        // The result can arrive after the fragment has left its activity, and then nothing more is
        // done.
        if (activity == null) {
            return;
        }
        KwCommonUtils.showToast(activity, R.string.login_success);
        Bundle args = getArguments();
        // Missing arguments give the event id 0.
        EventBusHelper.post(new LoginCompleteEvent(args == null ? 0 : args.getInt("key_event_id")));
        activity.finish();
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
    protected String getLoginType() {
        return "103";
    }

    @Override
    protected LoginRepository getLoginPresenter() {
        return presenter;
    }
}
