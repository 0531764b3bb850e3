/*
 * Checks ShareDataRepository.loadScene against the in-process server. A scene with an $ENCODE(...)
 * part comes back with that part replaced by the service's short id, and a scene without one comes
 * back unchanged. blockingFirst waits for each stream's first value, so no looper driving is
 * needed.
 */
package share;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.share.ShareDataRepository;
import app.track.AddressService;
import corenet.FakeAddressService;
import stubserver.StandInServer;

/** A mini-program scene's $ENCODE(...) part is swapped for the code service's short id; a plain scene stays as it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneTest {

    @Test
    public void encodedPartBecomesTheServiceId() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(AddressService.class, FakeAddressService.create(app, "share-scene"));
        ShareDataRepository repository = new ShareDataRepository(app);
        String link = "https://w.shop.example/item/7.html?from=share";

        ShareEntity encoded = new ShareEntity();
        encoded.setScene("8000_$ENCODE(" + link + ")_$K$");
        // The expected id is the hex of the link's String.hashCode, as the "share-scene" setup
        // answers. The 8000_ prefix and the _$K$ suffix stay as they were.
        assertEquals("8000_" + Integer.toHexString(link.hashCode()) + "_$K$", repository.loadScene(encoded).blockingFirst());

        ShareEntity plain = new ShareEntity();
        plain.setScene("8000_7_$K$");
        assertEquals("8000_7_$K$", repository.loadScene(plain).blockingFirst());
    }
}
