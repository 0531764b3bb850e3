/*
 * Checks two services. The first is AppKVStore, which saves and reads back strings and objects by
 * file name and key. The second is PermissionUtils, which either runs a request's action or sends
 * it to the denial callback. The store test registers an AddressService before it touches the
 * store. The permission test grants CAMERA on the application's shadow so the first request
 * succeeds at once. It then marks RECORD_AUDIO through setPermissionState so the second request
 * reaches the denial callback without the system being asked. Both callbacks are posted, so each
 * assertion follows a main-looper idle.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.base.exts.PermissionExtsKt;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.util.cache.AppKVStore;
import com.haiziwang.base.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.track.AddressService;
import cache2.ConfigManager;

/** The Room store keeps strings and objects per file and key; a granted permission runs the request's action, one denied for good goes to the denial path without asking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresAndPermissionsTest {

    /**
     * A public nested class with one public field and the default constructor: the shape
     * saveObject and getObject round-trip in the store test.
     */
    public static class Item {
        public String name;
    }

    @Test
    public void roomStoreSavesAndReadsBack() {
        Context app = RuntimeEnvironment.getApplication();
        // Registers the AddressService built by corenet.FakeAddressService with "device-9" before
        // the first store call.
        ServiceLocator.register(AddressService.class, corenet.FakeAddressService.create(app, "device-9"));
        // The trailing false is the same on every save and read here, so each read looks where the
        // matching write went.
        assertTrue(AppKVStore.saveString("drafts", "title", "春季新品", false));
        assertEquals("春季新品", AppKVStore.getString("drafts", "title", false));
        Item item = new Item();
        item.name = "奶粉";
        assertTrue(AppKVStore.saveObject("drafts", "item", item, false));
        // The object read back is a new Item rebuilt from the stored data; only its name field is
        // compared.
        assertEquals("奶粉", AppKVStore.getObject("drafts", "item", Item.class, false).name);
        // A key never saved in that file reads as null.
        assertEquals(null, AppKVStore.getString("drafts", "absent", false));
    }

    @Test
    public void grantedRunsTheActionDeniedForGoodGoesToDenial() {
        // ConfigManager is initialised before the first permission request is made.
        ConfigManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting CAMERA on the application's shadow means the request finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> events = new ArrayList<>();
        PermissionUtils.requestPermissions(page, new PermissionType[]{PermissionType.CAMERA}, () -> {
            events.add("granted");
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        // The granted callback appears only after the looper idles, so it is posted to the main
        // thread rather than called inline.
        assertEquals("[granted]", events.toString());

        // Records RECORD_AUDIO with state true, the case the class comment calls denied for good.
        PermissionExtsKt.setPermissionState(Manifest.permission.RECORD_AUDIO, true);
        // This overload takes a boolean, a granted callback and a denied callback; the denied one
        // receives the permission name and a rationale flag.
        PermissionUtils.requestPermissions(page, new PermissionType[]{PermissionType.MICROPHONE}, false,
                () -> { events.add("granted2"); return kotlin.Unit.INSTANCE; },
                (permission, rationale) -> { events.add("denied " + permission + " " + rationale); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        // Only the denial ran, with the permission's full name and rationale false; "granted2" was
        // never added.
        assertEquals("[granted, denied android.permission.RECORD_AUDIO false]", events.toString());
        // No permission request reached the activity, so the user was never asked.
        assertFalse(shadowOf(page).getLastRequestedPermission() != null);
    }
}
