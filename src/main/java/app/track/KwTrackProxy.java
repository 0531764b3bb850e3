/*
 * Collects tracking events and sends them to KwTrackService. The chained setters fill settings on
 * this one object, and build() returns the same instance. beginTracker() hands out a fresh Event
 * whose setters write into a JsonObject. Event.post() then stamps the event type and the shared
 * settings onto it. Page events that carry a source id become the remembered source, which later
 * events without one inherit. Exposure events from beginExposure() or trackExposure() are dropped
 * while exposureSwitch is off; click and exposure events also go to KwThirdMonitor before the
 * filtered JSON is posted with no result handling.
 */
package app.track;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.flow.http.KwTrackService;
import com.quarinex.kibana2.KwKibanaConfig;
import com.haiziwang.base.ServiceLocator;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.quarinex.flow.third.KwThirdMonitor;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 埋点模块：保存埋点设置，beginTracker() 组装一个点击/页面/曝光事件，beginExposure() 上报区块曝光；
 * 事件以 JSON 数组发往 KwTrackService（事件带的第三方监测链接先由 KwThirdMonitor 请求，再从事件里滤掉）
 */
public final class KwTrackProxy implements TrackProxy {

    /**
     * One Gson serves every event, turning maps into JSON trees and page source parameters back
     * into maps.
     */
    private static final Gson GSON = new Gson();

