package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * PackageName : com.quarinex.kwmoduleopenness.model
 */
@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u001d\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001e\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u000b\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0010"}, d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandProductModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "bglor", "", "brandProductConfigModel", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandProductConfigModel;", "(Ljava/lang/Integer;Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandProductConfigModel;)V", "getBglor", "()Ljava/lang/Integer;", "setBglor", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "getBrandProductConfigModel", "()Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandProductConfigModel;", "setBrandProductConfigModel", "(Lcom/quarinex/kwmoduleopenness/model/OpenHomeBrandProductConfigModel;)V", "kwmoduleopenness_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class OpenHomeBrandProductModel implements IProguardKeeper {
    private Integer bglor;
    private OpenHomeBrandProductConfigModel brandProductConfigModel;

    public OpenHomeBrandProductModel() {
        this((Integer)null, (OpenHomeBrandProductConfigModel)null, 3, (DefaultConstructorMarker)null);
    }

    public final Integer getBglor() {
        return this.bglor;
    }

    public final void setBglor(Integer bglor) {
        this.bglor = bglor;
    }

    public final OpenHomeBrandProductConfigModel getBrandProductConfigModel() {
        return this.brandProductConfigModel;
    }

    public final void setBrandProductConfigModel(OpenHomeBrandProductConfigModel brandProductConfigModel) {
        this.brandProductConfigModel = brandProductConfigModel;
    }

    public OpenHomeBrandProductModel(Integer bglor, OpenHomeBrandProductConfigModel brandProductConfigModel) {
        this.bglor = bglor;
        this.brandProductConfigModel = brandProductConfigModel;
    }

    // Default-arguments constructor: a set bit in mask means that parameter falls back to null.
    public OpenHomeBrandProductModel(Integer bglor, OpenHomeBrandProductConfigModel brandProductConfigModel, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bglor, (mask & 2) != 0 ? null : brandProductConfigModel);
    }
}
