/*
 * Opens the app's web page activity against the in-process server and drives two WeChat paths from
 * its fragment. One path is a JS bridge call that stores a card-insert request, followed by a
 * WXEntryActivity response that should load a JavaScript callback into the page. The other is a
 * bridge method that must refuse and show a toast when WeChat is absent. Both tests share
 * openPage, and StartRoutes.closeAll runs after each test to close what was launched.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.quarinex.component.R;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.mmzhuan.wxapi.WXEntryActivity;
import com.quarinex.ss.app.AppContext;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * A web page's WeChat errands: the invoice card it asks WeChat to insert is answered through WXEntryActivity to the
 * page's callback; the pay-score page is not asked for while WeChat is missing from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatCallbacksTest {

    /**
     * Runs after each test so launched activities do not carry into the next one.
     */
    @After
    public void close() {
        StartRoutes.closeAll();
    }

    private static KidH5Fragment openPage(Application app) throws Exception {
        StandInServer.startInProcess();
        ((AppContext) app).onPolicyAgreed();
        KidH5Activity web = (KidH5Activity) StartRoutes.launch(StartRoutes.intentFor(app, "kwh5",
                "key_web_url=" + System.getProperty("app.server") + "/h5/page.html"));
        // The page fragment is taken as the activity's first fragment, so the launch must already
        // have committed it.
        return (KidH5Fragment) web.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void insertedInvoiceCardAnswersThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KidH5Fragment page = openPage(app);
        // A JSON command naming a handler class, a method and typed parameters; it stores key
        // wx_insert_card with a value of a URL and the callback name onCardInserted, separated by
        // a comma.
        page.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"setItem\",\"methodArgsTypes\":\"t,b\","
                + "\"parm\":[{\"parmKey\":\"key\",\"parmValue\":\"wx_insert_card\",\"parmClass\":\"s\"},"
                + "{\"parmKey\":\"value\",\"parmValue\":\"https://w.shop.example/invoice/5,onCardInserted\",\"parmClass\":\"s\"}]}");

        WXEntryActivity entry = (WXEntryActivity) StartRoutes.launch(new Intent(app, WXEntryActivity.class));
        WXInvoiceAuthInsert.Resp resp = new WXInvoiceAuthInsert.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Handing ERR_OK straight to onResp plays WeChat's answer; the expected load is
        // window.onCardInserted(true), the callback name stored above plus the success flag.
        entry.onResp(resp);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.onCardInserted(true)", Shadows.shadowOf(page.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void payScoreWithoutWechatSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KidH5Fragment page = openPage(app);
        // Looks up the object the page registered under "localjs" and calls openWxPayScoreDetail
        // through reflection, since its type is not named here.
        Object bridge = Shadows.shadowOf(page.getWebview()).getJavascriptInterface("localjs");
        Method open = bridge.getClass().getMethod("openWxPayScoreDetail", String.class, String.class, int.class);
        open.setAccessible(true);
        // No WeChat app is installed under Robolectric, so the call returns false and the latest
        // toast holds the no-app message.
        assertFalse((Boolean) open.invoke(bridge, "order_id=77", "wxpayScoreDetail", 0));
        assertEquals(app.getString(R.string.wechat_no_wx_app), ShadowToast.getTextOfLatestToast());
    }
}
