package com.quarinex.kwmoduleopenness.model;

import kotlin.Metadata;

import com.quarinex.component.proguard.IProguardKeeper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u001b\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0013\u0010\u000f\u001a\u00020\u00052\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0096\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0016R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0014"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenHomeSlideModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "slideFloorConfig", "Lcom/quarinex/kwmoduleopenness/model/SlideFloorConfig;", "totalHeadShow", "", "(Lcom/quarinex/kwmoduleopenness/model/SlideFloorConfig;Z)V", "getSlideFloorConfig", "()Lcom/quarinex/kwmoduleopenness/model/SlideFloorConfig;", "setSlideFloorConfig", "(Lcom/quarinex/kwmoduleopenness/model/SlideFloorConfig;)V", "getTotalHeadShow", "()Z", "setTotalHeadShow", "(Z)V", "equals", "other", "", "hashCode", "", "kwmoduleopenness_release"},
        xi = 48
)
public final class OpenHomeSlideModel implements IProguardKeeper {
    private SlideFloorConfig slideFloorConfig;
    private boolean totalHeadShow;

    public OpenHomeSlideModel(SlideFloorConfig slideFloorConfig, boolean totalHeadShow) {
        this.slideFloorConfig = slideFloorConfig;
        this.totalHeadShow = totalHeadShow;
    }

    // Falls back to the default value for each argument flagged in mask.
    public OpenHomeSlideModel(SlideFloorConfig slideFloorConfig, boolean totalHeadShow, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : slideFloorConfig, (mask & 2) != 0 ? false : totalHeadShow);
    }

    public final SlideFloorConfig getSlideFloorConfig() {
        return this.slideFloorConfig;
    }

    public final void setSlideFloorConfig(SlideFloorConfig slideFloorConfig) {
        this.slideFloorConfig = slideFloorConfig;
    }

    public final boolean getTotalHeadShow() {
        return this.totalHeadShow;
    }

    public final void setTotalHeadShow(boolean totalHeadShow) {
        this.totalHeadShow = totalHeadShow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenHomeSlideModel)) {
            return false;
        } else if (this.slideFloorConfig == null) {
            return ((OpenHomeSlideModel)other).slideFloorConfig == null && this.totalHeadShow == ((OpenHomeSlideModel)other).totalHeadShow;
        } else {
            OpenHomeSlideModel model = (OpenHomeSlideModel)other;
            return Intrinsics.areEqual(this.slideFloorConfig, model.slideFloorConfig) && this.totalHeadShow == model.totalHeadShow ? true : false;
        }
    }

    @Override
    public int hashCode() {
        return this.slideFloorConfig == null ? 0 : this.slideFloorConfig.hashCode();
    }

    public OpenHomeSlideModel() {
        this((SlideFloorConfig)null, false, 3, (DefaultConstructorMarker)null);
    }
}
