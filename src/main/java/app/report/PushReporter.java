/*
 * Sends device and user registration reports and push-click reports through KwPushApiService,
 * filling a missing token from PushTokenHelper for the given token type. reportUserInfo keeps the
 * last reported values in static fields and skips a call whose values all match them; these fields
 * are process-wide state with no synchronization.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.util.AppLogger;

import token.PushTokenHelper;

public class PushReporter {

    private static String lastCustomerId;
    private static String lastDeviceType;
    private static String lastAppName;
    private static String lastProToken;
    private static String lastThirdToken;
    private static int lastProTokenType;
    private static String lastDeviceToken;


    public static void reportUserInfo(Context context, String customerId, String deviceType, String appName, String proToken, String thirdToken, String devicesToken, int proTokenType) {
        String token = thirdToken;
        // An empty or null third-party token falls back to the stored token for proTokenType; that
        // resolved value is compared, cached and sent as the voip token.
        if (TextUtils.isEmpty(thirdToken)) {
            token = PushTokenHelper.getToken(context, proTokenType);
        }

        boolean e = TextUtils.equals(lastCustomerId, customerId)
                && TextUtils.equals(lastDeviceType, deviceType)
                && TextUtils.equals(lastAppName, appName)
                && TextUtils.equals(lastProToken, proToken)
                && TextUtils.equals(lastThirdToken, token)
                && TextUtils.equals(lastDeviceToken, devicesToken)
                && lastProTokenType == proTokenType;
        if (e) {
            AppLogger.info("ppppppppppppppppcall:重复上报，忽略！");
            return;
        } else {
            // The cache is updated before the request is sent, and the request passes a null
            // callback, so an identical later call is skipped even if this one failed.
            lastCustomerId = customerId;
            lastDeviceType = deviceType;
            lastAppName = appName;
            lastProToken = proToken;
            lastThirdToken = token;
            lastProTokenType = proTokenType;
            lastDeviceToken = devicesToken;
        }

        // reportDeviceUserInfo posts the fields form-encoded and adds proToken, the token type and
        // the voip token only when proToken is non-empty.
        KwPushApiService.getInstance().reportDeviceUserInfo(devicesToken, customerId, deviceType, appName, proToken, token, proTokenType, null);
    }

    public static void reportPushClick(Context context, String taskCode, String token, int channel, int proTokenType) {
        String finalToken = token;
        // Click reports resolve the token the same way but are never deduplicated.
        if (TextUtils.isEmpty(token)) {
            finalToken = PushTokenHelper.getToken(context, proTokenType);
        }
        KwPushApiService.getInstance().clickPush(finalToken, taskCode, channel, null);

    }

}
