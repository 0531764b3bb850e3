/*
 * Receives the merged post-login data, or a failure with no details.
 */
package app.login;

import com.quarinex.applogin.model.LoginModels;

public interface LoginListener {
    void onLoginSuccess(LoginModels loginModels);

    void getLoginFailResult();
}
