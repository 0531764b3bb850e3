/*
 * Screen that adds a titled confirmation message to BaseView's error and loading calls.
 */
package app.login;

public interface ConfirmView extends BaseView {
    void showConfirm(String title, String msg);
}
