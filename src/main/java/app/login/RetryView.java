/*
 * Screen that can be asked to retry, on top of BaseView.
 */
package app.login;

public interface RetryView extends BaseView {
    void retry();
}
