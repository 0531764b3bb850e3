package wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.kibana2.KwKibanaer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.track.AddressService;
import corenet.FakeAddressService;
import stubserver.StandInServer;
import stubserver.paths.WiringPaths;

/** Telemetry: once the built-in config is loaded, a crash goes to the collector as a crash report of this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryTest {

    @Test
    public void crashReachesTheCollectorOnceTheConfigIsLoaded() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "telemetry-device"));
        KwKibanaer kibanaer = new KwKibanaer.Builder().application(app).debug(false).appName("MMZ_MALL")
                .deviceId("telemetry-device").traceUrlPath("trace").metricUrlPath("metric").build();
        for (int i = 0; i < 50 && !kibanaer.getKibanaFilter().filterSwitch(); i++) {
            Thread.sleep(100);
        }
        assertTrue(kibanaer.getKibanaFilter().filterSwitch());

        kibanaer.kwReportJavaCrash(new IllegalStateException("telemetry-crash"));
        JsonObject report = null;
        for (int i = 0; i < 50 && report == null; i++) {
            Thread.sleep(100);
            for (JsonObject candidate : WiringPaths.REPORTS) {
                if (candidate.toString().contains("telemetry-crash")) {
                    report = candidate;
                }
            }
        }
        assertEquals("nativecrashexception", report.get("logtype").getAsString());
        assertEquals("telemetry-device", report.get("deviceid").getAsString());
    }
}
