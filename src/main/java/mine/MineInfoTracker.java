package mine;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\n\u0010\u0003\u001a\u0004\u0018\u00010\u0004H\u0002J\u001e\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u00062\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0002J\u0006\u0010\t\u001a\u00020\nJ\u0006\u0010\u000b\u001a\u00020\nJ\u0006\u0010\f\u001a\u00020\nJ\u0018\u0010\r\u001a\u00020\n2\b\u0010\b\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u000e\u001a\u00020\u0007J\u0006\u0010\u000f\u001a\u00020\nJ\u0006\u0010\u0010\u001a\u00020\n\u00a8\u0006\u0011", d2 = {"Lcom/quarinex/ss/ui/mine/util/MineInfoTrackerUtil;", "", "()V", "baseTracker", "Lcom/quarinex/proxy/IKwTracker;", "getPageParam", "", "", "title", "postClickAddBaby", "", "postClickEditBaby", "postClickFamilyItem", "postClickInfoItem", "clickId", "postClickSave", "postPageEvent", "appshell_release"}, xi = 48)
public final class MineInfoTracker {
    public static final MineInfoTracker INSTANCE = new MineInfoTracker();

    private MineInfoTracker() {
    }

    private final Tracker getBaseTracker() {
        TrackProxy trackProxy;
        Tracker tracker = null;
        AppContainer instance = AppContainer.getInstance();
        if (instance != null && (trackProxy = instance.getTrackProxy()) != null) {
            Tracker rootTracker = trackProxy.beginTracker();
            if (rootTracker != null) {
                Tracker businessTracker = rootTracker.setBizType("001");
                if (businessTracker != null) {
                    tracker = businessTracker.setPageId("140201");
                }
            }
        }
        return tracker;
    }

    public final void postClickAddBaby() {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            Tracker clickTracker = baseTracker.setKeyword("20487");
            if (clickTracker != null) {
                clickTracker.postClickEvent();
            }
        }
    }

    public final void postClickEditBaby() {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            Tracker clickTracker = baseTracker.setKeyword("20486");
            if (clickTracker != null) {
                clickTracker.postClickEvent();
            }
        }
    }

    public final void postClickFamilyItem() {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            Tracker clickTracker = baseTracker.setKeyword("20485");
            if (clickTracker != null) {
                clickTracker.postClickEvent();
            }
        }
    }

    public final void postClickInfoItem(String title, String clickId) {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            Tracker paramTracker = baseTracker.setPageParam(getPageParam(title));
            if (paramTracker != null) {
                Tracker clickTracker = paramTracker.setKeyword("20484");
                if (clickTracker != null) {
                    clickTracker.postClickEvent();
                }
            }
        }
        Tracker itemBaseTracker = getBaseTracker();
        if (itemBaseTracker != null) {
            Tracker itemClickTracker = itemBaseTracker.setKeyword(clickId);
            if (itemClickTracker != null) {
                itemClickTracker.postClickEvent();
            }
        }
    }

    public final void postClickSave() {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            Tracker clickTracker = baseTracker.setKeyword("20488");
            if (clickTracker != null) {
                clickTracker.postClickEvent();
            }
        }
    }

    private final Map<String, String> getPageParam(String title) {
        if (title == null) {
            title = "";
        }
        return MapsKt.mapOf(TuplesKt.to("infotitle", title));
    }

    public final void postPageEvent() {
        Tracker baseTracker = getBaseTracker();
        if (baseTracker != null) {
            baseTracker.postPageEvent();
        }
    }
}
