package loginmine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.appshell.R;
import com.quarinex.mmzhuan.wxapi.WXEntryActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.mine.dialog.BindTipFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.track.AddressService;
import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** Route `kwaccountlink`: the signed-in account links the WeChat account whose code WeChat hands back, and unlinks it after confirming. */
@RunWith(RobolectricTestRunner.class)
public class WechatLinkTest {

    private static JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    private static void awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void linksAndUnlinksWechat() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        post("/sendverifycode4app/sendverifycode?mobile=13800000002");
        JsonObject login = post("/user4app/LoginByVerifyCode?loginaccount=13800000002&verifycode="
                + LoginMinePaths.issuedCode("13800000002")).getAsJsonObject("data");
        ServiceLocator.get(AddressService.class).saveUserInfo(1, login.toString());
        try {
            Router.getInstance().build("kwaccountlink").open(app);
            Activity screen = StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
            TextView status = screen.findViewById(R.id.tv_bind_status);
            awaitText(status, "Not linked");

            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "link-9";
            ((WXEntryActivity) StartRoutes.launch(new Intent(app, WXEntryActivity.class))).onResp(resp);
            awaitText(status, "Linked");

            screen.findViewById(R.id.rl_bind_status).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (shown instanceof BindTipFragment) shown.getView().findViewById(R.id.tv_right_btn).performClick();
            }
            awaitText(status, "Not linked");
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
