/*
 * Handles router requests that matched no registered destination. onLost tries a fixed chain of
 * fallbacks and returns true as soon as one branch takes the request. The order is the cart
 * destination key, then the cmd query parameter, then the help, self-shop and pop prefixes, the
 * login gates, store order confirmation, the mini-program guide jump, the handler list, and
 * finally non-http schemes. Many branches act only when the context is a KidBaseActivity or
 * FragmentActivity, yet onLost still reports true when they do nothing. It returns false only for
 * http or https links that nothing else claimed.
 */
package com.quarinex.ss.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.Identifiable;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.function.net.SnifferSettings;
import com.quarinex.component.router.KWDegradeServiceHandler;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.share.IKwShareEntity;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleopenness.util.MmzOpenUtil;
import com.quarinex.appshell.R;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.scan.activity.KwQrAndBarcodeActivity;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.AppConstants;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.StringFormatUtils;
import com.quarinex.ss.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import cache2.ConfigManager;
import app.component.core.AppContainer;
import app.im.ImChatLauncher;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import model.RouteRequest;
import service.DegradeService;
import app.track.AddressService;

public final class B2cDegradeServiceImpl implements DegradeService {
    private final List<KWDegradeServiceHandler> kwDegradeServiceHandlers = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean onLost(Context context, RouteRequest postcard) {
        // A context that is not Identifiable gets id 0.
        final Identifiable hostActivity = context instanceof Identifiable ? (Identifiable) context : null;
        final int activityId = hostActivity == null ? 0 : hostActivity.provideId();
        final String url = postcard.getPath();
        // cmd may be null, and the switch below is guarded because switching on a null String
        // throws NullPointerException.
        final String cmd = StringFormatUtils.getUrlQueryParam(url, "cmd");
        // The destination key is checked before cmd, so a cart route always opens the online cart
        // page, whatever cmd it carries.
        if ("kwcart".equals(postcard.getDestinationKey())) { // the cart is a web page
            RouterLauncher.openH5(context, AppConstants.CART_SHOW_ONLINE_URL);
            return true;
        }
        if (cmd != null) {
            // Every matched case returns true even when its helper returns early because the
            // context has the wrong type, so later fallbacks never see these commands.
            switch (cmd) {
                case "kwhome":
                    openHome(context);
                    return true;
                case "kwhomeandmore":
                    openHomeAndMore(context, url);
                    return true;
                case "kwservice":
                    openOnlineService(context);
                    return true;
                case "kwcall":
                    openPhoneCall(context, url);
                    return true;
                case "kwqrcode":
                    openQrCode(context, activityId);
                    return true;
                case "kwregister":
                    openRegister(context, url);
                    return true;
                case "kwsharing":
                    openShare(context, url);
                    return true;
                case "kwqrhome":
                    openHomeQrCode(context);
                    return true;
                // "city_store" and "kwstorelist" share the same handler.
                case "city_store":
                    openCityStore(context, url);
                    return true;
                case "kwstorelist":
                    openCityStore(context, url);
                    return true;
                case "allowsniffer":
                    openSniffer();
                    return true;
                case "open_bugly_dev":
                    // The flag is stored in shared preferences. The toast uses the application
                    // context from AddressService rather than the caller's context.
                    ConfigManager.SharedPrefs.putBoolean("key_open_bugly_device", true);
                    AddressService addressService = ServiceLocator.get(AddressService.class);
                    Context appContext = addressService.getContext();
                    AppContainer.getInstance().getToast().show(appContext, R.string.bugly_open_device);
                    return true;
            }
        }
        // The comparison ignores case and returns false for a null cmd, so "Service" or "SERVICE"
        // also opens the help chat.
        if (StringsKt.equals("service", cmd, true)) {
            onHelpOnlineClick(context);
            return true;
        } else if (url.startsWith(AppPreferences.getSelfShopUrl())) {
            RouteHelper.openSelfShop(context, url);
            return true;
        } else if (url.startsWith(AppPreferences.getPopUrl())) {
            RouteHelper.openPop(context, url);
            return true;
        }

        // A url carrying needuid=true while no account is logged in sends the user to login, and
        // the original url is not opened.
        if (needLogin(url) && !AccountManager.INSTANCE.isLogin()) {
            RouteHelper.openLogin(context, 0, 0);
            return true;
        }

        // This branch runs only for urls without the needuid marker that still look like login
        // pages. It requests login with code 10 on a KidBaseActivity.
        if (!needLogin(url) && loginCondition(url)) {
            openLogin(context, 10);
            return true;
        }

        // This branch applies only when the remote config switch is on.
        if (storeOrderConfirmCondition(cmd, url)) {
            openStoreOrderConfirm(context, url);
            return true;
        }

        if (MmzOpenUtil.INSTANCE.jumpMMZAddGuideTeacherProgram(context, url)) {
            return true;
        }

        // Handlers are asked in list order and the first one returning true wins, so list order
        // sets priority.
        for (KWDegradeServiceHandler handler : kwDegradeServiceHandlers) {
            if (handler.handle(context, url)) {
                return true;
            }
        }

        // Anything not starting with "http" (https included) is handled here and reported as
        // handled, even if no app can open it. Returning false lets the caller fall back to its
        // own default.
        if (!url.startsWith("http")) {
            handleOtherScheme(context, url);
            return true;
        }
        return false;
    }

