/*
 * Base screen contract: show an error message and toggle a loading indicator.
 */
package app.login;

public interface BaseView {
    void showError(String errMsg);
    void showLoading();
    void hideLoading();
}
