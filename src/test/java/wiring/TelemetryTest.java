package wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.kibana2.KwKibanaer;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.component.core.AppContainer;
import app.track.AddressService;
import stubserver.StandInServer;
import stubserver.paths.WiringPaths;

/** Telemetry: in the started app, once the built-in config is loaded, an uncaught crash goes to the collector as a crash report of this device. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    @Test
    public void uncaughtCrashReachesTheCollectorOnceTheConfigIsLoaded() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        KwKibanaer kibanaer = (KwKibanaer) AppContainer.getInstance().getKibanaer();
        // Up to 50 polls of 100 ms, about five seconds, stopping early once filterSwitch() is
        // true; the assert below fails if the switch never turns on.
        for (int i = 0; i < 50 && !kibanaer.getKibanaFilter().filterSwitch(); i++) {
            Thread.sleep(100);
        }
        assertTrue(kibanaer.getKibanaFilter().filterSwitch());

        // The thread is new and never started, so the handler runs on the test thread itself and
        // the test carries on afterwards.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), new IllegalStateException("telemetry-crash"));
        JsonObject report = null;
        for (int i = 0; i < 50 && report == null; i++) {
            Thread.sleep(100);
            for (JsonObject candidate : WiringPaths.REPORTS) {
                if (candidate.toString().contains("telemetry-crash")) {
                    report = candidate;
                }
            }
        }
        // If no report matched within the five seconds, report is still null and this line throws
        // NullPointerException.
        assertEquals("nativecrashexception", report.get("logtype").getAsString());
        assertEquals(ServiceLocator.get(AddressService.class).getDeviceId(), report.get("deviceid").getAsString());
    }
}
