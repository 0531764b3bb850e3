/*
 * Base fragment for requesting SMS codes. Subclasses supply the send button, the phone text, the
 * scene type and the repository. requestCode and requestCodeWithRegisterCheck check the phone,
 * call requestSmsCode on an IO thread and handle the result on the main thread. Errors are routed
 * by exception type: one type opens a GraphicDialog, whose onConfirm stores ticket and ticketSign
 * and retries through onSendCodeClicked, and another type clears them. A successful send reaches
 * showMessage, which shows a toast and posts countdownTask to relabel the button once per second
 * until it is re-enabled. The counting flag is shared by all of these and blocks overlapping
 * requests while it is set.
 */
package com.quarinex.applogin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.applogin.R;
import com.quarinex.applogin.dialog.GraphicDialog;
import com.quarinex.applogin.exception.KwRefreshGraphicException;
import com.quarinex.applogin.exception.KwShowGraphException;
import com.quarinex.applogin.exception.KwUserNotRegisterException;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.KwCommonUtils;

import app.login.LoginRepository;
import app.login.ValidateView;

import app.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 发送验证码和处理图形验证码的fragment
 * 实现了图形验证码和倒计时流程
 *
 */
public abstract class AbstractCodeFragment extends KidBaseFragment implements GraphicDialog.GraphicDialogListener, ValidateView {

    /**
     * Tag used both to show the GraphicDialog in the child fragment manager and to find it again
     * for dismissal, so both lookups depend on it staying the same.
     */
    private static final String FRAGMENT_TAG = "FRAGMENT_TAG";

    /**
     * Set from the start of a request until the countdown ends or an error, a cancel or the
     * graphic dialog clears it; both request methods return early while it is set, and subclasses
     * read it through isNotCounting.
     */
    private boolean counting;
    /**
     * Ticks elapsed in the current countdown, from 0 to 60; it is reset to 0 only when the
     * countdown finishes.
     */
    private int countdownSeconds;
    private Handler handler;

    /**
     * Captcha result stored by onConfirm and sent with the next code request; resetTicket and
     * showError clear it.
     */
    private String ticket;
    private String ticketSign;

