/*
 * Host-side AddressService and AppInfo that modules reach through ServiceLocator and AppContainer,
 * answering from the app's own stores. Account calls go to AccountManager, switches and
 * login-video urls to AppPreferences, and login type and location to ConfigManager keys. Addresses
 * come from KwGlobalAddressCenter's cache. Page requests become router urls passed through
 * openUrl, or explicit intents for the home screen and the video viewer. The only instance field
 * is the Application, used as context for WeChat, downloads and resources.
 */
package com.quarinex.ss.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.quarinex.appshell.R;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginStatus;
import com.quarinex.component.h5.KidH5Ability;
import com.quarinex.component.model.GlobalAddressModel;
import com.quarinex.component.util.ConfigKeys;
import com.quarinex.component.util.ImageQrBean;
import com.quarinex.component.util.KwGlobalAddressCenter;
import com.quarinex.component.util.MediaSaver;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppLifecycle;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.AppConstants;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.util.ResShareUtils;
import com.quarinex.ss.util.ShareKeyUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.component.core.AppContainer;
import com.quarinex.component.router.RouterLauncher;
import app.component.core.AppInfo;
import app.component.core.ShareConfig;
import app.download.FileDownloader;
import app.location.LocationInfo;
import app.location.LocationListener;
import app.location.LocationManager2;
import app.login.util.PreferenceKeys;
import app.track.AddressService;
import app.util.UrlConstants;
import cache2.ConfigManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 宿主提供给各模块的服务：账号、设备、地址、分享与开关都取自应用自己的存储，宿主的页面经路由打开
 */
public final class AddressServiceImpl implements AddressService, AppInfo {

    /**
     * One preference string holds "city|district|detail|longitude|latitude", for example
     * "Hangzhou|Xihu|Road 1|120.1|30.2". updateAddress and startLocation write it and getLocation
     * reads it. A null part is stored as the text "null" by string concatenation.
     */
    private static final String KEY_LOCATION = "key_address_service_location";

    private final Application application;

