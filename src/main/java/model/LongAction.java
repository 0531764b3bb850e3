package model;

/**
 * A Long entry of the key/value store (cache2.ConfigManager): the key, and the value to store or the
 * default to read.
 */
public class LongAction {
    public final String key;
    public final long value;

    public LongAction(String key) {
        this(key, 0L);
    }

    public LongAction(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
