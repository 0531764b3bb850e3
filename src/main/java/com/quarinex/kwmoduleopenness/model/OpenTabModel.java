package com.quarinex.kwmoduleopenness.model;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0010\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B/\u0012\u0010\b\u0002\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tJ\u0013\u0010\u0017\u001a\u00020\b2\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0096\u0002J\b\u0010\u001a\u001a\u00020\u001bH\u0016R\"\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001e\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u0012\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006\u001c"}, d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenTabModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "bottomTab", "", "Lcom/quarinex/kwmoduleopenness/model/BottomTabV3;", "recommendBgColor", "", "exposeBgColorOnCorner", "", "(Ljava/util/List;Ljava/lang/String;Ljava/lang/Boolean;)V", "getBottomTab", "()Ljava/util/List;", "setBottomTab", "(Ljava/util/List;)V", "getExposeBgColorOnCorner", "()Ljava/lang/Boolean;", "setExposeBgColorOnCorner", "(Ljava/lang/Boolean;)V", "Ljava/lang/Boolean;", "getRecommendBgColor", "()Ljava/lang/String;", "setRecommendBgColor", "(Ljava/lang/String;)V", "equals", "other", "", "hashCode", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenTabModel implements IProguardKeeper {
    
    private java.util.List<BottomTabV3> bottomTab;
    private java.lang.String recommendBgColor;
    private java.lang.Boolean exposeBgColorOnCorner;
    
    public OpenTabModel(java.util.List<BottomTabV3> bottomTab, java.lang.String recommendBgColor, java.lang.Boolean exposeBgColorOnCorner) {
        super();
        this.bottomTab = bottomTab;
        this.recommendBgColor = recommendBgColor;
        this.exposeBgColorOnCorner = exposeBgColorOnCorner;
    }
    
    public final java.util.List<BottomTabV3> getBottomTab() {
        return bottomTab;
    }
    
    public final void setBottomTab(java.util.List<BottomTabV3> bottomTab) {
        this.bottomTab = bottomTab;
    }
    
    public final java.lang.String getRecommendBgColor() {
        return recommendBgColor;
    }
    
    public final void setRecommendBgColor(java.lang.String recommendBgColor) {
        this.recommendBgColor = recommendBgColor;
    }
    
    public final java.lang.Boolean getExposeBgColorOnCorner() {
        return exposeBgColorOnCorner;
    }
    
    public final void setExposeBgColorOnCorner(java.lang.Boolean exposeBgColorOnCorner) {
        this.exposeBgColorOnCorner = exposeBgColorOnCorner;
    }
    
    @java.lang.Override()
    public int hashCode() {
        java.util.List<BottomTabV3> bottomTab = this.bottomTab;
        return bottomTab == null ? 0 : bottomTab.hashCode();
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenTabModel)) {
            return false;
        }
        OpenTabModel model = (OpenTabModel) other;
        return Intrinsics.areEqual(bottomTab, model.bottomTab)
                && Intrinsics.areEqual(recommendBgColor, model.recommendBgColor)
                && Intrinsics.areEqual(exposeBgColorOnCorner, model.exposeBgColorOnCorner);
    }
    
    public OpenTabModel() {
        this(null, null, null);
    }
}
