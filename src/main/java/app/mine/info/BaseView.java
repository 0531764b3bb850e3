/*
 * Minimal view contract a presenter uses to report errors, confirmation and the end of loading.
 */
package app.mine.info;

public interface BaseView {

    void showError(String error);

    void onConfirm();

    void hideLoading();
}
