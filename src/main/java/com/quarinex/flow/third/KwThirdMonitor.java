package com.quarinex.flow.third;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.track.KwTrackProxy;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.flow.http.KwTrackThirdService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010 \n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0006\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0004H\u0007J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0004H\u0002J\u001e\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00040\u000b2\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0004H\u0002J \u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u0004H\u0002J\u0016\u0010\u0011\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\u0004J\u0016\u0010\u0012\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\u0004J0\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u0014\u001a\u00020\u00042\u0006\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0016\u001a\u00020\u00042\u0006\u0010\u0017\u001a\u00020\u00042\u0006\u0010\u0018\u001a\u00020\u0004H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/quarinex/flow/third/KwJalriBex;", "", "()V", "REGEX_CLICK_URL", "", "REGEX_EXPOSURE_URL", "filterThirdInfo", "json", "generateRegex", "fieldName", "getFieldListFromJsonStr", "", "justInvokeThirdUrl", "", "trackModule", "Lcom/quarinex/proxy/KwTrackProxy;", "regex", "postClick2ThirdMonitor", "postExposure2ThirdMonitor", "replaceParamsFromStr", "str", "mo", "m1am1", "nn", "guid", "kwmoduleflow_release"}, xi = 48)
public final class KwThirdMonitor {
    private static final String clickUrlKey = "clickurl";
    private static final String exposureUrlKey = "exposureurl";
    public static final KwThirdMonitor instance = new KwThirdMonitor();

    private KwThirdMonitor() {
    }

    public static final String replaceParams(KwThirdMonitor monitor, String str, String os, String androidId, String app, String guid) {
        return monitor.replaceParamsFromStr(str, os, androidId, app, guid);
    }

    public static final List extractUrls(KwThirdMonitor monitor, String json, String urlKey) throws Throwable {
        return monitor.getFieldListFromJsonStr(json, urlKey);
    }

    // Matches the value of the given field inside an escaped JSON string
    private final String buildRegex(String fieldName) {
        return "(?<=(\"" + fieldName + "\\\\\":\\\\\")).*?(?=(\\\\\"))";
    }

    public final void postClick2ThirdMonitor(final KwTrackProxy trackModule, final String json) {
        Intrinsics.checkNotNullParameter(trackModule, "trackModule");
        Intrinsics.checkNotNullParameter(json, "json");
        postToThirdMonitor(trackModule, json, clickUrlKey);
    }

    public final void postExposure2ThirdMonitor(final KwTrackProxy trackModule, final String json) {
        Intrinsics.checkNotNullParameter(trackModule, "trackModule");
        Intrinsics.checkNotNullParameter(json, "json");
        postToThirdMonitor(trackModule, json, exposureUrlKey);
    }

    public final String filterThirdInfo(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        String clickRegex = buildRegex(clickUrlKey);
        String clickFiltered = new Regex(clickRegex).replace(json, "");
        String exposureRegex = buildRegex(exposureUrlKey);
        return new Regex(exposureRegex).replace(clickFiltered, "");
    }

    private final void postToThirdMonitor(final KwTrackProxy trackModule, final String json, final String urlKey) {
        // Requests every monitor URL found under urlKey, with its placeholders filled in
        final class SendEventsAction extends Lambda implements Function0 {
            SendEventsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                sendEvents();
                return Unit.INSTANCE;
            }

            private final void sendEvents() {
                try {
                    final List<String> urls = KwThirdMonitor.extractUrls(KwThirdMonitor.instance, json, urlKey);
                    if (urls == null || urls.isEmpty()) {
                        return;
                    }
                    for (String url : urls) {
                        String guid = trackModule.getGuid();
                        if (guid == null) {
                            guid = "";
                        }
                        String monitorUrl = KwThirdMonitor.replaceParams(KwThirdMonitor.instance, url, "0", guid, "1", guid);
                        ApiClient.create(KwTrackThirdService.class).request(monitorUrl).execute();
                    }
                } catch (Throwable thrown) {
                    throw KwThirdMonitor.<RuntimeException>rethrow(thrown);
                }
            }
        }
        trackModule.run(new SendEventsAction());
    }

    // Rethrows the throwable as it is, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final List<String> getFieldListFromJsonStr(String json, String fieldName) throws Throwable {
        List<String> list = new ArrayList();
        String regex = buildRegex(fieldName);
        Iterator iterator = new Regex(regex).findAll(json, 0).iterator();
        while (iterator.hasNext()) {
            list.add(((MatchResult) iterator.next()).getValue());
        }
        return list;
    }

    private final String replaceParamsFromStr(String str, String os, String androidId, String app, String guid) {
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "__OS__", os, false), "__ANDROIDID__", androidId, false), "__APP__", app, false), "__GUID__", guid, false);
    }
}
