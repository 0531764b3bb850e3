/*
 * Builds chat page URLs for product, order and service entry points and opens them through the
 * router. Each public method fills a query string template with a fixed pageSource value and its
 * own identifiers, then passes the string to openChatUrl. That shared helper may append a cmd
 * parameter, based on a stored switch, before calling RouterLauncher.openUrl, so every entry point
 * gets the same treatment.
 */
package app.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.ss.util.StringFormatUtils;
import com.quarinex.ss.util.AppPreferences;

import com.quarinex.component.router.RouterLauncher;

import java.util.Locale;

public class ImChatLauncher {

    // The trailing parameters are not part of the chat URL.
    public static void openProductChat(Context context, String brandId, String category, String shopId, String skuId, String entityId, String targetId, String extraText, int extraType, String extraValue, int extraFlag) {
        // String.format renders a null argument as the text "null", so a null id appears literally
        // in the query; none of these values are URL-encoded.
        String url = String.format(Locale.CHINA, "http://im.chat.example/r.html?pageSource=%s&brandId=%s&categoryId=%s&shopId=%s&skuId=%s&entityId=%s&targetId=%s&appCode=YOUR_APP_CODE", "0201", brandId, category, shopId, skuId, entityId, targetId);
        openChatUrl(context, url);
    }

    public static void openProductChatWithText(Context context, String brandId, String category, String shopId, String skuId, String entityId, String targetId, String sendText) {
        // Only sendText goes through Uri.encode, so spaces, ampersands or equals signs in the
        // message cannot split the query string.
        String url = String.format(Locale.CHINA, "http://im.chat.example/r.html?pageSource=%s&brandId=%s&categoryId=%s&shopId=%s&skuId=%s&entityId=%s&targetId=%s&sendText=%s&appCode=YOUR_APP_CODE"
                , "0201", brandId, category, shopId, skuId, entityId, targetId, Uri.encode(sendText));
        openChatUrl(context, url);
    }

    public static void openOrderChat(Context context, String orderNo, String shopId, String skuId, String isNotOld, String goodName, boolean isBetter, boolean isYouzhi) {
        // Here the caller's shopId and isNotOld are discarded; because isNotOld becomes empty,
        // targetId below falls back to shopId, giving "3".
        if (isYouzhi) {
            shopId = "3";
            isNotOld = "";
        } else {
            // If either value is "30", both are forced to "30", so shopId and targetId end up
            // equal.
            if (TextUtils.equals(shopId, "30") || TextUtils.equals(isNotOld, "30")) {
                shopId = "30";
                isNotOld = "30";
            }
        }
        String url;
        if (isBetter) {
            // targetId is isNotOld when non-empty, else shopId; for example shopId "12" with
            // isNotOld "" gives targetId=12. The isBetter branch also appends goodName as
            // skuIdList, unencoded.
            url = String.format(Locale.CHINA, "http://im.chat.example/r.html?pageSource=%s&orderId=%s&shopId=%s&skuId=%s&targetId=%s&appCode=YOUR_APP_CODE&skuIdList=%s", "0202", orderNo, shopId, skuId, TextUtils.isEmpty(isNotOld) ? shopId : isNotOld, goodName);
        } else {
            url = String.format(Locale.CHINA, "http://im.chat.example/r.html?pageSource=%s&orderId=%s&shopId=%s&skuId=%s&targetId=%s&appCode=YOUR_APP_CODE", "0202", orderNo, shopId, skuId, TextUtils.isEmpty(isNotOld) ? shopId : isNotOld);
        }
        openChatUrl(context, url);
    }

    public static void openServiceChat(Context context) {
        String url = String.format(Locale.CHINA, "http://im.chat.example/r.html?pageSource=%s&appCode=YOUR_APP_CODE", "020302");
        openChatUrl(context, url);
    }

    private static void openChatUrl(Context context, String url) {
        // The cmd parameter is added only when the stored switch equals exactly "2";
        // TextUtils.equals also accepts a null switch value.
        if (TextUtils.equals(AppPreferences.getKtalkSwitch(), "2")) {
            url = StringFormatUtils.appendUrlParam(url, "cmd", "imktalk");
        }
        RouterLauncher.openUrl(context, url);
    }

}
