package app.login;

/**
 * Login info view that can also prompt for input and show skip or retry tips.
 */
public interface LoginNoticeView extends LoginInfoView {
    void showProgress();

    void showInput(String inputMsg);

    void showSkipTip();

    void showRetryTip();
}
