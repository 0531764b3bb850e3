/*
 * Login helpers, all static and stateless: a phone-number pattern check, a meters-to-kilometers
 * label, starting the WeChat authorization request, opening fixed agreement pages through the app
 * router, and choosing where to send the user after login. URLs and switches are read from
 * ConfigManager on each call. onLoginComplete uses shouldShowPreferLabel, buildAuthGuideUrl and
 * getAuthType to pick between opening a URL and opening the "kwbabyhome" route. Most routing
 * failures are caught and printed rather than thrown.
 */
package app.login.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.component.core.AppContainer;
import app.track.AddressService;
import cache2.ConfigManager;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.R;
import com.quarinex.component.eventbus.BabyCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.router.BundleConvertible;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.util.KwCommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Objects;

/**
 * Login helpers. Stored URLs and flags are read from ConfigManager on every call and are not
 * cached here.
 */
public class LoginUtils {
    /**
     * Returns false for null or empty input without running the regex.
     */
    public static boolean isPhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // matches() must cover the whole string, so only 11-digit strings that start with 1
            // pass: "13800000000" is true, "1380000000" and "138000000001" are false.
            return str.matches("^1[0-9]{10}");
        }
    }

    /**
     * Returns null for empty or non-integer input such as "12.5". Otherwise the value is kept in
     * meters below 1000 and shown in kilometers with one decimal place from 1000 up.
     */
    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return null;
        }

        int tmp;

        try {
            tmp = Integer.parseInt(distance);
        } catch (Exception e) {
            return null;
        }

        // Negative integers also take this branch, so "-5" gives "-5m".
        if (tmp < 1000) {
            return distance + "m";
        } else {
            BigDecimal bigDecimal = new BigDecimal(distance);
            tmp = 1000;
            BigDecimal tmpDecimal = new BigDecimal(tmp);

            // Dividing by 1000 always terminates, so divide() without a MathContext cannot throw
            // here. For example, "1250" gives 1.25, which rounds half-up to 1.3 and formats as
            // "1.3km". "2000" gives 2.0, which NumberFormat prints as "2km" in the device locale's
            // style.
            double number = bigDecimal.divide(tmpDecimal).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return NumberFormat.getInstance().format(number) + "km";

        }
    }

    /**
     * Starts WeChat login and returns at once. The authorization result is delivered
     * asynchronously by the SDK, not returned here. Shows a toast and sends nothing when WeChat is
     * not installed.
     */
    public static void loginWithWeChat(Context context) {
        String wxappid;
        try {
            wxappid = ServiceLocator.getService(AddressService.class).getThirdAccount().getWxAppid();
        } catch (Exception e) {
            // Any failure while reading the app id through the service chain, including a null
            // link in it, becomes a KidException for the caller.
            throw new KidException("wxappid == null");
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxappid, true);
        // The app is registered before the install check, so registration happens even when the
        // method then stops at the toast.
        api.registerApp(wxappid);
        if (!api.isWXAppInstalled()) {
            KwCommonUtils.showToast(context, R.string.login_no_wx_app);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.quarinex.ss";
        api.sendReq(req);
    }

    /**
     * Opens the agreement page in the "kwh5" web route. Router errors are printed and swallowed,
     * so callers get no failure signal. The two methods below follow the same pattern with other
     * fixed pages.
     */
    public static void openUserAgreement(Context context) {
        try {
            String mUrl = "https://passport.shop.example/agreementMMZ?cmd=share&sharetype=0&version=v1";
            BundleConvertible bundle = new WebParam()
                    .setUrl(mUrl);

            AppContainer
                    .getInstance()
                    .getRouter()
                    .kwOpenRouter(context, "kwh5", bundle.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void openPrivacyPolicy(Context context) {
        try {
            String mUrl = "https://passport.shop.example/privacyProtectionMMZ?cmd=share&sharetype=0&version=v1";
            BundleConvertible bundle = new WebParam()
                    .setUrl(mUrl);

            AppContainer
                    .getInstance()
                    .getRouter()
                    .kwOpenRouter(context, "kwh5", bundle.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void openChildService(Context context) {
        try {
            String mUrl = "https://passport.shop.example/childService?cmd=share&sharetype=0&version=v1";
            BundleConvertible bundle = new WebParam()
                    .setUrl(mUrl);

            AppContainer
                    .getInstance()
                    .getRouter()
                    .kwOpenRouter(context, "kwh5", bundle.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Thin pass-through to RouterLauncher, used by onLoginComplete for config-supplied URLs.
     */
    public static void openUrl(Context context, String url) {
        RouterLauncher.openUrl(context, url);
    }


    /**
     * Returns null when "key_auth_member_url" is unset or empty. A non-empty authStore is appended
     * as a query parameter after any parameters already present.
     */
    public static String buildAuthMemberUrl(String authStore) {
        String key = ConfigManager.getString("key_auth_member_url", "");
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (!TextUtils.isEmpty(authStore)) {
            try {
                Uri uri = Uri.parse(key);
                // If parsing or building throws, the catch leaves key as the unmodified config
                // value, so the method still returns a URL, just without authStore.
                key = uri.buildUpon().appendQueryParameter("authStore", authStore).build().toString();
            } catch (Exception e) {
            }
        }

        return key;
    }


    /**
     * Returns 0 when the container or its auth account is missing. Callers compare the result with
     * 1 to treat the user as already complete.
     */
    private static int getAuthType() {
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getAuthAccount() != null) {
            return AppContainer.getInstance().getAuthAccount().getType();
        }
        return 0;
    }

    /**
     * When the profile is complete or the auth type is 1, opens either the prefer-label page or
     * the auth guide URL and then posts a first-login event. Otherwise opens the "kwbabyhome"
     * route with registration extras. Every exception is caught and printed.
     */
    public static void onLoginComplete(Context context, boolean isComplete, String shareKey, String authStore, boolean bind, String preferLabelResponse) {
        try {
            String preferLabelUrl = ConfigManager.getString("key_prefer_label_url", "");
            if (isComplete || getAuthType() == 1) {
                if (shouldShowPreferLabel(preferLabelResponse)) {
                    // shouldShowPreferLabel already required this config URL to be non-empty, so
                    // an empty URL is never opened here.
                    openUrl(context, preferLabelUrl);
                } else {
                    String complete_url = buildAuthGuideUrl(shareKey, authStore);
                    // buildAuthGuideUrl returns null when its config key is unset, in which case
                    // nothing is opened, but the event below is still posted.
                    if (!TextUtils.isEmpty(complete_url)) {
                        openUrl(context, complete_url);
                    }
                }

                BabyCompleteEvent babyCompleteEvent = new BabyCompleteEvent();
                babyCompleteEvent.setFirstLogin(true);
                EventBusHelper.post(babyCompleteEvent);
            } else {
                Bundle bundle = new Bundle();
                if (shouldShowPreferLabel(preferLabelResponse)) {
                    bundle.putString("preferLabelUrl", preferLabelUrl);
                }
                // "register" is always "1" on this path. "isnew" is added only when bind is true,
                // and the optional values only when non-empty.
                bundle.putString("register", "1");
                if (bind) {
                    bundle.putString("isnew", "1");
                }

                if (!TextUtils.isEmpty(shareKey)) {
                    bundle.putString("shareKey", shareKey);
                }
                if (!TextUtils.isEmpty(authStore)) {
                    bundle.putString("authStore", authStore);
                }
                AppContainer
                        .getInstance()
                        .getRouter()
                        .kwOpenRouter(context, "kwbabyhome", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from "key_auth_guide_url" and returns null when it is empty. Adds cmd, authStore and
     * shareKey only as needed.
     */
    private static String buildAuthGuideUrl(String shareKey, String authStore) {
        String url = ConfigManager.getString("key_auth_guide_url", "");
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            Uri.Builder builder = Uri.parse(url)
                    .buildUpon();

            // This is a plain substring test, so "cmd" anywhere in the URL, even in its path,
            // suppresses the default cmd parameter.
            if (!url.contains("cmd")) {
                builder.appendQueryParameter("cmd", "kwauthmemberh5");
            }

            if (!TextUtils.isEmpty(authStore)) {
                builder.appendQueryParameter("authStore", authStore);
            }

            if (!TextUtils.isEmpty(shareKey)) {
                builder.appendQueryParameter("shareKey", shareKey);
            }

            url = builder.build().toString();

        } catch (Exception e) {
            // ignore
        }

        // On an exception during building, the original config URL is returned without any added
        // parameters.
        return url;
    }

    /**
     * 强制完善宝宝信息
     */
    public static Boolean shouldForceCompleteBabyInfo(boolean babyIsComplete) {
        // Forcing applies only when the profile is incomplete and the auth type is not 1. The
        // initial true is always overwritten by the branch below.
        boolean isVisiter = true;
        if (babyIsComplete || getAuthType() == 1) {
            isVisiter = true;
        } else {
            isVisiter = false;
        }
        String key_value = ConfigManager.getString("key_force_Complete_Baby_Info", "");
        // The config comparison is exact and case-sensitive: "1" or "true" enable forcing, while
        // "TRUE" or an empty value do not. The result is never null.
        boolean force = !isVisiter && (Objects.equals(key_value,"1") || Objects.equals(key_value,"true"));
        return force;
    }

    /**
     * True only when the response is exactly "1" and "key_prefer_label_url" is non-empty. A null
     * response gives false.
     */
    public static boolean shouldShowPreferLabel(String preferLabelResponse) {
        boolean hasLabel = TextUtils.equals(preferLabelResponse, "1");
        String url = ConfigManager.getString("key_prefer_label_url", "");
        return hasLabel && !TextUtils.isEmpty(url);
    }
}
