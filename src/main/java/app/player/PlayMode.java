package app.player;

/**
 * <li>播放模式</li>
 * <p><pre>
 * {@link PlayMode#NORMAL}: 普通模式
 * {@link PlayMode#LOOP}: 列表循环
 * {@link PlayMode#SHUFFLE}: 随机播放
 * {@link PlayMode#SINGLE}: 单曲循环
 * </pre>
 *
 */
public enum PlayMode {

    /**
     * 普通模式
     */
    NORMAL(0),

    /**
     * 列表循环
     */
    LOOP(1),

    /**
     * 随机播放
     */
    SHUFFLE(2),

    /**
     * 单曲循环
     */
    SINGLE(3);

    /**
     * Numeric code read back by fromValue. The two must change together.
     */
    private int value;

    PlayMode(int value) {
        this.value = value;
    }

    /**
     * Inverse of getValue. Any value outside 1..3, including 0 and negatives, yields NORMAL, so
     * this never returns null.
     */
    public static PlayMode fromValue(int value) {
        switch (value) {
            case 1:
                return LOOP;
            case 2:
                return SHUFFLE;
            case 3:
                return SINGLE;
            default:
                return NORMAL;
        }
    }

    public int getValue() {
        return value;
    }

}
