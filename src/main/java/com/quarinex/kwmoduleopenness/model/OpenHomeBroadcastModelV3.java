package com.quarinex.kwmoduleopenness.model;

import android.text.TextUtils;

import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;
import kotlin.Metadata;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 开放平台v3 厂牌厅转播模块
 */
@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0013\u0010\u001a\u001a\u00020\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0096\u0002J\u0006\u0010\u001e\u001a\u00020\u0004J\b\u0010\u001f\u001a\u00020\u0004H\u0016J\b\u0010 \u001a\u00020\u000bH\u0016R\u001e\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\t\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\"\u0010\u0010\u001a\n\u0012\u0004\u0012\u00020\u0012\u0018\u00010\u0011X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u001c\u0010\u0017\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\r\"\u0004\b\u0019\u0010\u000f\u00a8\u0006!"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenHomeBroadcastModelV3;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "()V", "bgHallColor", "", "getBgHallColor", "()Ljava/lang/Integer;", "setBgHallColor", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "broadPlace", "", "getBroadPlace", "()Ljava/lang/String;", "setBroadPlace", "(Ljava/lang/String;)V", "broadcastList", "", "Lcom/quarinex/kwmoduleopenness/model/OpenBroadcastModel;", "getBroadcastList", "()Ljava/util/List;", "setBroadcastList", "(Ljava/util/List;)V", "logo", "getLogo", "setLogo", "equals", "", "other", "", "getBroadCastPlace", "hashCode", "toString", "kwmoduleopenness_release"}
)
public final class OpenHomeBroadcastModelV3 implements IProguardKeeper {
    private List<OpenBroadcastModel> broadcastList;
    private String logo;
    private String broadPlace;
    private Integer bgHallColor;

    public final String getLogo() {
        return this.logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final String getBroadPlace() {
        return this.broadPlace;
    }

    public final void setBroadPlace(String broadPlace) {
        this.broadPlace = broadPlace;
    }

    public final Integer getBgHallColor() {
        return this.bgHallColor;
    }

    public final void setBgHallColor(Integer bgHallColor) {
        this.bgHallColor = bgHallColor;
    }

    public final int getBroadCastPlace() {
        boolean notBlank = this.broadPlace != null && !StringsKt.isBlank(this.broadPlace);
        return notBlank && TextUtils.isDigitsOnly(this.broadPlace) ? Integer.parseInt(this.broadPlace) : 0;
    }

    public final List<OpenBroadcastModel> getBroadcastList() {
        return this.broadcastList;
    }

    public final void setBroadcastList(List<OpenBroadcastModel> broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public String toString() {
        return "OpenHomeBroadcastModel(logo=" + this.logo + ", broadPlace=" + this.broadPlace + ", broadcastList=" + this.broadcastList + ')';
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof OpenHomeBroadcastModelV3)) {
            result = false;
        } else if (!Intrinsics.areEqual(this.bgHallColor, ((OpenHomeBroadcastModelV3)other).bgHallColor)) {
            result = false;
        } else if (!Intrinsics.areEqual(this.logo, ((OpenHomeBroadcastModelV3)other).logo)) {
            result = false;
        } else if (!Intrinsics.areEqual(this.broadPlace, ((OpenHomeBroadcastModelV3)other).broadPlace)) {
            result = false;
        } else if (this.broadcastList != null) {
            List<OpenBroadcastModel> otherList = ((OpenHomeBroadcastModelV3)other).broadcastList;
            boolean isEquals = false;
            if (otherList != null && this.broadcastList.size() == otherList.size()) {
                isEquals = true;
                int index = 0;
                // element-wise comparison; null elements at the same position count as equal
                for (Object item : this.broadcastList) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    if (!Intrinsics.areEqual(item, otherList.get(index))) {
                        isEquals = false;
                        break;
                    }
                    index = next;
                }
            }

            result = isEquals;
        } else {
            result = ((OpenHomeBroadcastModelV3)other).broadcastList == null;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int fieldHash;
        if (this.logo != null) {
            fieldHash = this.logo.hashCode();
        } else {
            fieldHash = 0;
        }

        int hash = fieldHash * 31;
        if (this.broadPlace != null) {
            fieldHash = this.broadPlace.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        if (this.bgHallColor != null) {
            fieldHash = this.bgHallColor.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        if (this.broadcastList != null) {
            fieldHash = this.broadcastList.hashCode();
        } else {
            fieldHash = 0;
        }

        return hash + fieldHash;
    }
}
