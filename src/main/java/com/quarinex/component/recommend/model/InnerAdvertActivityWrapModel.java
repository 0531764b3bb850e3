package com.quarinex.component.recommend.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(mv = {1, 5, 1}, k = 1, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"Lcom/quarinex/component/recommend/model/InnerAdvertActivityWrapModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "moduleId", "", "model", "Lcom/quarinex/component/recommend/model/KInnerAdvert;", "(Ljava/lang/String;Lcom/quarinex/component/recommend/model/KInnerAdvert;)V", "getModel", "()Lcom/quarinex/component/recommend/model/KInnerAdvert;", "setModel", "(Lcom/quarinex/component/recommend/model/KInnerAdvert;)V", "getModuleId", "()Ljava/lang/String;", "setModuleId", "(Ljava/lang/String;)V", "component_release"}, xi = 48)
public final class InnerAdvertActivityWrapModel
implements IProguardKeeper {
    private String moduleId;
    private KInnerAdvert model;

    public InnerAdvertActivityWrapModel(String moduleId, KInnerAdvert model) {
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        this.moduleId = moduleId;
        this.model = model;
    }

    public final KInnerAdvert getModel() {
        return this.model;
    }

    public final String getModuleId() {
        return this.moduleId;
    }

    public final void setModel(KInnerAdvert kInnerAdvert) {
        this.model = kInnerAdvert;
    }

    public final void setModuleId(String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.moduleId = string;
    }
}
