package com.quarinex.component.remindmsg.scrible;

/**
 * @Description : 订阅状态
 */
public interface KWScribleState {

    /**
     * Zero is the int default, so an unset state field reads as unknown.
     */
    int TYPE_DEFAULT = 0; // 未知状态
    int TYPE_SCRIBLEED = 1;  //已订阅
    int TYPE_UN_SCRIBLEED = 2;  //未订阅
}
