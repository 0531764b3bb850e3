/*
 * Posts tracker events through the app container's track proxy and waits for two things. One is a
 * hit on the third-party monitor link recorded in ComponentCorePaths.MONITOR_HITS. The other is
 * the event itself recorded in WiringPaths.EVENTS, found by its unique block id. The first test
 * checks the placeholders filled into the monitor request and the link blanked in the event the
 * track server receives. The second checks that a page event with a null source id is still sent.
 * Both start the in-process server and agree to the policy on the app first.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.component.core.AppContainer;
import app.track.KwTrackProxy;
import stubserver.StandInServer;
import stubserver.paths.ComponentCorePaths;
import stubserver.paths.WiringPaths;

/** A click event carrying a third-party monitor link: KwThirdMonitor requests the link, the track server gets the event without it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdMonitorTest {

    @Test
    public void clickMonitorLinkIsRequestedAndFilteredOut() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The cpm "ext" value is itself a JSON string whose clickurl holds two placeholders,
        // __OS__ and __GUID__, for the monitor request to fill.
        AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("001").setBlockId("monitor-block")
                .setCpm(Collections.singletonMap("ext", "{\"clickurl\":\"https://monitor.example/click?os=__OS__&guid=__GUID__\"}"))
                .postClickEvent();
        Map<String, String> hit = null;
        JsonObject event = null;
        // Polls up to 50 times, 100 ms apart (about 5 s), until both the monitor hit and the event
        // are seen; each pass rescans all recorded events and keeps the last match.
        for (int i = 0; i < 50 && (hit == null || event == null); i++) {
            Thread.sleep(100);
            hit = ComponentCorePaths.MONITOR_HITS.isEmpty() ? null : ComponentCorePaths.MONITOR_HITS.get(0);
            for (JsonObject candidate : WiringPaths.EVENTS) {
                if (candidate.toString().contains("monitor-block")) {
                    event = candidate;
                }
            }
        }
        assertNotNull(hit);
        // The __OS__ placeholder was filled with "0".
        assertEquals("0", hit.get("os"));
        // The __GUID__ placeholder was filled with the proxy's own guid, read through the
        // KwTrackProxy cast.
        assertEquals(((KwTrackProxy) AppContainer.getInstance().getTrackProxy()).getGuid(), hit.get("guid"));
        assertNotNull(event);
        // In the event sent to the track server, clickurl is emptied while the rest of the ext
        // JSON is kept.
        assertEquals("{\"clickurl\":\"\"}", event.getAsJsonObject("cpm").get("ext").getAsString());
    }

    @Test
    public void pageEventWithoutSourceIdIsSent() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // A null source id is set on purpose; the event must still arrive.
        AppContainer.getInstance().getTrackProxy().beginTracker().setBlockId("no-source-block").setSourceId(null)
                .postPageEvent();
        JsonObject event = null;
        // Same 5 s poll as above, looking only for this test's block id.
        for (int i = 0; i < 50 && event == null; i++) {
            Thread.sleep(100);
            for (JsonObject candidate : WiringPaths.EVENTS) {
                if (candidate.toString().contains("no-source-block")) {
                    event = candidate;
                }
            }
        }
        assertNotNull(event);
    }
}
