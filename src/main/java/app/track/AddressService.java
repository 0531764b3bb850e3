package app.track;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the app host offers the modules: the user's session, device and address state, the app's
 * switches and the screens the host owns. The program's start registers the one implementation:
 * {@code ServiceLocator.register(AddressService.class, impl)}.
 */
public interface AddressService {

    // --- app and device

    Context getContext();

    /** The app's code, sent with every request ("MMZ_MALL", "RKHY", ...). */
    String getAppCode();

    /** The app's third-party accounts (the WeChat app id). */
    app.component.core.ShareConfig getThirdAccount();

    com.quarinex.component.h5.KidH5Ability getKidH5Ability();

    String getDeviceId();

    String getVisitkey();

    Class<?> getHomeActivityClass();

    boolean isAppOnBackground();

    boolean isWxInstall();

    /** Called once the first screen is up, before modules use the service. */
    void prepare();

    // --- session

    /** Stores the signed-in user (JSON of the user entity) and the way they signed in. */
    void saveUserInfo(int loginType, String userJson);

    void saveOpenRole(int level, String openRoleCode);

    /** Leaves a login flow that was given up (back or close). */
    void exitLogin(Activity activity);

    /** Clears the pending login flags before a new login. */
    void reset();

    /** The request body the user, verify-code and address hosts (HostFilter types 1-3) take for these form fields. */
    String buildJsonBody(int hostType, Map<String, String> params);

    // --- address and location

    /** The region id of the current address. */
    Observable<String> getRegionId();

    /** The current address: its id and its text. */
    Observable<Pair<String, String>> getAddressEntity();

    /** All as text, longitude and latitude too. */
    void updateAddress(String addrId, String regionId, String addrDetail, String provinceName, String cityName,
                       String districtName, String longitude, String latitude);

    /** "city|district|address|longitude|latitude" of the last location. */
    String getLocation();

    void startLocation(Fragment fragment);

    String getCitySelectKey();

    void showAddressPicker(String productId, String productImg, int eventId, FragmentManager fragmentManager);

    // --- sharing

    String getShareKey();

    /** creatorDepartment, bus_type and sellerid of the resource share key. */
    Triple<String, String, String> getResShareKey();

    int getShareDrawable();

    String getDefaultShareIcon();

    boolean isMiniWechatShareOpen();

    boolean isMiniCodeShareOpen();

    void shareProduct(Context context, String skuId, String storeId, String bizType, String pageId);

    /** The poster of a product; callback gets success and the image bytes. */
    Fragment createPosterFragment(String skuId, String entityId, String shareKey, String retry, boolean isRetry,
                                  Function1<Pair<Boolean, byte[]>, Unit> callback);

    /** The mini-program code image of a product; callback gets success and the image bytes. */
    void requestMpCode(Activity activity, String skuId, String entityId, String shareKey, String link, int codeType,
                       Function1<Pair<Boolean, byte[]>, Unit> callback);

    // --- WeChat

    void openWeChat();

    /** Opens a page of the mini program; a null userName means the app's own mini program. */
    void openWeChatMiniProgram(Context context, String path, String userName);

    // --- screens and switches the host owns

    /** The product detail screen (entity, biz type and page id of the caller). */
    void openProduct(Context context, String skuId, String entityId, String bizType, String pageId);

    void openStoreProduct(Context context, String skuId, String storeCode);

    void showSpecDialog(String skuId, String storeCode, int eventId, FragmentManager fragmentManager);

    void goHomeTab(Context context);

    void returnHomeCurrentTab(Context context);

    void showVideoPreview(Context context, String videoUrl);

    void playVideo(Activity activity, String url, String cover);

    void showMemberInfoDialog(Activity activity, String storeName, String storeContent, String storeLogo);

    void setAudioMode(Activity activity, boolean audio);

    boolean isRecommendSwitchOpen();

    /** Downloads url into path + postfix; callback gets the file's path, or null on failure. */
    void download(String url, String path, String postfix, Function1<String, Unit> callback);

    String getLoginVideoUrl();

    String getLoginVideoImageUrl();

    String getLoginVideoUri();

    void setLoginVideoUri(String uri);

    String getLoginVideoImageUri();

    void setLoginVideoImageUri(String uri);

    Set<String> getDisableGroupEngines();

    Integer getEnableGroupEngine();

    Set<String> getDisableFlutterBoost();

    Integer getEnableFlutterBoost();
}
