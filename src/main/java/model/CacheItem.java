package model;

/**
 * A Boolean entry of the key/value store (cache2.ConfigManager).
 */
public class CacheItem {
    public final String key;
    public final boolean value;

    public CacheItem(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
