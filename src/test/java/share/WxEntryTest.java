/*
 * Hands WXEntryActivity a mini-program response whose extMsg holds a percent-encoded shop link,
 * then checks that the activity starts the home activity carrying that link's query and finishes
 * itself.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.quarinex.mmzhuan.wxapi.WXEntryActivity;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * A link a mini-program hands back through WeChat opens on the home screen, which then opens the link's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {

    @Test
    public void miniProgramLinkOpensTheHomeWithTheLink() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // StartRoutes.launch returns the created activity, so onResp can be called on it directly.
        WXEntryActivity entry = (WXEntryActivity) StartRoutes.launch(new Intent(app, WXEntryActivity.class));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // Uri.encode percent-encodes the whole link. Reading plain cmd and skuid from the home
        // intent's data therefore requires the activity to decode extMsg before it passes it on.
        resp.extMsg = Uri.encode("https://w.shop.example/item?cmd=zbproductdetail&skuid=3001");
        entry.onResp(resp);

        Intent home = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(KwHomeActivity2.class.getName(), home.getComponent().getClassName());
        assertEquals("zbproductdetail", home.getData().getQueryParameter("cmd"));
        assertEquals("3001", home.getData().getQueryParameter("skuid"));
        // The entry activity finishes right after the hand-off, with no looper idle needed.
        assertTrue(entry.isFinishing());
    }
}