    /**
     * Read once from getLoginType in onCreate and passed to both requestSmsCode and the
     * GraphicDialog.
     */
    private String sceneType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
    }

    private void initState() {
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread, so countdownTask updates the UI there.
        this.handler = new Handler();
        sceneType = getLoginType();
    }

    /**
     * Each run shows the remaining seconds and reposts itself after 1000 ms. Trace:
     * countdownSeconds 0 shows 60 and becomes 1, and 59 shows 1 and becomes 60. The next run sees
     * 60, resets the count, clears counting and restores the resend label and the enabled state,
     * so 60 values show over about a minute.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once the fragment is detached, because getString needs an attached
            // fragment; the task is not reposted in that case.
            if (!isAdded()) {
                return;
            }
            if (countdownSeconds >= 60) {
                countdownSeconds = 0;
                counting = false;
                getSendCodeView().setText(R.string.login_code_resend);
                getSendCodeView().setEnabled(true);
            } else {
                getSendCodeView().setText(String.format(getString(R.string.login_code_format), 60 - countdownSeconds++));
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected abstract TextView getSendCodeView();
    protected abstract String getPhoneInput();
    protected abstract String getLoginType();
    protected abstract LoginRepository getLoginPresenter();

    protected boolean isProtocolChecked() {
        return true;
    }

    /**
     * Hook checked after phone validation in both request methods; returning false stops the
     * request without any toast.
     */
    protected boolean canRequestCode() {
        return true;
    }

    /**
     * Guards run in this order: a countdown in progress, an empty phone, a bad phone format,
     * canRequestCode, then a non-null repository. Each early return leaves the button state
     * unchanged.
     */
    protected void requestCode() {
        if (counting) {
            return;
        }

        String phone = getPhoneInput();

        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_input);
            return;
        }
        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }

        if (!canRequestCode()) return;

        LoginRepository loginRepository = getLoginPresenter();

        if (loginRepository != null) {
            showLoadingProgress();

            loginRepository
                    .requestSmsCode(sceneType, phone, getTicket(), getTicketSign())
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {

                            hideLoadingProgress();
                            // The response string goes to showMessage, which shows it in the
                            // success toast and starts the countdown.
                            showMessage(response);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            hideLoadingProgress();

                            // A graphic-verification exception opens the captcha dialog with the
                            // message as its URL, and a refresh exception drops the stored ticket.
                            // Every branch clears counting, but only the last two, through
                            // hideProgress, also re-enable the button.
                            if (throwable instanceof KwShowGraphException) {
                                showGraphicDialog(throwable.getMessage());
                            } else if (throwable instanceof KwRefreshGraphicException) {
                                resetTicket();
                                showError(throwable.getMessage());
                            } else if (throwable instanceof KidException) {
                                showError(throwable.getMessage());
                                hideProgress();
                            } else {
                                showError(getString(R.string.login_code_error));
                                hideProgress();
                            }

                        }
                    });

            // Runs right after subscribing, before any result arrives, so taps are blocked while
            // the request is in flight; each error branch clears counting again.
            getSendCodeView().setEnabled(false);
            counting = true;
        }
    }

    /**
     * Like requestCode, except that the button is disabled only on a successful send, through
     * startCountdown. An unregistered-user exception is checked first and hands the phone to
     * onUserNotRegistered.
     */
    protected void requestCodeWithRegisterCheck() {
        if (counting) {
            return;
        }

        final String phone = getPhoneInput();

        if (TextUtils.isEmpty(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_input);
            return;
        }
        if (!LoginUtils.isPhoneNumber(phone)) {
            KwCommonUtils.showToast(getActivity(), R.string.login_phone_wrong);
            return;
        }

        if (!canRequestCode()) return;

        LoginRepository loginRepository = getLoginPresenter();

        if (loginRepository != null) {
            showLoadingProgress();

            loginRepository
                    .requestSmsCode(sceneType, phone, getTicket(), getTicketSign())
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {

                            // startCountdown disables the button and sets counting; showMessage
                            // then posts the countdown task that shows the seconds.
                            startCountdown();

                            hideLoadingProgress();

                            showMessage(response);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            hideLoadingProgress();

                            if (throwable instanceof KwUserNotRegisterException) {
                                onUserNotRegistered(phone);
                            } else if (throwable instanceof KwShowGraphException) {
                                showGraphicDialog(throwable.getMessage());
                            } else if (throwable instanceof KwRefreshGraphicException) {
                                resetTicket();
                                showError(throwable.getMessage());
                            } else if (throwable instanceof KidException) {
                                showError(throwable.getMessage());
                                hideProgress();
                            } else {
                                showError(getString(R.string.login_code_error));
                                hideProgress();
                            }

                        }
                    });
        }
    }

    /**
     * Does nothing by default; LoginCodeFragment overrides it to send the user to registration.
     */
    protected void onUserNotRegistered(String phone) {

    }

    /**
     * Retry entry point called by onConfirm after the captcha; it goes through requestCode, not
     * through the register-check variant.
     */
    protected void onSendCodeClicked() {
        requestCode();
    }

    protected String getTicket() {
        return ticket;
    }

    protected String getTicketSign() {
        return ticketSign;
    }

    protected boolean isNotCounting() {
        return !counting;
    }

    @Override
    public void showMessage(String phone) {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        KwCommonUtils.showToast(activity, String.format(getString(R.string.login_code_success), phone));

        if (handler != null) {
            counting = true;
            handler.post(countdownTask);
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragment instanceof GraphicDialog) {
            ((GraphicDialog) fragment).dismissDialog();
        }
    }

    @Override
    public void resetTicket() {
        ticketSign = null;
        ticket = null;
        counting = false;
    }

    @Override
    public void showGraphicDialog(String validateUrl) {
        if (!TextUtils.isEmpty(validateUrl) && isAdded()) {
            GraphicDialog.newInstance(sceneType, validateUrl, this).show2(getChildFragmentManager(), FRAGMENT_TAG);
        }
        counting = false;
    }

    @Override
    public void onConfirm(String ticket, String ticketSign) {
        this.ticket = ticket;
        this.ticketSign = ticketSign;

        onSendCodeClicked();
    }

    @Override
    public void onCancel() {
        counting = false;
        View view = getSendCodeView();
        if (view != null) {
            view.setEnabled(true);
        }
    }

    /**
     * Only sets the disabled state; the visible countdown starts when showMessage posts
     * countdownTask.
     */
    private void startCountdown() {
        getSendCodeView().setEnabled(false);
        counting = true;
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void hideProgress() {
        counting = false;

        View view = getSendCodeView();
        if (view != null) {
            view.setEnabled(true);
        }

        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null && fragment.isAdded() && fragment instanceof GraphicDialog) {
                ((GraphicDialog) fragment).dismissDialog();
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Always drops the ticket, so a failed attempt needs a fresh captcha; the toast is skipped
        // for an empty message or a detached fragment.
        ticketSign = null;
        ticket = null;

        FragmentActivity activity = getActivity();
        if (!TextUtils.isEmpty(errorMessage)
                && activity != null && isAdded()) {
            KwCommonUtils.showToast(activity, errorMessage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown posts so the Handler no longer runs the task after the
        // fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }
}
