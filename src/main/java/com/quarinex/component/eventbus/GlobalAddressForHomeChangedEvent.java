package com.quarinex.component.eventbus;

import com.quarinex.component.model.GlobalAddressModel;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\b\u0018\u00002\u00020\u0001B\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/quarinex/component/eventbus/GlobalAddressForHomeChangedEvent;", "Lcom/quarinex/component/eventbus/KidEvent;", "eventid", "", "globalAddressModel", "Lcom/quarinex/component/model/GlobalAddressModel;", "onForeground", "", "(ILcom/quarinex/component/model/GlobalAddressModel;Z)V", "getGlobalAddressModel", "()Lcom/quarinex/component/model/GlobalAddressModel;", "getOnForeground", "()Z", "setOnForeground", "(Z)V", "component_release"}, xi = 48)
public final class GlobalAddressForHomeChangedEvent extends KidEvent {
    private final GlobalAddressModel globalAddressModel;
    private boolean onForeground;

    public /* synthetic */ GlobalAddressForHomeChangedEvent(int eventid, GlobalAddressModel globalAddressModel, boolean onForeground, int mask, DefaultConstructorMarker marker) {
        this(eventid, globalAddressModel, (mask & 4) != 0 ? false : onForeground);
    }

    public final GlobalAddressModel getGlobalAddressModel() {
        return this.globalAddressModel;
    }

    public final boolean getOnForeground() {
        return this.onForeground;
    }

    public final void setOnForeground(boolean onForeground) {
        this.onForeground = onForeground;
    }

    public GlobalAddressForHomeChangedEvent(int eventid, GlobalAddressModel globalAddressModel, boolean onForeground) {
        super(eventid);
        Intrinsics.checkNotNullParameter(globalAddressModel, "globalAddressModel");
        this.globalAddressModel = globalAddressModel;
        this.onForeground = onForeground;
    }
}
