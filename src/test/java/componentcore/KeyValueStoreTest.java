/*
 * Checks ConfigManager as a key/value store. It covers typed puts and gets by name, and CacheKey
 * and LongAction objects that carry their own key. It also checks the defaults returned for
 * absent, wrong-typed, nulled and removed keys, and that a string stays readable through
 * SharedPrefs after init runs again. init is called before every test, so each one starts from a
 * store bound to the current application.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cache2.ConfigManager;
import model.CacheKey;
import model.LongAction;

/** The one key/value store behind every name: typed values, key objects, defaults, removal, a fresh instance reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyValueStoreTest {

    @Before
    public void init() {
        ConfigManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesTypedValuesAndKeyObjects() {
        ConfigManager.put("flag", true);
        ConfigManager.put("count", 3);
        ConfigManager.put("when", 42L);
        // Written with a key and a value, and read back below by a CacheKey built from the key
        // alone.
        ConfigManager.getInstance().put(new CacheKey("home_dialog_cache_key", "2026-12-15"));
        // Same pattern as CacheKey: stored with a key and a long, and read back by a LongAction
        // carrying only the key.
        ConfigManager.getInstance().put(new LongAction("period", 60_000L));

        assertTrue(ConfigManager.getBoolean("flag", false));
        assertEquals(3, ConfigManager.getInt("count", 0));
        // The cast unboxes the result of get, so assertEquals compares two longs rather than two
        // objects.
        assertEquals(42L, (long) ConfigManager.get("when", 0L));
        assertEquals("2026-12-15", ConfigManager.getInstance().get(new CacheKey("home_dialog_cache_key")));
        assertEquals(60_000L, ConfigManager.getInstance().get(new LongAction("period")));
        // the consent flag as the app's start reads it
        ConfigManager.SharedPrefs.putString("key_has_agree_policy_20211214_v1", "1");
        // Running init again before the read shows the string is still there for a fresh instance.
        ConfigManager.init(RuntimeEnvironment.getApplication());
        // The cast selects the String overload of getString for a null default.
        assertEquals("1", ConfigManager.SharedPrefs.getString("key_has_agree_policy_20211214_v1", (String) null));
    }

    @Test
    public void absentWrongTypedAndRemovedKeysGiveTheDefault() {
        assertEquals("fallback", ConfigManager.getString("missing", "fallback"));
        ConfigManager.put("text", "abc");
        // A stored string read as a boolean gives the default instead of throwing.
        assertFalse(ConfigManager.getBoolean("text", false));
        // Putting null under a key and then reading it without a default gives null.
        ConfigManager.put("text", null);
        assertNull(ConfigManager.getString("text"));
        ConfigManager.put("gone", 1);
        ConfigManager.remove("gone");
        assertEquals(7, ConfigManager.getInt("gone", 7));
    }
}
