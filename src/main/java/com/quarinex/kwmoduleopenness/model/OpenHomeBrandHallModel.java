package com.quarinex.kwmoduleopenness.model;

import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * PackageName : com.quarinex.kwmoduleopenness.model
 */
@Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u0001B)\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0016\b\u0002\u0010\u0004\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0007R\u001e\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\f\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR(\u0010\u0004\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0011"}, d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandHallModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "bglor", "", "brandHallArr", "", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandHallItem;", "(Ljava/lang/Integer;Ljava/util/List;)V", "getBglor", "()Ljava/lang/Integer;", "setBglor", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "getBrandHallArr", "()Ljava/util/List;", "setBrandHallArr", "(Ljava/util/List;)V", "kwmoduleopenness_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class OpenHomeBrandHallModel implements IProguardKeeper {
    private Integer bglor;
    private List<? extends List<OpenHomeBrandHallItem>> brandHallArr;

    public OpenHomeBrandHallModel() {
        this((Integer)null, (List)null, 3, (DefaultConstructorMarker)null);
    }

    public final Integer getBglor() {
        return this.bglor;
    }

    public final void setBglor(Integer bglor) {
        this.bglor = bglor;
    }

    public final List<List<OpenHomeBrandHallItem>> getBrandHallArr() {
        return (List<List<OpenHomeBrandHallItem>>) (List) this.brandHallArr;
    }

    public final void setBrandHallArr(List<? extends List<OpenHomeBrandHallItem>> brandHallArr) {
        this.brandHallArr = brandHallArr;
    }

    public OpenHomeBrandHallModel(Integer bglor, List<? extends List<OpenHomeBrandHallItem>> brandHallArr) {
        this.bglor = bglor;
        this.brandHallArr = brandHallArr;
    }

    // Default-arguments constructor: a set bit in mask means that parameter falls back to null.
    public OpenHomeBrandHallModel(Integer bglor, List brandHallArr, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bglor, (mask & 2) != 0 ? null : brandHallArr);
    }
}
