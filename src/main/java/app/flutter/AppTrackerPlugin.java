package app.flutter;

import app.component.core.AppContainer;
import app.track.Tracker;
import app.track.TrackProxy;

import plugin.IPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J\u001a\u0010\u000e\u001a\u00020\t2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\u0006\u0010\n\u001a\u00020\u000bH\u0002\u00a8\u0006\u0011", d2 = {"Lcom/quarinex/flutter/plugin/AppTrackerPlugin;", "Lcom/quarinex/flutter_component/plugin/IPlugin;", "Lio/flutter/plugin/common/MethodChannel;", "Lio/flutter/plugin/common/MethodChannel$MethodCallHandler;", "()V", "createChannel", "messenger", "Lio/flutter/plugin/common/BinaryMessenger;", "onMethodCall", "", "call", "Lio/flutter/plugin/common/MethodCall;", "result", "Lio/flutter/plugin/common/MethodChannel$Result;", "parseArgument", "tracker", "Lcom/quarinex/proxy/IKwTracker;", "kwmoduleflutter_release"}, xi = 48)
public final class AppTrackerPlugin extends IPlugin<MethodChannel> implements MethodChannel.MethodCallHandler {
    @Override
    public MethodChannel createChannel(BinaryMessenger messenger) {
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        MethodChannel channel = new MethodChannel(messenger, "com.quarinex.app/moduleTracker", (MethodCodec) StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler((MethodChannel.MethodCallHandler) this);
        return channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            AppContainer instance = AppContainer.getInstance();
            TrackProxy trackProxy = null;
            Tracker beginTracker = (instance == null || (trackProxy = instance.getTrackProxy()) == null) ? null : trackProxy.beginTracker();
            parseArgument(beginTracker, call);
            String method = call.method;
            if (method != null) {
                switch (method.hashCode()) {
                    case -300901237:
                        if (method.equals("postPageEvent")) {
                            result.success(beginTracker != null ? beginTracker.postFlutterPageEvent() : null);
                            return;
                        }
                        break;
                    case 380087571:
                        if (method.equals("postExposureEvent")) {
                            if (beginTracker == null) {
                                result.success(null);
                                return;
                            }
                            beginTracker.postFlutterExposureEvent();
                            result.success(null);
                            return;
                        }
                        break;
                    case 1868308146:
                        if (method.equals("postClickEvent")) {
                            if (beginTracker == null) {
                                result.success(null);
                                return;
                            }
                            beginTracker.postFlutterClickEvent();
                            result.success(null);
                            return;
                        }
                        break;
                }
            }
            result.notImplemented();
        } catch (Exception e) {
            e.printStackTrace();
            result.error("error", e.getMessage(), null);
        }
    }

    private final void parseArgument(Tracker tracker, MethodCall call) {
        if (call.hasArgument("bizType")) {
            String str = (String) call.argument("bizType");
            if (str != null && tracker != null) {
                tracker.setBizType(str);
            }
        }
        if (call.hasArgument("pageId")) {
            String str = (String) call.argument("pageId");
            if (str != null && tracker != null) {
                tracker.setPageId(str);
            }
        }
        if (call.hasArgument("blockId")) {
            String str = (String) call.argument("blockId");
            if (str != null && tracker != null) {
                tracker.setBlockId(str);
            }
        }
        if (call.hasArgument("positionId")) {
            String str = (String) call.argument("positionId");
            if (str != null && tracker != null) {
                tracker.setPositionId(str);
            }
        }
        if (call.hasArgument("sourceId")) {
            String str = (String) call.argument("sourceId");
            if (str != null && tracker != null) {
                tracker.setSourceId(str);
            }
        }
        if (call.hasArgument("keyWord")) {
            String str = (String) call.argument("keyWord");
            if (str != null && tracker != null) {
                tracker.setKeyword(str);
            }
        }
        if (call.hasArgument("search")) {
            String str = (String) call.argument("search");
            if (str != null && tracker != null) {
                tracker.setSearch(str);
            }
        }
        if (call.hasArgument("searchengine")) {
            String str = (String) call.argument("searchengine");
            if (str != null && tracker != null) {
                tracker.setSearchengine(str);
            }
        }
        if (call.hasArgument("pageParam")) {
            Map map = (Map) call.argument("pageParam");
            if (map != null && tracker != null) {
                tracker.setPageParam((Map) new HashMap(map));
            }
        }
        if (call.hasArgument("positionParam")) {
            Map map2 = (Map) call.argument("positionParam");
            if (map2 != null && tracker != null) {
                tracker.setPositionParam((Map) new HashMap(map2));
            }
        }
        if (call.hasArgument("sourceParam")) {
            Map map3 = (Map) call.argument("sourceParam");
            if (map3 != null && tracker != null) {
                tracker.setSourceParam((Map) new HashMap(map3));
            }
        }
        if (call.hasArgument("cpm")) {
            Map map4 = (Map) call.argument("cpm");
            if (map4 != null && tracker != null) {
                tracker.setCpm((Map) new HashMap(map4));
            }
        }
        if (call.hasArgument("startTime")) {
            String str = (String) call.argument("startTime");
            if (str != null && tracker != null) {
                Long l = StringsKt.toLongOrNull(str);
                tracker.setFlutterStartTime(l == null ? 0L : l.longValue());
            }
        }
        if (call.hasArgument("endTime")) {
            String str = (String) call.argument("endTime");
            if (str != null && tracker != null) {
                Long l2 = StringsKt.toLongOrNull(str);
                tracker.setFlutterEndTime(l2 == null ? 0L : l2.longValue());
            }
        }
        if (call.hasArgument("pvid")) {
            String str = (String) call.argument("pvid");
            if (str != null && tracker != null) {
                tracker.setFlutterPvid(str);
            }
        }
    }
}
