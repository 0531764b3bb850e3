package com.quarinex.component.recommend.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"Lcom/quarinex/component/recommend/model/StaggerActivity2WrapModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "moduleId", "", "model", "Lcom/quarinex/component/recommend/model/KStaggerActivity;", "(Ljava/lang/String;Lcom/quarinex/component/recommend/model/KStaggerActivity;)V", "getModel", "()Lcom/quarinex/component/recommend/model/KStaggerActivity;", "setModel", "(Lcom/quarinex/component/recommend/model/KStaggerActivity;)V", "getModuleId", "()Ljava/lang/String;", "setModuleId", "(Ljava/lang/String;)V", "component_release"}, xi = 48)
public final class StaggerActivity2WrapModel implements IProguardKeeper {
    private KStaggerActivity model;
    private String moduleId;

    public StaggerActivity2WrapModel(String moduleId, KStaggerActivity model) {
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        this.moduleId = moduleId;
        this.model = model;
    }

    public final KStaggerActivity getModel() {
        return this.model;
    }

    public final void setModel(KStaggerActivity kStaggerActivity) {
        this.model = kStaggerActivity;
    }

    public final String getModuleId() {
        return this.moduleId;
    }

    public final void setModuleId(String moduleId) {
        Intrinsics.checkNotNullParameter(moduleId, "<set-?>");
        this.moduleId = moduleId;
    }
}
