package com.quarinex.kwmoduleopenness.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\n\u001a\u00020\u000bJ\u0013\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0096\u0002J\u0006\u0010\u0010\u001a\u00020\rJ\b\u0010\u0011\u001a\u00020\u0012H\u0016R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u0013"}, d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenRecommendCategoryModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "()V", "data", "", "Lcom/quarinex/kwmoduleopenness/model/RecommendCategoryTab;", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "convertChannelModel", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeChannelModel;", "equals", "", "other", "", "hasTextCategory", "hashCode", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenRecommendCategoryModel implements IProguardKeeper {
    
    private List<RecommendCategoryTab> data;
    
    public final List<RecommendCategoryTab> getData() {
        return data;
    }
    
    public final void setData(List<RecommendCategoryTab> data) {
        this.data = data;
    }
    
    // True when at least one tab has a non-empty title
    public final boolean hasTextCategory() {
        List<RecommendCategoryTab> data = this.data;
        if (data == null) {
            return false;
        }
        List<RecommendCategoryTab> withTitle = new ArrayList<>();
        for (RecommendCategoryTab tab : data) {
            CharSequence title = tab.getTitle();
            if (title != null && title.length() != 0) {
                withTitle.add(tab);
            }
        }
        return !withTitle.isEmpty();
    }
    
    public final OpenHomeChannelModel convertChannelModel() {
        List<RecommendCategoryTab> data = this.data;
        String link = null;
        String title = null;
        if (data != null) {
            RecommendCategoryTab tab = CollectionsKt.firstOrNull(data);
            if (tab != null) {
                link = tab.getLink();
            }
            RecommendCategoryTab titleTab = CollectionsKt.firstOrNull(data);
            if (titleTab != null) {
                title = titleTab.getTitle();
            }
        }
        return new OpenHomeChannelModel(link, title);
    }
    
    @java.lang.Override()
    public int hashCode() {
        List<RecommendCategoryTab> data = this.data;
        return data == null ? 0 : data.hashCode();
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        return this == other;
    }
    
    public OpenRecommendCategoryModel() {
        super();
    }
}
