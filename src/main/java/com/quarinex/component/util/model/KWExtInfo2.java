package com.quarinex.component.util.model;

import java.util.Map;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\b\r\u0018\u00002\u00020\u0001B1\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0014\u0010\u0004\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005\u0012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0007R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\t\"\u0004\b\r\u0010\u000bR(\u0010\u0004\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0012", d2 = {"Lcom/quarinex/component/util/model/KWExtInfo2;", "", "sourceId", "", "sourceParam", "", "kidscome", "(Ljava/lang/String;Ljava/util/Map;Ljava/lang/String;)V", "getKidscome", "()Ljava/lang/String;", "setKidscome", "(Ljava/lang/String;)V", "getSourceId", "setSourceId", "getSourceParam", "()Ljava/util/Map;", "setSourceParam", "(Ljava/util/Map;)V", "component_release"}, xi = 48)
public final class KWExtInfo2 {

    private String kidscome;

    private String sourceId;

    private Map<String, String> sourceParam;

    // Default-argument constructor: kidscome falls back to null when bit 4 of the mask is set.
    public KWExtInfo2(String sourceId, Map sourceParam, String kidscome, int mask, DefaultConstructorMarker marker) {
        this(sourceId, sourceParam, (mask & 4) != 0 ? null : kidscome);
    }

    public KWExtInfo2(String sourceId, Map<String, String> sourceParam, String kidscome) {
        this.sourceId = sourceId;
        this.sourceParam = sourceParam;
        this.kidscome = kidscome;
    }

    public final String getKidscome() {
        return this.kidscome;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final Map<String, String> getSourceParam() {
        return this.sourceParam;
    }

    public final void setKidscome(String kidscome) {
        this.kidscome = kidscome;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceParam(Map<String, String> sourceParam) {
        this.sourceParam = sourceParam;
    }
}
