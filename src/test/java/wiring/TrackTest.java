package wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.WiringPaths;

/** Tracking in the started app: a link that opens the app posts its page event to the track server. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @Test
    public void openingLinkPostsItsPageEvent() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartRoutes.launch(launch.setData(Uri.parse("quarinex://m.shop.example/item?pushPageId=track-page&pushClickId=77")));
        JsonObject event = null;
        for (int i = 0; i < 50 && event == null; i++) {
            // Advances the main looper by 100 ms so tasks posted to it run, then sleeps for work
            // on other threads; 50 rounds give about ten seconds.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            for (JsonObject candidate : WiringPaths.EVENTS) {
                if (candidate.toString().contains("track-page")) {
                    event = candidate;
                }
            }
        }
        assertNotNull(event);
        assertEquals("page", event.get("eventtype").getAsString());
        // Neither blockid nor appid appears in the link, so these values come from the app.
        assertEquals("121013786", event.get("blockid").getAsString());
        // pushClickId=77 from the link comes back as pageparam.tarclickid.
        assertEquals("77", event.getAsJsonObject("pageparam").get("tarclickid").getAsString());
        assertEquals("1", event.get("appid").getAsString());
    }
}
