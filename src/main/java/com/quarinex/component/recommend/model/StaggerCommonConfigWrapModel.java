package com.quarinex.component.recommend.model;

import kotlin.Metadata;

import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\r"}, d2 = {"Lcom/quarinex/component/recommend/model/StaggerCommonConfigWrapModel;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "model", "Lcom/quarinex/component/recommend/model/PolymerizationItem;", "mode", "", "(Lcom/quarinex/component/recommend/model/PolymerizationItem;I)V", "getMode", "()I", "getModel", "()Lcom/quarinex/component/recommend/model/PolymerizationItem;", "setModel", "(Lcom/quarinex/component/recommend/model/PolymerizationItem;)V", "component_release"}, xi = 48)
public final class StaggerCommonConfigWrapModel implements IProguardKeeper {
    private final int mode;
    @org.jetbrains.annotations.Nullable()
    private PolymerizationItem model;

    public StaggerCommonConfigWrapModel(@org.jetbrains.annotations.Nullable()
    PolymerizationItem model, int mode) {
        super();
        this.model = model;
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    @org.jetbrains.annotations.Nullable()
    public final PolymerizationItem getModel() {
        return model;
    }

    public final void setModel(@org.jetbrains.annotations.Nullable()
    PolymerizationItem model) {
        this.model = model;
    }
}
