package com.quarinex.component.remindmsg.scrible;

/**
 * @Description : 订阅类型
 */
public interface KWScribleType {

    /**
     * Values are digit strings, so compare them with equals, not by identity.
     */
    String TYPE_COUPON = "1";  // 优惠券
    String TYPE_KILL = "2";  // 秒杀
    String TYPE_NOTIFY_GOOD = "3";  //到货提醒
    String TYPE_TEAM = "4"; //拼团
}
