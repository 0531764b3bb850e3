package app.login;

/**
 * A page that runs a request in steps: loading state, and each step's success or failure.
 */
public interface UploadBaseView {
    void showLoading();

    void hideLoading();

    void onSuccess(int step);

    void onError(int step, String msg);
}
