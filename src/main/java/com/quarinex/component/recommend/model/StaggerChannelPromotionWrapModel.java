package com.quarinex.component.recommend.model;

import kotlin.Metadata;

import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"Lcom/quarinex/component/recommend/model/StaggerChannelPromotionWrapModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "moduleId", "", "model", "Lcom/quarinex/component/recommend/model/KStaggerChannel;", "(Ljava/lang/String;Lcom/quarinex/component/recommend/model/KStaggerChannel;)V", "getModel", "()Lcom/quarinex/component/recommend/model/KStaggerChannel;", "setModel", "(Lcom/quarinex/component/recommend/model/KStaggerChannel;)V", "getModuleId", "()Ljava/lang/String;", "setModuleId", "(Ljava/lang/String;)V", "component_release"}, xi = 48)
public final class StaggerChannelPromotionWrapModel implements IProguardKeeper {
    @org.jetbrains.annotations.NotNull()
    private java.lang.String moduleId;
    @org.jetbrains.annotations.Nullable()
    private KStaggerChannel model;

    public StaggerChannelPromotionWrapModel(@org.jetbrains.annotations.NotNull()
    java.lang.String moduleId, @org.jetbrains.annotations.Nullable()
    KStaggerChannel model) {
        super();
        this.moduleId = moduleId;
        this.model = model;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getModuleId() {
        return moduleId;
    }

    public final void setModuleId(@org.jetbrains.annotations.NotNull()
    java.lang.String moduleId) {
        this.moduleId = moduleId;
    }

    @org.jetbrains.annotations.Nullable()
    public final KStaggerChannel getModel() {
        return model;
    }

    public final void setModel(@org.jetbrains.annotations.Nullable()
    KStaggerChannel model) {
        this.model = model;
    }
}
