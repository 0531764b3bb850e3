/*
 * A RespModel whose data is a primitive int, so an absent count reads as 0.
 */
package com.quarinex.kwmoduleopenness.notice.model;

import com.quarinex.component.base.RespModel;

public class OpenNoticeUnReadCountResponse extends RespModel {
    /** 未读消息总数 */
    private int data;

    public int getData() {
        return data;
    }
}
