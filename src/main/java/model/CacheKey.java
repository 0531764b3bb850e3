package model;

/**
 * A String entry of the key/value store (cache2.ConfigManager): the key, and the value to store or
 * the default to read.
 */
public class CacheKey {
    public final String key;
    public final String value;

    public CacheKey(String key) {
        this(key, null);
    }

    public CacheKey(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
