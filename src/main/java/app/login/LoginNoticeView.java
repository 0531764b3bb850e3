/*
 * Login-info screen that can also reset a ticket, show a validation dialog, and show tips.
 */
package app.login;

public interface LoginNoticeView extends LoginInfoView {
    void resetTicket();

    void showGraphicDialog(String validateUrl);

    void showSkipTip();

    void showRetryTip();
}
