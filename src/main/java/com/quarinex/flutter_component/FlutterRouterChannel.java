package com.quarinex.flutter_component;

import android.app.Activity;

import plugin.IFlutterRouter;
import plugin.IPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010%\n\u0002\u0010\0\n\0\b\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J2\u0010\u000e\u001a\u00020\t2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0014\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u0015\u0018\u00010\u0014H\u0002\u00a8\u0006\u0016", d2 = {"Lcom/quarinex/flutter_component/FlutterRouter;",
        "Lcom/quarinex/flutter_component/plugin/IPlugin;", "Lio/flutter/plugin/common/MethodChannel;",
        "Lio/flutter/plugin/common/MethodChannel$MethodCallHandler;", "()V", "createChannel", "messenger",
        "Lio/flutter/plugin/common/BinaryMessenger;", "onMethodCall", "", "call",
        "Lio/flutter/plugin/common/MethodCall;", "result", "Lio/flutter/plugin/common/MethodChannel$Result;",
        "openContainer", "context", "Landroid/app/Activity;", "url", "", "urlParams", "", "",
        "flutter_component_release"}, xi = 48)
public final class FlutterRouterChannel extends IPlugin<MethodChannel> implements MethodChannel.MethodCallHandler {
    @Override
    public MethodChannel createChannel(BinaryMessenger binaryMessenger) {
        return createMethodChannel(binaryMessenger);
    }

    public MethodChannel createMethodChannel(BinaryMessenger binaryMessenger) {
        MethodChannel methodChannel = new MethodChannel(binaryMessenger, "com.quarinex.app/router", StandardMethodCodec.INSTANCE);
        methodChannel.setMethodCallHandler(this);
        return methodChannel;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        IFlutterRouter router;
        String method = methodCall.method;
        if (method != null) {
            int hashCode = method.hashCode();
            if (hashCode != -1432515520) {
                if (hashCode != -504772615) {
                    if (hashCode == -482608985 && method.equals("closePage")) {
                        result.success(null);
                        Boolean force = methodCall.argument("force");
                        boolean forceClose = force != null ? force.booleanValue() : false;
                        if (forceClose) {
                            SoftReference<Activity> activityReference = getActivityReference();
                            if (activityReference != null) {
                                Activity activity = activityReference.get();
                                if (activity != null) {
                                    activity.finish();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        SoftReference<Activity> activityReference = getActivityReference();
                        if (activityReference != null) {
                            Activity activity = activityReference.get();
                            if (activity != null) {
                                activity.onBackPressed();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else if (method.equals("openPage")) {
                    result.success(null);
                    String url = methodCall.argument("url");
                    if (url == null) {
                        url = "";
                    }
                    Map params = methodCall.argument("param");
                    if (params == null) {
                        params = MapsKt.emptyMap();
                    }
                    SoftReference<Activity> activityReference = getActivityReference();
                    if (activityReference != null) {
                        Activity activity = activityReference.get();
                        if (activity != null) {
                            openUrl(activity, url, new HashMap(params));
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else if (method.equals("openAdditionalPage")) {
                result.success(null);
                String pageName = methodCall.argument("pageName");
                if (pageName == null) {
                    pageName = "";
                }
                Map params = methodCall.argument("param");
                if (params == null) {
                    params = MapsKt.emptyMap();
                }
                SoftReference<Activity> activityReference = getActivityReference();
                if (activityReference != null) {
                    Activity activity = activityReference.get();
                    if (activity != null) {
                        FlutterComponentSetting setting = FlutterComponentConfig.INSTANCE.getSetting();
                        if (!(setting == null || (router = setting.getRouter()) == null)) {
                            router.openAdditionalRouter(activity, pageName, params);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
        result.notImplemented();
    }

    private final void openUrl(Activity activity, String url, Map<String, Object> map) {
        if (!(url == null || url.length() == 0)) {
            StringBuilder sb = new StringBuilder(url);
            if (map != null && (!map.isEmpty())) {
                CharSequence sequence = sb;
                if (!StringsKt.contains(sequence, "?", false)) {
                    sb.append("?");
                }
                // The first parameter follows the "?" directly, later ones are joined with "&"
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (StringsKt.endsWith(sequence, "?", false)) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                    } else {
                        sb.append("&");
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                    }
                }
            }
            String fullUrl = sb.toString();
            if (activity != null) {
                IFlutterRouter pageRouter;
                FlutterComponentSetting setting = FlutterComponentConfig.INSTANCE.getSetting();
                if (!(setting == null || (pageRouter = setting.getRouter()) == null)) {
                    pageRouter.openRouter(activity, fullUrl);
                }
            }
        }
    }
}
