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
                switch (method) {
                    case "postPageEvent":
                        result.success(beginTracker != null ? beginTracker.postFlutterPageEvent() : null);
                        return;
                    case "postExposureEvent":
                        if (beginTracker == null) {
                            result.success(null);
                            return;
                        }
                        beginTracker.postFlutterExposureEvent();
                        result.success(null);
                        return;
                    case "postClickEvent":
                        if (beginTracker == null) {
                            result.success(null);
                            return;
                        }
                        beginTracker.postFlutterClickEvent();
                        result.success(null);
                        return;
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
            String bizType = call.argument("bizType");
            if (bizType != null && tracker != null) {
                tracker.setBizType(bizType);
            }
        }
        if (call.hasArgument("pageId")) {
            String pageId = call.argument("pageId");
            if (pageId != null && tracker != null) {
                tracker.setPageId(pageId);
            }
        }
        if (call.hasArgument("blockId")) {
            String blockId = call.argument("blockId");
            if (blockId != null && tracker != null) {
                tracker.setBlockId(blockId);
            }
        }
        if (call.hasArgument("positionId")) {
            String positionId = call.argument("positionId");
            if (positionId != null && tracker != null) {
                tracker.setPositionId(positionId);
            }
        }
        if (call.hasArgument("sourceId")) {
            String sourceId = call.argument("sourceId");
            if (sourceId != null && tracker != null) {
                tracker.setSourceId(sourceId);
            }
        }
        if (call.hasArgument("keyWord")) {
            String keyword = call.argument("keyWord");
            if (keyword != null && tracker != null) {
                tracker.setKeyword(keyword);
            }
        }
        if (call.hasArgument("search")) {
            String search = call.argument("search");
            if (search != null && tracker != null) {
                tracker.setSearch(search);
            }
        }
        if (call.hasArgument("searchengine")) {
            String searchEngine = call.argument("searchengine");
            if (searchEngine != null && tracker != null) {
                tracker.setSearchengine(searchEngine);
            }
        }
        if (call.hasArgument("pageParam")) {
            Map pageParam = call.argument("pageParam");
            if (pageParam != null && tracker != null) {
                tracker.setPageParam(new HashMap(pageParam));
            }
        }
        if (call.hasArgument("positionParam")) {
            Map positionParam = call.argument("positionParam");
            if (positionParam != null && tracker != null) {
                tracker.setPositionParam(new HashMap(positionParam));
            }
        }
        if (call.hasArgument("sourceParam")) {
            Map sourceParam = call.argument("sourceParam");
            if (sourceParam != null && tracker != null) {
                tracker.setSourceParam(new HashMap(sourceParam));
            }
        }
        if (call.hasArgument("cpm")) {
            Map cpm = call.argument("cpm");
            if (cpm != null && tracker != null) {
                tracker.setCpm(new HashMap(cpm));
            }
        }
        if (call.hasArgument("startTime")) {
            String startTime = call.argument("startTime");
            if (startTime != null && tracker != null) {
                Long startMillis = StringsKt.toLongOrNull(startTime);
                tracker.setFlutterStartTime(startMillis == null ? 0L : startMillis.longValue());
            }
        }
        if (call.hasArgument("endTime")) {
            String endTime = call.argument("endTime");
            if (endTime != null && tracker != null) {
                Long endMillis = StringsKt.toLongOrNull(endTime);
                tracker.setFlutterEndTime(endMillis == null ? 0L : endMillis.longValue());
            }
        }
        if (call.hasArgument("pvid")) {
            String pvid = call.argument("pvid");
            if (pvid != null && tracker != null) {
                tracker.setFlutterPvid(pvid);
            }
        }
    }
}
