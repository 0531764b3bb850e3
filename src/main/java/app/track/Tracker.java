package app.track;

import android.view.View;

import java.util.Map;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010%\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0019\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u0018\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH&J\b\u0010\t\u001a\u00020\u0003H&J\b\u0010\n\u001a\u00020\u0003H&J\b\u0010\u000b\u001a\u00020\fH&J\b\u0010\r\u001a\u00020\u0003H&J\u0010\u0010\u000e\u001a\u00020\u00002\u0006\u0010\u000f\u001a\u00020\fH&J\u0010\u0010\u0010\u001a\u00020\u00002\u0006\u0010\u0011\u001a\u00020\fH&J\u001e\u0010\u0012\u001a\u00020\u00002\u0014\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f\u0018\u00010\u0014H&J\u0010\u0010\u0015\u001a\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u0017H&J\u0010\u0010\u0018\u001a\u00020\u00002\u0006\u0010\u0019\u001a\u00020\fH&J\u0010\u0010\u001a\u001a\u00020\u00002\u0006\u0010\u001b\u001a\u00020\u0017H&J\u0010\u0010\u001c\u001a\u00020\u00002\u0006\u0010\u001d\u001a\u00020\fH&J\u0010\u0010\u001e\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\fH&J\u0010\u0010 \u001a\u00020\u00002\u0006\u0010!\u001a\u00020\fH&J\u001e\u0010\"\u001a\u00020\u00002\u0014\u0010#\u001a\u0010\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f\u0018\u00010\u0014H&J\u0010\u0010$\u001a\u00020\u00002\u0006\u0010%\u001a\u00020\fH&J\u001e\u0010&\u001a\u00020\u00002\u0014\u0010'\u001a\u0010\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f\u0018\u00010\u0014H&J\u0010\u0010(\u001a\u00020\u00002\u0006\u0010)\u001a\u00020\fH&J\u0010\u0010*\u001a\u00020\u00002\u0006\u0010+\u001a\u00020\fH&J\u0010\u0010,\u001a\u00020\u00002\u0006\u0010-\u001a\u00020\fH&J\u001e\u0010.\u001a\u00020\u00002\u0014\u0010/\u001a\u0010\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f\u0018\u00010\u0014H&\u00a8\u00060"}, d2 = {"Lcom/quarinex/proxy/IKwTracker;", "", "postClickEvent", "", "postExposureEvent", "view", "Landroid/view/View;", "indexInReuseView", "", "postFlutterClickEvent", "postFlutterExposureEvent", "postFlutterPageEvent", "", "postPageEvent", "setBizType", "bizType", "setBlockId", "blockId", "setCpm", "cpm", "", "setFlutterEndTime", "endTime", "", "setFlutterPvid", "pvid", "setFlutterStartTime", "startTime", "setHserecomKey", "hserecomKey", "setKeyword", "keyWord", "setPageId", "pageId", "setPageParam", "pageParam", "setPositionId", "positionId", "setPositionParam", "positionParam", "setSearch", "search", "setSearchengine", "searchengine", "setSourceId", "sourceId", "setSourceParam", "sourceParam", "kwmodulebase_release"}, xi = 48)
public abstract interface Tracker {

    public abstract Tracker setSearchengine(String searchengine);

    public abstract Tracker setSearch(String search);

    public abstract Tracker setPageParam(Map<String, String> pageParam);

    public abstract Tracker setKeyword(String keyWord);

    public abstract Tracker setFlutterStartTime(long startTime);

    public abstract Tracker setFlutterEndTime(long endTime);

    public abstract void postClickEvent();

    public abstract Tracker setPageId(String pageId);

    public abstract Tracker setSourceParam(Map<String, String> sourceParam);

    public abstract void postExposureEvent(View view, int indexInReuseView);

    public abstract Tracker setSourceId(String sourceId);

    public abstract String postFlutterPageEvent();

    public abstract Tracker setFlutterPvid(String pvid);

    public abstract Tracker setBizType(String bizType);

    public abstract Tracker setCpm(Map<String, String> cpm);

    /** Extra fields of the event, as a Flutter tracker sets them (e.g. _cntvalue). */
    public abstract Tracker setFlutterParam(Map<String, String> flutterParam);

    public abstract Tracker setBlockId(String blockId);

    public abstract Tracker setHserecomKey(String hserecomKey);

    public abstract Tracker setPositionId(String positionId);

    public abstract Tracker setPositionParam(Map<String, String> positionParam);

    public abstract void postFlutterExposureEvent();

    public abstract void postFlutterClickEvent();

    public abstract void postPageEvent();
}
