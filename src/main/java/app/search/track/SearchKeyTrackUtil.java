package app.search.track;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.jvm.JvmStatic;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import com.example.kwmodulesearch.KwSearchManager;
import com.quarinex.component.util.KwGlobalAddressCenter;

import app.component.core.AppContainer;

import app.track.TrackProxy;
import app.track.Tracker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010%\n\u0002\b\u0011\n\u0002\u0010\u000b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tJ,\u0010\n\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\t2\b\u0010\f\u001a\u0004\u0018\u00010\u00062\b\u0010\r\u001a\u0004\u0018\u00010\u00062\b\u0010\u000e\u001a\u0004\u0018\u00010\u0006J\u0006\u0010\u000f\u001a\u00020\u0004JJ\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0016\b\u0002\u0010\u0011\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00122\u0016\b\u0002\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00122\b\b\u0002\u0010\u0014\u001a\u00020\u0006H\u0007JJ\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0016\b\u0002\u0010\u0011\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00122\u0016\b\u0002\u0010\u0013\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00122\b\b\u0002\u0010\u0014\u001a\u00020\u0006H\u0007J\b\u0010\u0016\u001a\u00020\u0004H\u0007J\"\u0010\u0017\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0018\u001a\u0004\u0018\u00010\u00062\b\u0010\u0019\u001a\u0004\u0018\u00010\u0006J\u0006\u0010\u001a\u001a\u00020\u0004J\u0018\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u001c\u001a\u0004\u0018\u00010\u0006J\"\u0010\u001d\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u001c\u001a\u0004\u0018\u00010\u00062\b\u0010\u001e\u001a\u0004\u0018\u00010\u0006J$\u0010\u001f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u001c\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010 \u001a\u0004\u0018\u00010\u0006J$\u0010!\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u001c\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010 \u001a\u0004\u0018\u00010\u0006J,\u0010\"\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u001c\u001a\u00020\u00062\b\u0010\u001e\u001a\u0004\u0018\u00010\u00062\b\b\u0002\u0010#\u001a\u00020$\u00a8\u0006%", d2 = {"Lcom/example/kwmodulesearch/util/SearchKeyTrackUtil;", "", "()V", "clearHistoryClick", "", "clickId", "", "clickTabEvent", "typeId", "", "clickTopEvent", "index", "word", "topic", "labels", "onRefreshHotWordEvent", "openPostKeyClickEventId", "clickParams", "", "cpmParams", "position", "postKeyClickEventId", "postPageEventId", "reportCommonClickEvent", "url", "title", "reportEditClick", "reportHistorySearchEvent", "keyWord", "reportHotSearchEvent", "_cntvalue", "reportLinkGlobalClick", "tag", "reportLinkWordClick", "reportSearchClickReport", "isDefault", "", "kwmodulesearch_release"}, xi = 48)
public final class SearchKeyTrackUtil {
    public static final SearchKeyTrackUtil INSTANCE = new SearchKeyTrackUtil();

    public final void reportNameLinkClick(String clickId, String url, String title) {
        Map map = new HashMap();
        if (title == null) {
            title = "";
        }
        map.put("name", title);
        if (url == null) {
            url = "";
        }
        map.put("link", url);
        reportClickEventByType$default(clickId, map, null, null, 12, null);
    }

    public final void reportKeywordValueClick(String clickId, String keyWord, String cntValue) {
        Map hashMap = new HashMap();
        if (keyWord == null) {
            keyWord = "";
        }
        hashMap.put("keyword", keyWord);
        Map cntValueMap = new HashMap();
        if (cntValue == null) {
            cntValue = "";
        }
        cntValueMap.put("_cntvalue", cntValue);
        reportClickEventByType$default(clickId, hashMap, cntValueMap, null, 8, null);
    }

    public final void onRefreshHotWordEvent() {
        reportClickEventByType$default("200863", null, null, null, 14, null);
    }

    public final void reportKeywordClick(String clickId, String keyWord) {
        Map map = new HashMap();
        if (keyWord == null) {
            keyWord = "";
        }
        map.put("keyword", keyWord);
        reportClickEventByType$default(clickId, map, null, null, 12, null);
    }

    public final void reportSimpleClick(String clickId) {
        reportClickEventByType$default(clickId, null, null, null, 14, null);
    }

    public final void clickTopEvent(int index, String word, String topic, String labels) {
        String keywordKey = "keyword";
        String titleKey = "title";
        String labelKey = "userlabel";
        reportClickEventByType(
                "200853",
                MapsKt.mutableMapOf(TuplesKt.to(keywordKey, word != null ? word : ""), TuplesKt.to(titleKey, topic != null ? topic : ""), TuplesKt.to(labelKey, labels != null ? labels : "")),
                null,
                String.valueOf(index + 1)
        );
    }

    public final void clickTabEvent(int typeId) {
        reportClickEventByType$default(
                "200864",
                MapsKt.mapOf(TuplesKt.to("stypeid", String.valueOf(typeId))),
                null,
                null,
                12,
                null
        );
    }

