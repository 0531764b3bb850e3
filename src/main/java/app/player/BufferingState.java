package app.player;

/**
 * <li>当前的 缓冲状态</li>
 */
public enum BufferingState {
    /**
     * 开始缓冲
     */
    BUFFERING_START,

    /**
     * 结束缓冲
     */
    BUFFERING_END
}
