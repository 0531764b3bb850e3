/*
 * String codes for a push's jump type, compared with PushMessage.getJumpType by the push handlers.
 * The legacy handler names only 200010, 200040, 300021 and 300022 and sends every other code to
 * its default branch.
 */
package com.quarinex.ss.ui.push;

/**
 * Interface fields are implicitly public static final compile-time constants, which is what lets
 * them serve as switch case labels.
 */
public interface PushTypeCodes {

    String TYPE_200010 = "200010";// 跳转到客户端首页
    String TYPE_200020 = "200020";
    String TYPE_200030 = "200030";
    String TYPE_200040 = "200040";// 跳转到H5页面，并支持分享
    String TYPE_200050 = "200050";
    String TYPE_200060 = "200060";
    String TYPE_200070 = "200070";
    String TYPE_200080 = "200080";
    String TYPE_300010 = "300010";
    String TYPE_300020 = "300020";
    String TYPE_300021 = "300021";// 跳转到消息中转页面
    String TYPE_300022 = "300022";
    String TYPE_300023 = "300023";
    String TYPE_400030 = "400030";
    String TYPE_400020 = "400020";
    String TYPE_400050 = "400050";
    String TYPE_400060 = "400060";
    String TYPE_400040 = "400040";
}