    private boolean needLogin(String url) {
        // The check is a case-sensitive substring match, so "needuid=TRUE" does not count, but
        // "needuid=true1" does.
        return url != null && StringsKt.contains(url, "needuid=true", false);
    }

    /**
     * 是否需要转至本地订单检查的业务流程
     */
    private boolean storeOrderConfirmCondition(String cmd, String url) {
        // Boolean.TRUE.equals treats a missing value or a non-Boolean value as off.
        boolean block = Boolean.TRUE.equals(ConfigManager.get("key_jump_local_order_confirm", false));
        String path = Uri.parse(url) == null ? null : Uri.parse(url).getPath();
        boolean urlHit = "/scan-buy/order-confirm.html".equals(path);
        // Either the command or the path is enough, but only when the config switch is on.
        return ("kwstoreorderconfirm".equals(cmd) || urlHit) && block;
    }

    private void openLogin(Context context, int code) {
        // The code is passed straight to showLoginRequest together with the activity's id. Other
        // context types get no login prompt.
        if (context instanceof KidBaseActivity) {
            KidBaseActivity activity = (KidBaseActivity) context;
            activity.showLoginRequest(activity.provideId(), code);
        }
    }

    private void handleOtherScheme(Context context, String url) {
        // A tel: link opens the dialer prefilled with the number and does not place the call.
        // NEW_TASK lets a non-activity context start it. Exceptions are printed and swallowed.
        if (StringsKt.startsWith(url, "tel:", false)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringsKt.startsWith(url, "weixin://", false)) {
            openWeixin(context, url);
        } else {
            // Other schemes are started only if some installed app resolves the intent. Otherwise
            // they are dropped without feedback, although onLost has already reported the url as
            // handled.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    private boolean loginCondition(String url) {
        boolean checkMyDomain = "quarinex://login".equals(url)
                || StringsKt.contains(url, "login", false)
                && StringFormatUtils.isHaiziwangUrl(url)
                && !StringsKt.contains(url, "openapi.alipay.com", false)
                && !StringsKt.contains(url, "mapi.alipay.com", false);
        return checkMyDomain;
    }

    /***********************************************************
     *********************** biz methods ************************
     ***********************************************************/

    private void onHelpOnlineClick(Context context) {
        if (context instanceof KidBaseActivity) {
            ImChatLauncher.openServiceChat(context);
        }
    }

    /**
     * 主页
     */
    private void openHome(Context context) {
        if (!(context instanceof KidBaseActivity)) {
            return;
        }
        KwHomeActivity2.startActivity(context);
    }

    /**
     * 打开主页，并把 more_jump 指定的命令带过去
     */
    private void openHomeAndMore(Context context, String url) {
        // The method returns early when the context is not a KidBaseActivity or the url is empty.
        if (!(context instanceof KidBaseActivity) || TextUtils.isEmpty(url)) {
            return;
        }
        // For example, "...?cmd=kwhomeandmore&more_jump=kwservice" becomes
        // "...?cmd=kwservice&more_jump=kwservice" after the replace, and removeQueryParam then
        // drops more_jump. The replace changes every occurrence of "kwhomeandmore" in the url, not
        // only the cmd value. Without more_jump nothing opens.
        final String moreJumpCmd = StringFormatUtils.getUrlQueryParam(url, "more_jump");
        if (TextUtils.isEmpty(moreJumpCmd)) {
            return;
        }
        KwHomeActivity2.startActivity(context, null, KwCommonUtils.removeQueryParam(StringsKt.replace(url, "kwhomeandmore", moreJumpCmd, false), "more_jump"));
    }

    private void openOnlineService(Context context) {
        if (context instanceof KidBaseActivity) {
            ImChatLauncher.openServiceChat(context);
        }
    }

    /**
     * 拨打电话
     */
    private void openPhoneCall(final Context context, String url) {
        if (!(context instanceof KidBaseActivity)) return;

        // A final holder is used because the lambda below may only capture effectively final
        // locals, while the number is reassigned on the fallback path.
        Ref.ObjectRef<String> phone = new Ref.ObjectRef<>();
        phone.element = StringFormatUtils.getUrlQueryParam(url, "tel");

        // A missing or empty tel parameter falls back to the number in R.string.tel.
        if (phone.element == null || phone.element.length() == 0) {
            phone.element = context.getString(R.string.tel);
        }

        // Confirming opens the dialer with ACTION_DIAL. Cancel has no listener and only closes the
        // dialog.
        ConfirmDialog dialog = ConfirmDialog.newResInstance(R.string.make_call, R.string.ok, (dialogInterface, i) -> {
            try {
                Uri uri = Uri.parse("tel:" + phone.element);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, R.string.cancel, null);
        // This cast relies on the KidBaseActivity check at the top of the method.
        dialog.show2(((KidBaseActivity) context).getSupportFragmentManager(), null);
    }

    /**
     * 打开C端二维码扫码
     */
    private void openQrCode(final Context context, final int provideId) {
        if (context instanceof FragmentActivity) {
            // The camera permission is requested first, and starting the scanner is passed as the
            // callback lambda. Non-FragmentActivity contexts get nothing.
            PermissionUtils.requestPermissions((FragmentActivity) context,
                    new PermissionType[]{PermissionType.CAMERA},
                    () -> {
                        KwQrAndBarcodeActivity.startActivity(context);
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    private void openHomeQrCode(final Context context) {
        // This branch takes the same camera permission path as openQrCode.
        if (context instanceof FragmentActivity) {
            PermissionUtils.requestPermissions((FragmentActivity) context,
                    new PermissionType[]{PermissionType.CAMERA},
                    () -> {
                        KwQrAndBarcodeActivity.startActivity(context);
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * 分享
     */
    private void openShare(Context context, String url) {
        if (!(context instanceof KidBaseActivity))
            return;
        // All values come from the url's query parameters and may be null.
        String shareUrl = StringFormatUtils.getUrlQueryParam(url, "url");
        String title = StringFormatUtils.getUrlQueryParam(url, "title");
        String content = StringFormatUtils.getUrlQueryParam(url, "content");
        String pic = StringFormatUtils.getUrlQueryParam(url, "pic");
        String type = StringFormatUtils.getUrlQueryParam(url, "sharechannel");
        // Only the sharechannel value "wxhy" triggers a share. Any other value, or a missing one,
        // does nothing.
        if (TextUtils.equals(type, "wxhy")) {
            ShareBuilder share = AppContainer.getInstance().getShare();
            IKwShareEntity entity = share.getEntity().setTitle(title).setContent(content).setIcon(pic).setOriginalLink(shareUrl);
            share.setEntity("5", entity).share(((KidBaseActivity) context).getSupportFragmentManager());
        }
    }

    private void openWeixin(Context context, String url) {
        if (!(context instanceof KidBaseActivity))
            return;
        // The app id is registered before the install check. When the client is missing, a toast
        // is shown and the link is not opened.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.ThirdPartyKeys.WX_APP_ID);
        api.registerApp(AppConstants.ThirdPartyKeys.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showResToast(context, R.string.no_wx_app);
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No NEW_TASK flag is added here because the context is known to be an activity.
        context.startActivity(intent);
    }

    /**
     * 注册
     */
    private void openRegister(Context context, String url) {
        if (!(context instanceof KidBaseActivity)) {
            return;
        }
        // Missing eid, sid or source values are passed to RouteHelper.openRegister as whatever
        // getUrlQueryParam returns.
        final String eid = StringFormatUtils.getUrlQueryParam(url, "eid");
        final String sid = StringFormatUtils.getUrlQueryParam(url, "sid");
        final String source = StringFormatUtils.getUrlQueryParam(url, "source");
        RouteHelper.openRegister(context, ((KidBaseActivity) context).provideId(), eid, 10, sid, source);
    }

    /**
     * 打开抓包
     */
    private void openSniffer() {
        // Turns the sniffer setting on and never off. The toast uses the application context from
        // AddressService.
        SnifferSettings.INSTANCE.setOpenSniffer(true);
        AddressService addressService = ServiceLocator.get(AddressService.class);
        Context context = addressService.getContext();
        AppContainer.getInstance().getToast().show(context, R.string.base_open_sniffer);
    }

    private void openStoreOrderConfirm(Context context, String url) {
    }

    private void openCityStore(Context context, String link) {
    }
}
