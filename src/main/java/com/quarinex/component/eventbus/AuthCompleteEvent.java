package com.quarinex.component.eventbus;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0005\u00a8\u0006\u0006", d2 = {"Lcom/quarinex/component/eventbus/MmzAuthCompleteEvent;", "", "isComplete", "", "(Z)V", "()Z", "component_release"}, xi = 48)
public final class AuthCompleteEvent {
    private final boolean complete;

    public final boolean isComplete() {
        return this.complete;
    }

    public AuthCompleteEvent(boolean complete) {
        this.complete = complete;
    }

    public /* synthetic */ AuthCompleteEvent(boolean complete, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : complete);
    }

    public AuthCompleteEvent() {
        this(false, 1, null);
    }
}
