package app.login;

/**
 * Validation screen with its own progress hooks besides BaseView's loading pair.
 */
public interface ValidateView extends BaseView {
    void showMessage(String message);
    void showInput(String message);
    void showProgress();
    void hideProgress();
}
