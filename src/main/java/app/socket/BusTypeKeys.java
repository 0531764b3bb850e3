package app.socket;

/**
 * 记录跟业务有关的常量
 */

public class BusTypeKeys {

    /**
     * 业务类型键
     */
    public static String busType = "busType";
}
