package app.track;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0010$\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u0007\n\u0002\b\u0002\bf\u0018\0 .2\u00020\u0001:\u0001.J\u0010\u0010\u0002\u001a\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u0003H&J\u0010\u0010\u0004\u001a\u00020\u00002\u0006\u0010\u0005\u001a\u00020\u0006H&J\b\u0010\u0007\u001a\u00020\bH&J\b\u0010\t\u001a\u00020\nH&J\b\u0010\u000b\u001a\u00020\0H&J\u0010\u0010\f\u001a\u00020\u00002\u0006\u0010\f\u001a\u00020\u0006H&J\"\u0010\r\u001a\u00020\u00062\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H&J\u0012\u0010\u0013\u001a\u00020\u00002\b\u0010\u0014\u001a\u0004\u0018\u00010\u0003H&J\u0010\u0010\u0015\u001a\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u0017H&J\u0010\u0010\u0018\u001a\u00020\u00002\u0006\u0010\u0019\u001a\u00020\u0006H&J\u0010\u0010\u001a\u001a\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u0017H&J\b\u0010\u001b\u001a\u00020\u0003H&J\n\u0010\u001c\u001a\u0004\u0018\u00010\u0003H&J\u0016\u0010\u001d\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u001eH&J\u0010\u0010\u001f\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0003H&J\u001a\u0010 \u001a\u00020!2\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000f\u001a\u00020\u0010H&J\u001a\u0010\"\u001a\u00020!2\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000f\u001a\u00020\u0010H&JB\u0010#\u001a\u00020!2\b\u0010\u000e\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010$\u001a\u00020\u00062\u0006\u0010%\u001a\u00020&2\u0006\u0010'\u001a\u00020&2\u0006\u0010(\u001a\u00020&2\u0006\u0010)\u001a\u00020&H&J\u0010\u0010*\u001a\u00020\u00002\u0006\u0010*\u001a\u00020\u0003H&J\u0010\u0010+\u001a\u00020\u00002\u0006\u0010,\u001a\u00020-H&\u00a8\u0006/"}, d2 = {"Lcom/quarinex/proxy/IKwTrackProxy;", "", "appId", "", "batchExposure", "batch", "", "beginExposure", "Lcom/quarinex/proxy/IKwExposureTrigger;", "beginTracker", "Lcom/quarinex/proxy/IKwTracker;", "build", "debug", "dispatchTouchEvent", "trigger", "rootView", "Landroid/view/View;", "ev", "Landroid/view/MotionEvent;", "downChannel", "channel", "exposureMaxTimeThreshold", "threshold", "", "exposureSwitch", "switch", "exposureTimeThreshold", "fetchSessionId", "fetchSourceId", "fetchSourceParam", "", "guid", "onActivityResume", "", "onActivityStop", "onLayout", "changed", "left", "", "top", "right", "bottom", "platformId", "viewDimThreshold", "viewDim", "", "Companion", "kwmodulebase_release"}, xi = 48)
public abstract interface TrackProxy extends ExposureTrigger {

    public static final String HZW_APP_ID = "1";

    public static final String HZW_PLAT_FORM_ID = "40";

    public static final java.lang.String RKHY_APP_ID = "2";

    public static final Companion constants = Companion.INSTANCE;

    public abstract TrackProxy build();

    public abstract TrackProxy viewDimThreshold(float viewDim);

    public abstract TrackProxy exposureTimeThreshold(long threshold);

    public abstract TrackProxy appId(String appId);

    public abstract TrackProxy exposureSwitch(boolean enabled);

    public abstract void onActivityResume(IKwExposureTrigger trigger, View rootView);

    public abstract void onLayout(IKwExposureTrigger trigger, View rootView, boolean changed, int left, int top, int right, int bottom);

    public abstract boolean dispatchTouchEvent(IKwExposureTrigger trigger, View rootView, MotionEvent ev);

    public abstract TrackProxy exposureMaxTimeThreshold(long threshold);

    public abstract TrackProxy downChannel(String channel);

    public abstract TrackProxy batchExposure(boolean batch);

    public abstract void onActivityStop(IKwExposureTrigger trigger, View rootView);

    public abstract Tracker beginTracker();

    public abstract IKwExposureTrigger beginExposure();

    public abstract TrackProxy guid(String guid);

    public abstract TrackProxy debug(boolean debug);

    public abstract String fetchSessionId();

    public abstract TrackProxy platformId(String platformId);

    public abstract String fetchSourceId();

    public abstract Map<String, String> fetchSourceParam();

    @kotlin.Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/quarinex/proxy/IKwTrackProxy$Companion;", "", "()V", "HZW_APP_ID", "", "HZW_PLAT_FORM_ID", "RKHY_APP_ID", "kwmodulebase_release"}, xi = 48)
    public static final class Companion {

        public static final java.lang.String HZW_APP_ID = "1";

        public static final java.lang.String HZW_PLAT_FORM_ID = "40";

        public static final java.lang.String RKHY_APP_ID = "2";
        static final Companion INSTANCE = new Companion();

        private Companion() {
            super();
        }
    }
}
