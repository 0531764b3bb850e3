/*
 * Checks AccountManager's profile refresh against the in-process server, and that LoginApi builds
 * its auth-status call. The refresh test signs in through SignIn, calls refreshUserInfo and polls
 * until the account name changes. It logs out in finally, so the session does not carry into other
 * tests.
 */
package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import app.login.api.LoginApi;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import stubserver.StandInServer;

/** AccountManager: a session handed over at login is refreshed with the profile the server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class AccountRefreshTest {


    @Test
    public void refreshFillsTheProfileOfTheSignedInAccount() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        SignIn.signIn("13800000002");
        try {
            AccountManager.getInstance().refreshUserInfo();
            // Polls up to 200 times, 20 ms apart (about 4 s), idling the main looper so the
            // refresh result is delivered.
            for (int i = 0; i < 200 && !"Wen".equals(AccountManager.getInstance().getAccount().getName()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Wen", AccountManager.getInstance().getAccount().getName());
            assertEquals("Hangzhou", AccountManager.getInstance().getAccount().getCity());
            // The phone must still be the number the session signed in with, so the refresh keeps
            // it while filling the name and city.
            assertEquals("13800000002", AccountManager.getInstance().getAccount().getPhone());
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /** LoginApi.getAuthStatus is a form post like the other login calls: the client builds its call. */
    @Test
    public void authStatusCallIsBuilt() {
        // Only checks that create returns a non-null call for an empty form map.
        assertNotNull(ApiClient.create(LoginApi.class).getAuthStatus(new HashMap<>()));
    }
}
