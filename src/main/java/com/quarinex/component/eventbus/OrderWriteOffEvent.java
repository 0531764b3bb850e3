package com.quarinex.component.eventbus;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/quarinex/component/eventbus/OrderWriteOffEvent;", "Lcom/quarinex/component/eventbus/KidEvent;", "eventId", "", "(I)V", "component_release"}, xi = 48)
public final class OrderWriteOffEvent extends KidEvent {
    public OrderWriteOffEvent(int eventid) {
        super(eventid);
    }
}
