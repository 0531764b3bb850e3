/*
 * Reports a crash sent from Flutter over a method channel: it logs the exception and stack, posts
 * them to Bugly as one caught Throwable, and answers the call with null.
 */
package crash;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import flutter.handler.IFlutterMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

/** Flutter crash reports sent as method calls (the method-channel form of FlutterCrashMessageHandler). */
public final class FlutterCrashHandler implements IFlutterMethodHandler {

    @Override
    public boolean onMethodCall(Context context, String methodName, JSONObject params, MethodChannel.Result result) {
        // Without an exception field the call is declined and result is left unanswered.
        if (params == null || !params.has("exception")) {
            return false;
        }
        String exception = params.optString("exception");
        // A missing stack becomes an empty string.
        String stack = params.optString("stack");
        Log.e("flutter", "flutter-exception=" + exception);
        Log.e("flutter", "flutter-stack=" + stack);
        CrashReport.postCatchedException(new Throwable(exception + "\n" + stack));
        result.success(null);
        return true;
    }
}