    public static void reportSearchWordClick(SearchKeyTrackUtil searchKeyTrackUtil, String clickId, String keyWord, String cntValue, boolean isDefault, int mask, Object handler) {
        if ((mask & 8) != 0) {
            isDefault = false;
        }
        searchKeyTrackUtil.reportSearchWordClick(clickId, keyWord, cntValue, isDefault);
    }

    public final void reportSearchWordClick(String clickId, String keyWord, String cntValue, boolean isDefault) {
        if (clickId == null) {
            clickId = "";
        }
        reportClickEventByType$default(
                clickId,
                MapsKt.mutableMapOf(TuplesKt.to(isDefault ? "defword" : "keyword", keyWord)),
                MapsKt.mutableMapOf(TuplesKt.to("_cntvalue", cntValue != null ? cntValue : "")),
                null,
                8,
                null
        );
    }

    public static void reportKeywordSelectClick(SearchKeyTrackUtil searchKeyTrackUtil, String clickId, String keyWord, String tag, int mask, Object handler) {
        if ((mask & 4) != 0) {
            tag = null;
        }
        searchKeyTrackUtil.reportKeywordSelectClick(clickId, keyWord, tag);
    }

    public final void reportKeywordSelectClick(String clickId, String keyWord, String tag) {
        Map hashMap = new HashMap();
        if (keyWord == null) {
            keyWord = "";
        }
        hashMap.put("keyword", keyWord);
        CharSequence sequence = tag;
        boolean noTag = sequence == null || StringsKt.isBlank(sequence);
        if (!noTag) {
            hashMap.put("selectword", tag);
        }
        reportClickEventByType$default(clickId, hashMap, null, null, 12, null);
    }

    public static void reportHistoryWordClick(SearchKeyTrackUtil searchKeyTrackUtil, String clickId, String keyWord, String tag, int mask, Object handler) {
        if ((mask & 4) != 0) {
            tag = null;
        }
        searchKeyTrackUtil.reportHistoryWordClick(clickId, keyWord, tag);
    }

    public final void reportHistoryWordClick(String clickId, String keyWord, String tag) {
        Map hashMap = new HashMap();
        if (keyWord == null) {
            keyWord = "";
        }
        hashMap.put("keyword", keyWord);
        CharSequence sequence = tag;
        boolean noTag = sequence == null || StringsKt.isBlank(sequence);
        if (!noTag) {
            hashMap.put("selectword", tag);
        }
        reportClickEventByType$default(clickId, hashMap, null, null, 12, null);
    }

    public final void clearHistoryClick() {
        reportClickEventByType$default("200136", null, null, null, 14, null);
    }