    public AddressServiceImpl(Application application) {
        this.application = application;
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public String getAppCode() {
        return AppConstants.MMZ_MALL_APP_CODE;
    }

    @Override
    public ShareConfig getThirdAccount() {
        // Builds a new config on each call from the fixed WeChat, QQ and Weibo keys.
        return new ShareConfig().setWxAppid(AppConstants.ThirdPartyKeys.WX_APP_ID)
                .setQqAppid(AppConstants.ThirdPartyKeys.QQ_APP_ID)
                .setSinaAppid(AppConstants.ThirdPartyKeys.WEIBO_APP_KEY)
                .setSinaRedirectUrl(AppConstants.ThirdPartyKeys.WEIBO_REDIRECT_URL)
                .setSinaScope(AppConstants.ThirdPartyKeys.WEIBO_SCOPE);
    }

    @Override
    public KidH5Ability getKidH5Ability() {
        // Returns a new object on each call. The context menu is always on, and SSL errors are
        // refused for every url.
        return new KidH5Ability() {
            @Override
            public boolean isContextMenuEnabled() {
                return true;
            }

            @Override
            public boolean isSslErrorAllowed(String url) {
                return false;
            }

            @Override
            public void saveImagesWithQr(List<ImageQrBean> imagePaths) {
                for (ImageQrBean image : imagePaths) {
                    // Each image goes to the cache dir as "qr_" plus the url's hashCode plus
                    // ".jpg", so the same url always reuses one file. A null path means the
                    // download failed and that image is skipped. No observeOn is applied, so the
                    // callback is not moved to the main thread.
                    download(image.getImageurl(), application.getCacheDir() + File.separator + "qr_" + image.getImageurl().hashCode(), ".jpg", path -> {
                        if (path != null) {
                            MediaSaver.INSTANCE.saveBitmapToAlbum(application, BitmapFactory.decodeFile(path), null, new File(path).getName());
                        }
                        return Unit.INSTANCE;
                    });
                }
            }
        };
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo.getInstance().getOrCreateDeviceId(application);
    }

    @Override
    public String getVisitkey() {
        return AppPreferences.getVisitKey();
    }

    @Override
    public Class<?> getHomeActivityClass() {
        return KwHomeActivity2.class;
    }

    @Override
    public boolean isAppOnBackground() {
        return AppLifecycle.getInstance().isAppOnBackGround();
    }

    @Override
    public boolean isWxInstall() {
        return WXAPIFactory.createWXAPI(application, AppConstants.ThirdPartyKeys.WX_APP_ID).isWXAppInstalled();
    }

    @Override
    public void prepare() {
        AccountManager.getInstance().refreshAccount();
    }

    @Override
    public void saveUserInfo(int loginType, String userJson) {
        // The login type is written first; AccountAuth.getType later reads it from this key.
        ConfigManager.INSTANCE.putInt(PreferenceKeys.LOGIN_TYPE_KEY, loginType);
        AccountManager.getInstance().updateFromJson(userJson);
    }

    @Override
    public void saveOpenRole(int level, String openRoleCode) {
        AccountManager.getInstance().onUpdateOpenLevel(level, openRoleCode);
    }

    @Override
    public void exitLogin(Activity activity) {
        // Posts the current isLogin value from AccountManager on the event bus.
        EventBusHelper.post(new LoginStatus(AccountManager.getInstance().isLogin()));
    }

    @Override
    public void reset() {
        // Removes only the login type, so AccountAuth.getType falls back to 0.
        ConfigManager.INSTANCE.remove(PreferenceKeys.LOGIN_TYPE_KEY);
    }

    @Override
    public String buildJsonBody(int hostType, Map<String, String> params) {
        // hostType does not affect the result: the params map becomes a JSON object, so a=1 gives
        // {"a":"1"}.
        return new Gson().toJson(params);
    }

    @Override
    public Observable<String> getRegionId() {
        // The cache is read at subscription time, and a null or empty region id is emitted as "".
        return Observable.fromCallable(() -> TextUtils.isEmpty(KwGlobalAddressCenter.getCacheAddr().getLocalRegionId())
                ? "" : KwGlobalAddressCenter.getCacheAddr().getLocalRegionId());
    }

    @Override
    public Observable<Pair<String, String>> getAddressEntity() {
        return Observable.fromCallable(() -> {
            GlobalAddressModel address = KwGlobalAddressCenter.getCacheAddr();
            // Pairs the address id with the address as text.
            return new Pair<>(address.getAddrId(), address.addressToString());
        });
    }

    @Override
    public void updateAddress(String addrId, String regionId, String addrDetail, String provinceName, String cityName,
                              String districtName, String longitude, String latitude) {
        // Only city, district, detail and coordinates are kept; the other arguments are not
        // stored.
        ConfigManager.INSTANCE.putString(KEY_LOCATION, cityName + "|" + districtName + "|" + addrDetail + "|" + longitude + "|" + latitude);
    }

    @Override
    public String getLocation() {
        // Null until updateAddress or a successful location fix has stored a value.
        return ConfigManager.INSTANCE.getString(KEY_LOCATION, (String) null);
    }

    @Override
    public void startLocation(Fragment fragment) {
        LocationManager2.getInstance().requestLocationWithNoCache(fragment.requireContext(), new LocationListener() {
            @Override
            public void onReceiveLocation(LocationInfo location) {
                // A null fix is ignored, and errors change nothing, so the previous stored value
                // stays.
                if (location != null) {
                    ConfigManager.INSTANCE.putString(KEY_LOCATION, location.getCity() + "|" + location.getDistrict() + "|"
                            + location.getAddress() + "|" + location.getLongitude() + "|" + location.getLatitude());
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public String getCitySelectKey() {
        return ConfigKeys.BS_CITY_SELECT;
    }

    @Override
    public void showAddressPicker(String productId, String productImg, int eventId, FragmentManager fragmentManager) {
        // 地址选择器（SelectAreaView）不在本构建中
    }

    @Override
    public String getShareKey() {
        return ShareKeyUtils.getShareKey();
    }

    @Override
    public Triple<String, String, String> getResShareKey() {
        return ResShareUtils.INSTANCE.getShareKey();
    }

    @Override
    public int getShareDrawable() {
        return R.drawable.head_logo;
    }

    @Override
    public String getDefaultShareIcon() {
        return "android.resource://" + application.getPackageName() + "/" + R.drawable.head_logo;
    }

    @Override
    public boolean isMiniWechatShareOpen() {
        return AppPreferences.isMiniWeChatSwitchOn();
    }

    @Override
    public boolean isMiniCodeShareOpen() {
        return AppPreferences.isMiniCodeSwitchOn();
    }

    @Override
    public void shareProduct(Context context, String skuId, String storeId, String bizType, String pageId) {
        openUrl(context, "https://w.mall.example/?cmd=zbproductdetail&skuid=" + skuId + "&storeid=" + storeId);
    }

    @Override
    public Fragment createPosterFragment(String skuId, String entityId, String shareKey, String retry, boolean isRetry,
                                         Function1<Pair<Boolean, byte[]>, Unit> callback) {
        // The callback is told "no poster" synchronously, before null is returned.
        callback.invoke(new Pair<>(false, null));
        return null;
    }

    @Override
    public void requestMpCode(Activity activity, String skuId, String entityId, String shareKey, String link, int codeType,
                              Function1<Pair<Boolean, byte[]>, Unit> callback) {
        callback.invoke(new Pair<>(false, null));
    }

    @Override
    public void openWeChat() {
        WXAPIFactory.createWXAPI(application, AppConstants.ThirdPartyKeys.WX_APP_ID).openWXApp();
    }

    @Override
    public void openWeChatMiniProgram(Context context, String path, String userName) {
        // A null userName falls back to the shared mini-program id.
        WeChatMiniProgramLauncher.launchWeChatMiniProgram(context, AppConstants.ThirdPartyKeys.WX_APP_ID, path,
                userName == null ? com.quarinex.component.util.AppConstants.MiniProgramConfig.miniProgramId : userName, "0");
    }

    @Override
    public void openProduct(Context context, String skuId, String entityId, String bizType, String pageId) {
        // itemKwUrl is filled with the skuId twice, then the entity id is appended.
        openUrl(context, String.format(UrlConstants.itemKwUrl, skuId, skuId) + "&entityid=" + entityId);
    }

    @Override
    public void openStoreProduct(Context context, String skuId, String storeCode) {
        openUrl(context, "https://w.store.example?cmd=kwstoreproduct&skuid=" + skuId + "&entityid=" + storeCode);
    }

    @Override
    public void showSpecDialog(String skuId, String storeCode, int eventId, FragmentManager fragmentManager) {
        // The spec dialog opens the store product page instead, using the application context.
        openStoreProduct(application, skuId, storeCode);
    }

    @Override
    public void goHomeTab(Context context) {
        // CLEAR_TOP without SINGLE_TOP recreates the home activity, and the extra selects tab 0.
        context.startActivity(new Intent(context, KwHomeActivity2.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("fragment", 0));
    }

    @Override
    public void returnHomeCurrentTab(Context context) {
        // With SINGLE_TOP added and no extra, an existing home activity gets the intent through
        // onNewIntent instead of being rebuilt.
        context.startActivity(new Intent(context, KwHomeActivity2.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void showVideoPreview(Context context, String videoUrl) {
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void playVideo(Activity activity, String url, String cover) {
        // Plays through the same external viewer as showVideoPreview.
        showVideoPreview(activity, url);
    }

    @Override
    public void showMemberInfoDialog(Activity activity, String storeName, String storeContent, String storeLogo) {
        new AlertDialog.Builder(activity).setTitle(storeName).setMessage(storeContent)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void setAudioMode(Activity activity, boolean audio) {
        // True sends the volume keys to the music stream; false restores the default routing.
        activity.setVolumeControlStream(audio ? AudioManager.STREAM_MUSIC : AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    @Override
    public boolean isRecommendSwitchOpen() {
        return AppPreferences.getChannelRMDSwitch();
    }

    @Override
    public void download(String url, String path, String postfix, Function1<String, Unit> callback) {
        Uri uri = Uri.parse(url);
        new FileDownloader(uri.getScheme() + "://" + uri.getAuthority() + "/", (progress, total, done) -> {
        }).downloadFile(url, new File(path + postfix)).subscribeOn(Schedulers.io())
                .subscribe(file -> callback.invoke(file.getPath()), e -> callback.invoke(null));
    }

    @Override
    public String getLoginVideoUrl() {
        return AppPreferences.getLoginVideoUrl();
    }

    @Override
    public String getLoginVideoImageUrl() {
        return AppPreferences.getLoginVideoImageUrl();
    }

    @Override
    public String getLoginVideoUri() {
        return AppPreferences.getLoginVideoUri();
    }

    @Override
    public void setLoginVideoUri(String uri) {
        AppPreferences.setLoginVideoUri(uri);
    }

    @Override
    public String getLoginVideoImageUri() {
        return AppPreferences.getLoginVideoImageUri();
    }

    @Override
    public void setLoginVideoImageUri(String uri) {
        AppPreferences.setLoginVideoImageUri(uri);
    }

    /** Flutter 页面按默认引擎打开：没有配置开启分组引擎或 FlutterBoost */
    @Override
    public Set<String> getDisableGroupEngines() {
        // Each of these four returns null.
        return null;
    }

    @Override
    public Integer getEnableGroupEngine() {
        return null;
    }

    @Override
    public Set<String> getDisableFlutterBoost() {
        return null;
    }

    @Override
    public Integer getEnableFlutterBoost() {
        return null;
    }

    private static void openUrl(Context context, String url) {
        // Every url-based page request in this class goes through the router here.
        RouterLauncher.openUrl(context, url);
    }
}
