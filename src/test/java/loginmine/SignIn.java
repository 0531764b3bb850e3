/*
 * Signs a phone number in over HTTP the way the login screen does: it asks the server to send a
 * verify code, then logs in with the code the server issued for that phone. It stores the login's
 * "data" object through AddressService as user info of kind 1.
 */
package loginmine;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haiziwang.base.ServiceLocator;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.track.AddressService;
import stubserver.paths.LoginMinePaths;

/** Signs a phone in on the stand-in server by SMS code and hands the session to the app, as the login screen does. */
final class SignIn {

    private SignIn() {
    }

    static void signIn(String phone) throws Exception {
        post("/sendverifycode4app/sendverifycode?mobile=" + phone);
        JsonObject login = post("/user4app/LoginByVerifyCode?loginaccount=" + phone + "&verifycode="
                + LoginMinePaths.issuedCode(phone)).getAsJsonObject("data");
        ServiceLocator.get(AddressService.class).saveUserInfo(1, login.toString());
    }

    private static JsonObject post(String path) throws Exception {
        // The base address is read from the app.server system property, so it must be set before
        // any call; path already carries its query string and no body is written.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The reply must be a JSON object in UTF-8; anything else makes getAsJsonObject throw
            // and fails the calling test.
            return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }
}