    @JvmStatic
    public static final void reportSearchParams() {
        Map<String, String> hashMap = new HashMap<>();
        String searchKeyType = KwSearchManager.getInstance().getSearchKeyType();
        if (searchKeyType == null) {
            searchKeyType = "";
        }
        String searchTypeKey = "searchtype";
        hashMap.put(searchTypeKey, searchKeyType);
        String typeIdKey = "stypeid";
        hashMap.put(typeIdKey, String.valueOf(KwSearchManager.getInstance().getSearchKeyTypeId()));
        String storeId = KwSearchManager.getInstance().getStoreId();
        CharSequence sequence = storeId;
        boolean noStore = sequence == null || StringsKt.isBlank(sequence);
        // Without a store the city code is sent, with one the store code and the store page codes
        if (noStore) {
            String iCityCode = KwGlobalAddressCenter.getCacheAddr().getICityCode();
            if (iCityCode == null) {
                iCityCode = "";
            }
            hashMap.put("citycode", iCityCode);
        } else {
            hashMap.put("storecode", storeId);
        }
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                {
                    if (tracker != null) {
                        Tracker businessTracker = tracker.setBizType(noStore ? "001" : "009");
                        if (businessTracker != null) {
                            Tracker pageTracker = businessTracker.setPageId(noStore ? "160301" : "121012518");
                            if (pageTracker != null) {
                                Tracker paramsTracker = pageTracker.setPageParam(hashMap);
                                if (paramsTracker != null) {
                                    paramsTracker.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void reportClickEvent$default(String clickId, Map clickParams, Map cpmParams, String position, int mask, Object handler) {
        if ((mask & 2) != 0) {
            clickParams = null;
        }
        if ((mask & 4) != 0) {
            cpmParams = null;
        }
        String defaultPosition = "0";
        if ((mask & 8) != 0) {
            position = defaultPosition;
        }
        reportClickEvent(clickId, clickParams, cpmParams, position);
    }

    @JvmStatic
    public static final void reportClickEvent(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams, String position) {
        Map<String, String> hashMap = new HashMap<>();
        String searchKeyType = KwSearchManager.getInstance().getSearchKeyType();
        if (searchKeyType == null) {
            searchKeyType = "";
        }
        String searchTypeKey = "searchtype";
        hashMap.put(searchTypeKey, searchKeyType);
        String typeIdKey = "stypeid";
        hashMap.put(typeIdKey, String.valueOf(KwSearchManager.getInstance().getSearchKeyTypeId()));
        String storeId = KwSearchManager.getInstance().getStoreId();
        CharSequence sequence = storeId;
        boolean noStore = sequence == null || StringsKt.isBlank(sequence);
        if (noStore) {
            String iCityCode = KwGlobalAddressCenter.getCacheAddr().getICityCode();
            if (iCityCode == null) {
                iCityCode = "";
            }
            hashMap.put("citycode", iCityCode);
        } else {
            hashMap.put("storecode", storeId);
        }
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                {
                    if (tracker != null) {
                        Tracker businessTracker = tracker.setBizType("001");
                        if (businessTracker != null) {
                            Tracker pageTracker = businessTracker.setPageId("160301");
                            if (pageTracker != null) {
                                Tracker paramsTracker = pageTracker.setPageParam(hashMap);
                                if (paramsTracker != null) {
                                    Tracker clickTracker = paramsTracker.setKeyword(clickId);
                                    if (clickTracker != null) {
                                        Tracker positionTracker = clickTracker.setPositionId(position);
                                        if (positionTracker != null) {
                                            Tracker clickParamsTracker = positionTracker.setSourceParam(clickParams);
                                            if (clickParamsTracker != null) {
                                                Tracker cpmTracker = clickParamsTracker.setCpm(cpmParams);
                                                if (cpmTracker != null) {
                                                    cpmTracker.postClickEvent();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void reportClickEventByType$default(String clickId, Map clickParams, Map cpmParams, String position, int mask, Object handler) {
        if ((mask & 2) != 0) {
            clickParams = null;
        }
        if ((mask & 4) != 0) {
            cpmParams = null;
        }
        String defaultPosition = "0";
        if ((mask & 8) != 0) {
            position = defaultPosition;
        }
        reportClickEventByType(clickId, clickParams, cpmParams, position);
    }

    @JvmStatic
    public static final void reportClickEventByType(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams, String position) {
        Map<String, String> hashMap = new HashMap<>();
        String searchKeyType = KwSearchManager.getInstance().getSearchKeyType();
        if (searchKeyType == null) {
            searchKeyType = "";
        }
        String searchTypeKey = "searchtype";
        hashMap.put(searchTypeKey, searchKeyType);
        String typeIdKey = "stypeid";
        hashMap.put(typeIdKey, String.valueOf(KwSearchManager.getInstance().getSearchKeyTypeId()));
        String storeId = KwSearchManager.getInstance().getStoreId();
        CharSequence sequence = storeId;
        boolean noStore = sequence == null || StringsKt.isBlank(sequence);
        if (noStore) {
            String iCityCode = KwGlobalAddressCenter.getCacheAddr().getICityCode();
            if (iCityCode == null) {
                iCityCode = "";
            }
            hashMap.put("citycode", iCityCode);
        } else {
            hashMap.put("storecode", storeId);
        }
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                {
                    if (tracker != null) {
                        Tracker businessTracker = tracker.setBizType(noStore ? "001" : "009");
                        if (businessTracker != null) {
                            Tracker pageTracker = businessTracker.setPageId(noStore ? "160301" : "121012518");
                            if (pageTracker != null) {
                                Tracker paramsTracker = pageTracker.setPageParam(hashMap);
                                if (paramsTracker != null) {
                                    Tracker clickTracker = paramsTracker.setKeyword(clickId);
                                    if (clickTracker != null) {
                                        Tracker positionTracker = clickTracker.setPositionId(position);
                                        if (positionTracker != null) {
                                            Tracker clickParamsTracker = positionTracker.setSourceParam(clickParams);
                                            if (clickParamsTracker != null) {
                                                Tracker cpmTracker = clickParamsTracker.setCpm(cpmParams);
                                                if (cpmTracker != null) {
                                                    cpmTracker.postClickEvent();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    public static final void reportClickEvent(String clickId, Map<String, String> clickParams) {
        reportClickEvent$default(clickId, clickParams, null, null, 12, null);
    }

    @JvmStatic
    public static final void reportCpmClick(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams) {
        reportClickEvent$default(clickId, clickParams, cpmParams, null, 8, null);
    }

    @JvmStatic
    public static final void reportClickEventId(String clickId) {
        reportClickEvent$default(clickId, null, null, null, 14, null);
    }

    @JvmStatic
    public static final void reportParamClickByType(String clickId, Map<String, String> clickParams) {
        reportClickEventByType$default(clickId, clickParams, null, null, 12, null);
    }

    @JvmStatic
    public static final void reportCpmClickByType(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams) {
        reportClickEventByType$default(clickId, clickParams, cpmParams, null, 8, null);
    }

    @JvmStatic
    public static final void reportClickByTypeId(String clickId) {
        reportClickEventByType$default(clickId, null, null, null, 14, null);
    }

    private SearchKeyTrackUtil() {
    }
}
