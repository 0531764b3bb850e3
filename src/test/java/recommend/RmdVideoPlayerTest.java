/*
 * Robolectric tests of KwRmdVideoSharePlayerManager's static playback calls, driven by proxy cards
 * instead of real views. Each test first registers an AddressService for a device id through
 * ServiceLocator. The first test binds the manager's facade to a hand-made lifecycle owner and
 * plays a card. It expects the url to be cached and playing, and then to stop playing when that
 * lifecycle alone moves to paused. The second test passes a card with a null url through play and
 * removal and only expects neither call to throw.
 */
package recommend;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager;
import com.quarinex.component.recommend.util.videomanager.RmdShareVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import app.track.AddressService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The feed's shared video player: plays the listed video, pauses it when the screen pauses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RmdVideoPlayerTest {

    @Test
    public void playsTheVisibleVideoAndPausesWithTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Registered before any playback call, in both tests.
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(app, "device-5"));
        String url = "https://video.shop.example/sku/100103.mp4";
        RmdShareVideoListener card = card(url, true);
        // LifecycleRegistry needs its owner when it is built, but the owner must return the
        // registry. The one-element array breaks the cycle: the lambda reads the slot each time it
        // is called, after the registry is stored there.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner screen = () -> registry[0];
        LifecycleRegistry lifecycle = registry[0] = new LifecycleRegistry(screen);
        // ON_RESUME moves the registry from its initial state up to resumed, so the later ON_PAUSE
        // is a real transition out of resumed.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // The facade is bound after resuming, so it starts out observing a resumed screen.
        KwRmdVideoSharePlayerManager.facade.rebindLifecycle(screen);

        KwRmdVideoSharePlayerManager.playRmdVideo(new RmdShareVideoListener[]{card});
        // Both checks run right after the call, with no looper idling in between.
        assertTrue(KwRmdVideoSharePlayerManager.cachedRmdVideo(url));
        assertTrue(KwRmdVideoSharePlayerManager.isVideoPlaying(url));

        // Only the lifecycle changes here; no manager call is made, so the pause must reach
        // playback through the bound lifecycle.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertFalse(KwRmdVideoSharePlayerManager.isVideoPlaying(url));
    }

    @Test
    public void aCardWithoutAVideoUrlDoesNotCrashPlayback() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(app, "device-5"));
        RmdShareVideoListener card = card(null, false);
        // must not throw
        KwRmdVideoSharePlayerManager.playRmdVideo(new RmdShareVideoListener[]{card});
        // Removal with a single empty url runs after the null-url play; neither step may throw.
        KwRmdVideoSharePlayerManager.facade.collectToRemovePlayer(new String[]{""});
    }

    /** A feed card with this video url that answers autoPlay, canPassiveRelease and isVideoFullScreen with play. */
    private static RmdShareVideoListener card(String url, boolean play) {
        // The dynamic proxy answers only the method names listed below; any other method returns
        // null. For a primitive return type, Proxy turns that null into a NullPointerException, so
        // the manager may only call the listed boolean methods.
        return (RmdShareVideoListener) Proxy.newProxyInstance(RmdVideoPlayerTest.class.getClassLoader(),
                new Class<?>[]{RmdShareVideoListener.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getVideoUrl":
                            return url;
                        case "autoPlay":
                        case "canPassiveRelease":
                        case "isVideoFullScreen":
                            return play;
                        // equals and hashCode use identity, so the proxy behaves correctly as a
                        // map or set key. Without these cases they would return null and fail when
                        // unboxed.
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return null;
                    }
                });
    }
}
