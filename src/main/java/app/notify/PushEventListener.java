package app.notify;

import android.content.Context;

import com.quarinex.kidpush.model.PushMessage;

/**
 * Implemented by the app. PushManager forwards handleMessage here after it queues a click report.
 */
public interface PushEventListener {

    /**
     * 通知消息回调
     *
     * @param type          消息类型
     * @param context       上下文
     * @param message       消息内容
     */
    void handleMessage(int type, Context context, PushMessage message);

    /**
     * 透传消息回调
     * @param context       上下文
     * @param taskCode      消息id
     * @param messgae       消息内容
     */
    boolean shouldHandle(Context context, String taskCode, String messgae);
}
