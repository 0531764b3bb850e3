/*
 * Typed read and write helpers for ConfigManager: get and save pick the matching primitive getter
 * or putter from the reified type T, so callers write get<Int>(key) instead of naming the method.
 * getParcelable reads through the instance from getMmkvInstance(). Only Boolean, Int, Float,
 * Double, Long and String are handled by get and save; any other type fails at runtime.
 */
package cache2

import android.os.Parcelable

inline fun <reified T : Parcelable> ConfigManager.getParcelable(
    key: String, defaultValue: T? = null
): T? {
    // A null instance or a null decode both fall back to defaultValue.
    return getMmkvInstance()?.decodeParcelable(key, T::class.java, defaultValue) ?: defaultValue
}

inline fun <reified T : Any?> ConfigManager.get(
    key: String, defaultValue: T? = null
): T {
    // A defaultValue of the wrong type is ignored for the type's zero value, e.g. get<Int>("k",
    // "5") falls back to 0.
    return when (T::class) {
        Boolean::class -> {
            this.getBoolean(key, if (defaultValue is Boolean) defaultValue else false)
        }
        Int::class -> {
            this.getInt(key, if (defaultValue is Int) defaultValue else 0)
        }
        Float::class -> {
            this.getFloat(key, if (defaultValue is Float) defaultValue else 0f)
        }
        Double::class -> {
            this.getDouble(key, if (defaultValue is Double) defaultValue else 0.0)
        }
        Long::class -> {
            this.getLong(key, if (defaultValue is Long) defaultValue else 0L)
        }
        String::class -> {
            // A null from getString becomes "", so the String case never returns null.
            this.getString(key, if (defaultValue is String) defaultValue else "") ?: ""
        }
        else -> {
            throw IllegalArgumentException("${T::class.java} is not support")
        }
    } as T
}

inline fun <reified T : Any?> ConfigManager.save(
    key: String, value: T?
): Boolean {
    return when (T::class) {
        Boolean::class -> {
            // The cast throws if value is null, so save needs a non-null value of exactly type T.
            this.putBoolean(key, value as Boolean)
        }
        Int::class -> {
            this.putInt(key, value as Int)
        }
        Float::class -> {
            this.putFloat(key, value as Float)
        }
        Double::class -> {
            this.putDouble(key, value as Double)
        }
        Long::class -> {
            this.putLong(key, value as Long)
        }
        String::class -> {
            this.putString(key, value as String)
        }
        else -> {
            throw IllegalArgumentException("${T::class.java} is not support")
        }
    }
}
