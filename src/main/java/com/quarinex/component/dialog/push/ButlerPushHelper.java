/*
 * The notification-prompt helper for this scene; it records its show time under BUTLER_PUSH_TIME.
 */
package com.quarinex.component.dialog.push;

/**
 * push 设置助手（育儿管家）
 */
public final class ButlerPushHelper extends PushHelper {
    public ButlerPushHelper() {
        super(PushConstants.BUTLER_PUSH_TIME);
    }
}
