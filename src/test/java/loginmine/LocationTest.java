/*
 * Gives the platform LocationManager a GPS fix of 31.2, 121.5, opens the kwh5 page and has it call
 * startGps through the bridge, then reads what was kept. LocationManager2's cache must hold the
 * fix unchanged as its mars latitude and longitude. The AddressService string must hold it shifted
 * slightly. Teardown closes every launched screen.
 */
package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.ss.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.location.LocationInfo;
import app.location.LocationManager2;
import app.track.AddressService;
import start.StartRoutes;
import stubserver.StandInServer;

/** A web page asks for the position: the phone's fix is kept (as given and in the map's other datum) for the pages. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void close() {
        StartRoutes.closeAll();
    }

    @Test
    public void pageStartsLocatingAndTheFixIsKept() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Both location permissions, an enabled GPS provider and a last known fix are set up so
        // locating has a position to report.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        KidH5Activity web = (KidH5Activity) StartRoutes.launch(StartRoutes.intentFor(app, "kwh5",
                "key_web_url=" + System.getProperty("app.server") + "/h5/page.html"));
        KidH5Fragment page = (KidH5Fragment) web.getSupportFragmentManager().getFragments().get(0);
        page.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"startGps\","
                + "\"methodArgsTypes\":\"t,b\",\"parm\":[]}");
        ShadowLooper.idleMainLooper();

        // requestLocationOnlyCache reads only what was kept, so these values show the startGps
        // call stored the fix.
        LocationInfo kept = LocationManager2.getInstance().requestLocationOnlyCache();
        assertEquals("31.2", kept.getMarslatitude());
        assertEquals("121.5", kept.getMarslongitude());
        String saved = ServiceLocator.get(AddressService.class).getLocation();
        assertNotNull(saved);
        // The saved value is pipe-separated, with longitude at index 3 and latitude at index 4.
        // They must be about 121.5 + 0.0065 and 31.2 + 0.006, within 0.001.
        String[] parts = saved.split("\\|");
        assertEquals(121.5065, Double.parseDouble(parts[3]), 0.001);
        assertEquals(31.206, Double.parseDouble(parts[4]), 0.001);
    }
}
