package loginmine;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.track.AddressService;
import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** AccountManager: a session handed over at login is refreshed with the profile the server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class AccountRefreshTest {

    private static JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        connection.setRequestMethod("POST");
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void refreshFillsTheProfileOfTheSignedInAccount() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        post("/sendverifycode4app/sendverifycode?mobile=13800000002");
        JsonObject login = post("/user4app/LoginByVerifyCode?loginaccount=13800000002&verifycode="
                + LoginMinePaths.issuedCode("13800000002")).getAsJsonObject("data");
        ServiceLocator.get(AddressService.class).saveUserInfo(1, login.toString());
        try {
            AccountManager.getInstance().refreshUserInfo();
            for (int i = 0; i < 200 && !"Wen".equals(AccountManager.getInstance().getAccount().getName()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Wen", AccountManager.getInstance().getAccount().getName());
            assertEquals("Hangzhou", AccountManager.getInstance().getAccount().getCity());
            assertEquals("13800000002", AccountManager.getInstance().getAccount().getPhone());
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
