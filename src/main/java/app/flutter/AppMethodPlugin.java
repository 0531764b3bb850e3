package app.flutter;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.component.core.AppContainer;
import app.track.AddressService;

import cache2.ConfigManager;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.share.KwShareUtils;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.KwGlobalAddressCenter;

import plugin.IPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.lang.ref.SoftReference;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.json.JSONObject;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016\u00a8\u0006\u000e", d2 = {"Lcom/quarinex/flutter/plugin/AppMethodPlugin;", "Lcom/quarinex/flutter_component/plugin/IPlugin;", "Lio/flutter/plugin/common/MethodChannel;", "Lio/flutter/plugin/common/MethodChannel$MethodCallHandler;", "()V", "createChannel", "messenger", "Lio/flutter/plugin/common/BinaryMessenger;", "onMethodCall", "", "call", "Lio/flutter/plugin/common/MethodCall;", "result", "Lio/flutter/plugin/common/MethodChannel$Result;", "kwmoduleflutter_release"}, xi = 48)
public final class AppMethodPlugin extends IPlugin<MethodChannel> implements MethodChannel.MethodCallHandler {
    @Override
    public MethodChannel createChannel(BinaryMessenger messenger) {
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        MethodChannel channel = new MethodChannel(messenger, "com.quarinex.flutter/appMethod", (MethodCodec) StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler((MethodChannel.MethodCallHandler) this);
        return channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        if (method != null) {
            FragmentManager fragmentManager = null;
            String empty = "";
            switch (method) {
                case "showToast": {
                    String message = call.argument("message");
                    AppContainer.getInstance().getToast().show(getContext(), message);
                    result.success("");
                    return;
                }
                case "openWeChatMiniProgram": {
                    String path = call.argument("path");
                    ServiceLocator.getService(AddressService.class).openWeChatMiniProgram(getContext(), path, null);
                    result.success("");
                    return;
                }
                case "getRecommendStoreCode": {
                    String recommendStore = KwGlobalAddressCenter.getCacheAddr().getRecommendStore();
                    result.success(recommendStore != null ? recommendStore : empty);
                    return;
                }
                case "getUid": {
                    String uid = AppContainer.getInstance().getAuthAccount().getUid();
                    result.success(uid != null ? uid : empty);
                    return;
                }
                case "getLocalData":
                    if (call.hasArgument("key")) {
                        String rawKey = call.argument("key");
                        String key = rawKey == null ? "" : rawKey;
                        String value = ConfigManager.SharedPrefs.<String>get(key, null);
                        result.success(value != null ? value : empty);
                    }
                    return;
                case "getVisitkey": {
                    String visitkey = ServiceLocator.getService(AddressService.class).getVisitkey();
                    result.success(visitkey != null ? visitkey : empty);
                    return;
                }
                case "getGuid": {
                    String deviceId = ServiceLocator.getService(AddressService.class).getDeviceId();
                    result.success(deviceId != null ? deviceId : empty);
                    return;
                }
                case "getSkey": {
                    String skey = AppContainer.getInstance().getAuthAccount().getSkey();
                    result.success(skey != null ? skey : empty);
                    return;
                }
                case "getLongitude": {
                    String longitude = KwGlobalAddressCenter.getCacheAddr().getLongitude();
                    result.success(longitude != null ? longitude : empty);
                    return;
                }
                case "getAppCode":
                    result.success("HZW_MALL");
                    return;
                case "getAreaCode": {
                    String localRegionId = KwGlobalAddressCenter.getCacheAddr().getLocalRegionId();
                    result.success(localRegionId != null ? localRegionId : empty);
                    return;
                }
                case "openWeChat":
                    ServiceLocator.getService(AddressService.class).openWeChat();
                    result.success("");
                    return;
                case "invokeAppShare": {
                    ShareBuilder share = AppContainer.getInstance().getShare();
                    Object arguments = call.arguments;
                    Map map;
                    if (arguments instanceof Map) {
                        map = (Map) arguments;
                    } else {
                        map = null;
                    }
                    if (map == null) {
                        result.success("");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(map);
                    SoftReference<Activity> activityReference = getActivityReference();
                    Activity activity;
                    if (activityReference == null) {
                        activity = null;
                    } else {
                        activity = activityReference.get();
                    }
                    KidBaseActivity kidActivity;
                    if (activity instanceof KidBaseActivity) {
                        kidActivity = (KidBaseActivity) activity;
                    } else {
                        kidActivity = null;
                    }
                    if (kidActivity != null) {
                        fragmentManager = kidActivity.getSupportFragmentManager();
                    }
                    if (fragmentManager == null) {
                        result.success("");
                        return;
                    }
                    KwShareUtils kwShareUtils = KwShareUtils.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(share, "share");
                    kwShareUtils.kwExecShare(fragmentManager, share, jsonObject);
                    result.success("");
                    return;
                }
                case "getLatitude": {
                    String latitude = KwGlobalAddressCenter.getCacheAddr().getLatitude();
                    result.success(latitude != null ? latitude : empty);
                    return;
                }
                case "getCityCode":
                    result.success(KwGlobalAddressCenter.getCacheAddr().getICityCode());
                    return;
                case "getCityName":
                    result.success(KwGlobalAddressCenter.getCacheAddr().getICityName());
                    return;
                case "getUserAvatar": {
                    String avatar = AppContainer.getInstance().getAuthAccount().getAvatar();
                    result.success(avatar != null ? avatar : empty);
                    return;
                }
                case "saveLocalData":
                    if (call.hasArgument("key") && call.hasArgument("value")) {
                        String rawKey = call.argument("key");
                        String key = rawKey == null ? "" : rawKey;
                        String rawValue = call.argument("value");
                        String value = rawValue == null ? "" : rawValue;
                        ConfigManager.SharedPrefs.put(key, value);
                        result.success("");
                    }
                    return;
                case "getShareKey": {
                    String shareKey = ServiceLocator.getService(AddressService.class).getShareKey();
                    result.success(shareKey != null ? shareKey : empty);
                    return;
                }
                case "getUserName": {
                    String name = AppContainer.getInstance().getAuthAccount().getName();
                    result.success(name != null ? name : empty);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }
}
