/*
 * Handles a Flutter crash message: reads exception and stack from params, logs both under the
 * flutter tag, reports them to CrashReport as one caught Throwable, then replies null and returns
 * true.
 */
package flutter.crash;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import flutter.handler.IFlutterMessageHandler;

import io.flutter.plugin.common.BasicMessageChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description flutter crash信息上传
 */
public final class FlutterCrashMessageHandler implements IFlutterMessageHandler {

    @Override
    public boolean onMessage(Context context, String code, JSONObject params, BasicMessageChannel.Reply<?> reply) throws JSONException {
        // getString throws JSONException for an absent key; null params instead put the text null
        // into the report.
        String exception = params == null ? null : params.getString("exception");
        String stack = params == null ? null : params.getString("stack");
        Log.e("flutter", "flutter-exception=" + exception);
        Log.e("flutter", "flutter-stack=" + stack);
        CrashReport.postCatchedException(new Throwable(exception + "\n" + stack));
        if (reply != null) reply.reply(null);
        return true;
    }
}
