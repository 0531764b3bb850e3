/*
 * Signs in against the in-process server with a verification code, then runs
 * UserInfoPresenter.saveUserInfo with an avatar file. It checks that the upload's URL ended up as
 * the photo entry of the map. The view is a dynamic proxy that records each called method name, so
 * completion shows up as an onComplete call. post sends raw POSTs and parses the JSON reply for
 * the login steps.
 */
package loginmine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.mine.info.UserInfoPresenter;
import app.mine.info.UserInfoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.fileupdownload.DefaultManagerFactory;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** Saving the profile with a new avatar: the picture is uploaded first and its url is saved as the photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarSaveTest {

    /**
     * Sends an empty-bodied POST to the server path and reads the whole reply in 4096-byte chunks
     * as UTF-8 JSON. A 4xx or 5xx reply makes getInputStream throw.
     */
    private static JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    @Test
    public void uploadsTheAvatarThenSavesItsUrl() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The upload library is given a context and manager factory before the presenter needs to
        // upload the avatar.
        KWFileUpDownloadApi.getInstance().setContext(app).setManagerFactory(new DefaultManagerFactory());
        // A code is sent first so LoginByVerifyCode can accept it; issuedCode reads the code the
        // server issued for that number.
        post("/sendverifycode4app/sendverifycode?mobile=13800000001");
        JsonObject login = post("/user4app/LoginByVerifyCode?loginaccount=13800000001&verifycode="
                + LoginMinePaths.issuedCode("13800000001")).getAsJsonObject("data");

        List<String> calls = new ArrayList<>();
        // Each view method call is recorded by name and answered with null.
        UserInfoView view = (UserInfoView) Proxy.newProxyInstance(UserInfoView.class.getClassLoader(),
                new Class<?>[]{UserInfoView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        UserInfoPresenter presenter = new UserInfoPresenter(app);
        presenter.setView(view);
        Map<String, String> map = new HashMap<>();
        map.put("uid", login.get("uid").getAsString());
        map.put("skey", login.get("skey").getAsString());
        map.put("nickname", "Lin");
        File avatar = new File(Files.createTempDirectory("avatar").toFile(), "avatar.jpg");
        Files.write(avatar.toPath(), "avatar-bytes".getBytes(StandardCharsets.UTF_8));
        // saveUserInfo writes the uploaded URL into this same map under photo, which the last
        // assertion reads.
        presenter.saveUserInfo(map, avatar.getPath());
        // Polls up to 300 times, 10 ms apart; if onComplete never arrives, the recorded call names
        // become the failure message.
        for (int i = 0; i < 300 && !calls.contains("onComplete"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(calls.toString(), calls.contains("onComplete"));
        assertTrue(map.get("photo"), map.get("photo").startsWith("https://images.example/upload/file.do?fileId="));
    }
}
