package com.quarinex.component.recommend.model;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0011\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0016R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"Lcom/quarinex/component/recommend/model/RecommendItem;", "Lcom/quarinex/component/base/ItemPlaceHolder;", "type", "Lcom/quarinex/component/recommend/model/RecommendType;", "(Lcom/quarinex/component/recommend/model/RecommendType;)V", "getType", "()Lcom/quarinex/component/recommend/model/RecommendType;", "getOrder", "", "component_release"}, xi = 48)
public final class RecommendItem implements com.quarinex.component.base.ItemPlaceHolder {
    @org.jetbrains.annotations.Nullable()
    private final RecommendType type;

    public RecommendItem(@org.jetbrains.annotations.Nullable()
    RecommendType type) {
        super();
        this.type = type;
    }

    @org.jetbrains.annotations.Nullable()
    public final RecommendType getType() {
        return type;
    }

    public RecommendItem() {
        this(null);
    }

    @java.lang.Override()
    public int getOrder() {
        return 1000000;
    }
}
