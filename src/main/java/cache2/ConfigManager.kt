/*
 * Keeps app settings in a private SharedPreferences file named kw_config; Parcelables go to MMKV,
 * and other objects are stored as JSON strings built by Gson. init must run before any read or
 * write, because prefs is lateinit and the getters and setters go through it. MMKV is started
 * lazily on the first Parcelable write or remove, and the result is remembered. The CacheKey,
 * CacheItem and LongAction overloads map a model's key and default onto the String, Boolean and
 * Long paths.
 */
package cache2

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import model.CacheItem
import model.CacheKey
import model.LongAction

/**
 * The app's one key/value store, over SharedPreferences. [init] runs from Application.attachBaseContext.
 * Parcelables go to MMKV where its native library loads ([getMmkvInstance] is null elsewhere).
 */
object ConfigManager {

    /** The same store, under the name the callers use for it. */
    @JvmField
    val SharedPrefs: ConfigManager = this

    private const val PREFS_NAME = "kw_config"

    private lateinit var prefs: SharedPreferences
    private var appContext: Context? = null
    private var mmkv: MMKV? = null
    private var mmkvTried = false

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        prefs = (appContext as Context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getInstance(): ConfigManager = this

    @JvmStatic
    fun getMmkvInstance(): MMKV? {
        // Only the first call tries to start MMKV. If initialize or defaultMMKV throws, for
        // example when the native library cannot load, null is cached and later calls skip the
        // attempt.
        if (!mmkvTried) {
            mmkvTried = true
            mmkv = try {
                MMKV.initialize(appContext)
                MMKV.defaultMMKV()
            } catch (e: Throwable) {
                null
            }
        }
        return mmkv
    }

    /** Stores a String, Boolean, Int, Long, Float, Double, Set of Strings or Parcelable; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        // One editor holds the change. A Double is stored as its raw long bits, which getDouble
        // turns back into a Double. The Parcelable branch returns early because it writes to MMKV,
        // not to this editor. An unsupported type throws before apply.
        val editor = prefs.edit()
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            is Parcelable -> {
                putParcelable(key, value)
                return
            }
            else -> throw IllegalArgumentException("${value.javaClass} is not supported")
        }
        editor.apply()
    }

    /** The stored value, or [def] when the key is absent or holds another type. */
    @JvmStatic
    fun <T> get(key: String, def: T?): T {
        // Reads through prefs.all, so the stored type is compared with def's boxed class. get("k",
        // 5) on a stored 5 returns 5, but on a stored "5" it returns the default 5 instead of
        // throwing. A null def skips the check and returns whatever is stored, cast unchecked.
        val value = prefs.all[key]
        @Suppress("UNCHECKED_CAST")
        return (if (value == null || (def != null && def!!::class.javaObjectType != value.javaClass)) def else value) as T
    }

    @JvmStatic
    fun getString(key: String, vararg def: String?): String? {
        // Only the first vararg is used as the default. getString(key) with no default returns
        // null for a missing key, and a key holding a non-String also returns the default.
        val fallback = def.firstOrNull()
        return try {
            prefs.getString(key, fallback)
        } catch (e: ClassCastException) {
            fallback
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = get(key, def)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = get(key, def)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, def: Long = 0L): Long = get(key, def)

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, def: Float = 0f): Float = get(key, def)

    /**
     * Reverses putDouble by reading the key's long as raw bits, so 1.5 written and read back gives
     * 1.5. A missing key returns def without reading the long.
     */
    @JvmStatic
    @JvmOverloads
    fun getDouble(key: String, def: Double = 0.0): Double =
        if (prefs.contains(key)) java.lang.Double.longBitsToDouble(getLong(key)) else def

    @JvmStatic
    @JvmOverloads
    fun getStringSet(key: String, def: Set<String>? = null): Set<String>? = prefs.getStringSet(key, def)

    @JvmStatic
    fun putString(key: String, value: String?): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putInt(key: String, value: Int): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putFloat(key: String, value: Float): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putDouble(key: String, value: Double): Boolean {
        put(key, value)
        return true
    }

    @JvmStatic
    fun putParcelable(key: String, value: Parcelable?) {
        // With no MMKV, the write or removal is skipped, so a Parcelable is kept only where the
        // native library loaded.
        val store = getMmkvInstance() ?: return
        if (value == null) store.removeValueForKey(key) else store.encode(key, value)
    }

    @JvmStatic
    fun remove(key: String) {
        // Clears the key in both stores, since a Parcelable lives in MMKV and other values live in
        // prefs.
        prefs.edit().remove(key).apply()
        getMmkvInstance()?.removeValueForKey(key)
    }

    /** Keeps [value] as JSON; null removes it. */
    @JvmStatic
    fun setCache(key: String, value: Any?) = put(key, value?.let { Gson().toJson(it) })

    /**
     * A missing key or any Gson parse failure returns null.
     */
    @JvmStatic
    fun <T> getCache(key: String, cls: Class<T>): T? =
        getString(key)?.let { try { Gson().fromJson(it, cls) } catch (e: Exception) { null } }

    fun put(key: CacheKey) = put(key.key, key.value)

    fun put(item: CacheItem) = put(item.key, item.value)

    fun put(action: LongAction) = put(action.key, action.value)

    operator fun get(key: CacheKey): String? = getString(key.key, key.value)

    operator fun get(item: CacheItem): Boolean = getBoolean(item.key, item.value)

    operator fun get(action: LongAction): Long = getLong(action.key, action.value)
}