    /**
     * Settings written by the chained setters and stamped onto every event in Event.post(); each
     * stays null until set.
     */
    private String appId;
    private String platformId;
    private String guid;
    private String downChannel;
    private boolean debug;
    /**
     * False until exposureSwitch(true), so exposures are dropped by default.
     */
    private boolean exposureSwitch;
    private boolean batchExposure;
    private float viewDimThreshold;
    private long exposureTimeThreshold;
    private long exposureMaxTimeThreshold;
    /**
     * One random id per instance: every event from this proxy shares it, and a new instance starts
     * a new session.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Set by post() from a page event with a non-null sourceid. Copied into later events that set
     * no sourceid.
     */
    private String sourceId;
    private Map<String, String> sourceParam;
    private final Context context;
    /**
     * One background thread, so blocks given to run() execute one at a time in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public KwTrackProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAppId() {
        return appId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getGuid() {
        return guid;
    }

    public String getDownChannel() {
        return downChannel;
    }

    public boolean getDebug() {
        return debug;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Map<String, String> getSourceParam() {
        return sourceParam;
    }

    /** The screen's size in pixels, width x height. */
    public String getDisplay() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives null rather than an exception.
            return null;
        }
    }

    public String getDeviceType() {
        // Brand and model are joined with no separator.
        return Build.BRAND + Build.MODEL;
    }

    public String fetchShareKey() {
        AddressService addressService = ServiceLocator.get(AddressService.class);
        // Null while no AddressService is registered with ServiceLocator.
        return addressService == null ? null : addressService.getShareKey();
    }

    public String fetchUid() {
        AuthAccount account = AppContainer.getInstance().getAuthAccount();
        // Null while nobody is signed in.
        return account == null ? null : account.getUid();
    }

    public String fetchNetType() {
        return KwKibanaConfig.INSTANCE.fetchNetType(context);
    }

    /** Runs a block of the module's work (third-party monitor requests) off the caller's thread; a failed block is dropped. */
    public void run(Function0<?> block) {
        worker.execute(() -> {
            try {
                // Catching Exception keeps a failing block from leaving the task; Errors still
                // propagate.
                block.invoke();
            } catch (Exception e) {
                // a monitor that can't be reached loses that hit, as a failed track post does
            }
        });
    }

    @Override
    public TrackProxy build() {
        // Returns the same instance the setters changed, so later setter calls affect every holder
        // of it.
        return this;
    }

    @Override
    public TrackProxy appId(String appId) {
        this.appId = appId;
        return this;
    }

    @Override
    public TrackProxy platformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    @Override
    public TrackProxy guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Override
    public TrackProxy downChannel(String channel) {
        this.downChannel = channel;
        return this;
    }

    @Override
    public TrackProxy debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public TrackProxy exposureSwitch(boolean enabled) {
        this.exposureSwitch = enabled;
        return this;
    }

    @Override
    public TrackProxy batchExposure(boolean batch) {
        this.batchExposure = batch;
        return this;
    }

    @Override
    public TrackProxy viewDimThreshold(float viewDim) {
        this.viewDimThreshold = viewDim;
        return this;
    }

    @Override
    public TrackProxy exposureTimeThreshold(long threshold) {
        this.exposureTimeThreshold = threshold;
        return this;
    }

    @Override
    public TrackProxy exposureMaxTimeThreshold(long threshold) {
        this.exposureMaxTimeThreshold = threshold;
        return this;
    }

    @Override
    public String fetchSessionId() {
        return sessionId;
    }

    @Override
    public String fetchSourceId() {
        return sourceId;
    }

    @Override
    public Map<String, String> fetchSourceParam() {
        return sourceParam;
    }

    @Override
    public Tracker beginTracker() {
        // A new Event per call keeps fields from leaking between events.
        return new Event();
    }

    @Override
    public IKwExposureTrigger beginExposure() {
        return (startTime, endTime, bizType, blockId, positionId, keyword, pageId, extra, source) -> {
            // The switch is read at each postExposure call, not when the trigger is made, so
            // toggling it also affects triggers already handed out.
            if (!exposureSwitch) {
                return;
            }
            Event event = new Event();
            // Here sourceid is always set, even to JsonNull for a null source. post() therefore
            // keeps it instead of filling in the last page's.
            event.setBizType(bizType).setBlockId(blockId).setPositionId(positionId).setKeyword(keyword).setPageId(pageId)
                    .setPositionParam(extra).setSourceId(source);
            // Added after the setters, so these numbers replace any starttime or endtime that came
            // in through extra.
            event.json.addProperty("starttime", startTime);
            event.json.addProperty("endtime", endTime);
            event.post("exposure");
        };
    }

    @Override
    public void trackExposure(long startTime, long endTime, String bizType, String blockId, Map<String, String> positionParam,
                              String keyword, String pageId, Map<String, String> sourceParam, Map<String, String> flutterParam) {
        if (!exposureSwitch) {
            return;
        }
        Event event = new Event();
        // No sourceid is set here, so post() fills in the remembered one. A null sourceParam
        // becomes JsonNull and is then replaced by the remembered map. Flutter entries become
        // top-level fields, and the start and end times written next override same-named ones.
        event.setBizType(bizType).setBlockId(blockId).setPositionParam(positionParam).setKeyword(keyword).setPageId(pageId)
                .setSourceParam(sourceParam).setFlutterParam(flutterParam);
        event.json.addProperty("starttime", startTime);
        event.json.addProperty("endtime", endTime);
        event.post("exposure");
    }

    /** Views are not scanned for exposure here: blocks report their own through beginExposure(). */
    @Override
    public void onActivityResume(IKwExposureTrigger trigger, View rootView) {
    }

    @Override
    public void onLayout(IKwExposureTrigger trigger, View rootView, boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public boolean dispatchTouchEvent(IKwExposureTrigger trigger, View rootView, MotionEvent ev) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    @Override
    public void onActivityStop(IKwExposureTrigger trigger, View rootView) {
    }

    /** One event: the setters fill it, a post sends it with the module's settings. */
    private final class Event implements Tracker {
        /**
         * Package-visible so the exposure paths can add starttime and endtime directly.
         */
        final JsonObject json = new JsonObject();
        /**
         * Only set by setFlutterPvid or postFlutterPageEvent; otherwise post() writes a JsonNull
         * pvid.
         */
        private String pvid;

        private Tracker put(String name, String value) {
            // A null value still adds the field as JsonNull, which counts for the has() checks in
            // post().
            json.addProperty(name, value);
            return this;
        }

        private Tracker put(String name, Map<String, String> value) {
            // A null map becomes JsonNull; post() treats that for sourceparam as unset.
            json.add(name, GSON.toJsonTree(value));
            return this;
        }

        @Override
        public Tracker setBizType(String bizType) {
            return put("biztype", bizType);
        }

        @Override
        public Tracker setBlockId(String blockId) {
            return put("blockid", blockId);
        }

        @Override
        public Tracker setPositionId(String positionId) {
            return put("positionid", positionId);
        }

        @Override
        public Tracker setPageId(String pageId) {
            return put("pageid", pageId);
        }

        @Override
        public Tracker setKeyword(String keyWord) {
            return put("keyword", keyWord);
        }

        @Override
        public Tracker setSearch(String search) {
            return put("search", search);
        }

        @Override
        public Tracker setSearchengine(String searchengine) {
            return put("searchengine", searchengine);
        }

        @Override
        public Tracker setHserecomKey(String hserecomKey) {
            return put("hserecomkey", hserecomKey);
        }

        @Override
        public Tracker setSourceId(String sourceId) {
            return put("sourceid", sourceId);
        }

        @Override
        public Tracker setPageParam(Map<String, String> pageParam) {
            return put("pageparam", pageParam);
        }

        @Override
        public Tracker setPositionParam(Map<String, String> positionParam) {
            return put("positionparam", positionParam);
        }

        @Override
        public Tracker setSourceParam(Map<String, String> sourceParam) {
            return put("sourceparam", sourceParam);
        }

        @Override
        public Tracker setCpm(Map<String, String> cpm) {
            return put("cpm", cpm);
        }

        @Override
        public Tracker setFlutterParam(Map<String, String> flutterParam) {
            // Each entry becomes a top-level field and may overwrite one set earlier. Fields
            // written later, such as eventtype and appid in post(), override entries with the same
            // names. A null map adds nothing.
            if (flutterParam != null) {
                for (Map.Entry<String, String> entry : flutterParam.entrySet()) {
                    put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        @Override
        public Tracker setFlutterStartTime(long startTime) {
            json.addProperty("starttime", startTime);
            return this;
        }

        @Override
        public Tracker setFlutterEndTime(long endTime) {
            json.addProperty("endtime", endTime);
            return this;
        }

        @Override
        public Tracker setFlutterPvid(String pvid) {
            this.pvid = pvid;
            return this;
        }

        @Override
        public void postClickEvent() {
            post("click");
        }

        @Override
        public void postPageEvent() {
            post("page");
        }

        @Override
        public void postExposureEvent(View view, int indexInReuseView) {
            // The item's index within a reused container is recorded as index.
            json.addProperty("index", indexInReuseView);
            post("exposure");
        }

        @Override
        public void postFlutterClickEvent() {
            postClickEvent();
        }

        @Override
        public void postFlutterExposureEvent() {
            post("exposure");
        }

        /** Returns the page's view id, the one given or a new one. */
        @Override
        public String postFlutterPageEvent() {
            // With no pvid given, a new UUID is created, sent by post() and returned, so the
            // caller can tie later events of the page to it.
            if (pvid == null) {
                pvid = UUID.randomUUID().toString();
            }
            postPageEvent();
            return pvid;
        }

        void post(String eventType) {
            // A page event with a non-null sourceid becomes the remembered source. Its sourceparam
            // is parsed back into a map, and a missing one clears the remembered map to null.
            if ("page".equals(eventType) && json.has("sourceid") && !json.get("sourceid").isJsonNull()) {
                sourceId = json.get("sourceid").getAsString();
                sourceParam = json.has("sourceparam") ? GSON.fromJson(json.get("sourceparam"), Map.class) : null;
            }
            // Written after the setters, so these shared fields overwrite same-named ones.
            // fronttime is the posting time in milliseconds.
            json.addProperty("eventtype", eventType);
            json.addProperty("pvid", pvid);
            json.addProperty("appid", appId);
            json.addProperty("platformid", platformId);
            json.addProperty("guid", guid);
            json.addProperty("downchann", downChannel);
            json.addProperty("sessionid", sessionId);
            json.addProperty("fronttime", System.currentTimeMillis());
            // Only events with no sourceid inherit the remembered source. An event that set its
            // own sourceid keeps its own sourceparam, even when that is null.
            if (!json.has("sourceid")) {
                json.addProperty("sourceid", sourceId);
                if (!json.has("sourceparam") || json.get("sourceparam").isJsonNull()) {
                    json.add("sourceparam", GSON.toJsonTree(sourceParam));
                }
            }
            // The service takes an array, so one event is sent as a one-element array.
            JsonArray events = new JsonArray();
            events.add(json);
            String eventsJson = events.toString();
            // Only click and exposure events reach KwThirdMonitor, and they reach it with the
            // unfiltered JSON.
            if ("click".equals(eventType)) {
                KwThirdMonitor.instance.postClick2ThirdMonitor(KwTrackProxy.this, eventsJson);
            } else if ("exposure".equals(eventType)) {
                KwThirdMonitor.instance.postExposure2ThirdMonitor(KwTrackProxy.this, eventsJson);
            }
            // The text returned by filterThirdInfo is what gets sent, not the text the monitor
            // received.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    KwThirdMonitor.instance.filterThirdInfo(eventsJson));
            // The call is asynchronous and both callbacks are empty, so a failed post is neither
            // retried nor reported.
            ApiClient.create(KwTrackService.class).kwPostTracker(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }
}
