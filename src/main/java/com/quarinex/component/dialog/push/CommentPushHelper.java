/*
 * The notification-prompt helper for this scene; it records its show time under COMMENT_PUSH_TIME.
 */
package com.quarinex.component.dialog.push;

/**
 * push 设置助手（评论）
 */
public final class CommentPushHelper extends PushHelper {
    public CommentPushHelper() {
        super(PushConstants.COMMENT_PUSH_TIME);
    }
}
