/*
 * Starts the in-process server, initialises ConfigManager and registers an address service for
 * device-7, then builds an ABSelector and compares its answers before and after a query.
 * queryABConfig is a Kotlin suspend function, so the test calls it through runBlocking. Scene
 * answers are checked against the version code in each returned model rather than against fixed
 * values.
 */
package corenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.function.ab.ABModel;
import com.quarinex.component.function.ab.IABSelector;
import com.quarinex.component.function.abtest.ABSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.track.AddressService;
import cache2.ConfigManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StandInServer;

/** The A/B selector asks the stand-in server for the device's buckets and answers scenes from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbTestTest {

    @Test
    public void scenesFollowTheBucketsTheServerGives() throws Exception {
        StandInServer.startInProcess();
        ConfigManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        ServiceLocator.register(AddressService.class, FakeAddressService.create(RuntimeEnvironment.getApplication(), "device-7"));
        IABSelector selector = new ABSelector.Builder().build();
        // Before any query the selector holds no buckets, so the scene reads false.
        assertEquals("nothing asked yet", false, selector.sceneSelector(IABSelector.SCENE_STORE_HOME_PAGE));

        // The lambda takes the continuation that runBlocking supplies and passes it to the suspend
        // function; the test thread blocks until the query completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> selector.queryABConfig(continuation));

        ABModel store = selector.sceneABModelSelector(IABSelector.SCENE_STORE_HOME_PAGE);
        assertNotNull(store);
        // The store scene's boolean is true exactly when its bucket's version code is
        // storeNewHomePage.
        assertEquals("storeNewHomePage".equals(store.getContent().getVersionCode()), selector.sceneSelector(IABSelector.SCENE_STORE_HOME_PAGE));
        ABModel recall = selector.sceneABModelSelector(IABSelector.SCENE_YUNYUASERECALL);
        // The recall scene compares against "new"; recall is not null-checked, so a missing model
        // fails with an exception.
        assertEquals("new".equals(recall.getContent().getVersionCode()), selector.sceneSelector(IABSelector.SCENE_YUNYUASERECALL));
        assertNull("a scene the server does not run", selector.sceneABModelSelector("unknownScene"));
    }
}
