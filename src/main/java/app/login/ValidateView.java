/*
 * Validation screen: messages, a graphic dialog by URL, ticket reset and hiding progress.
 */
package app.login;

public interface ValidateView extends BaseView {
    void showMessage(String message);
    void showGraphicDialog(String validateUrl);
    void resetTicket();
    void hideProgress();
}
