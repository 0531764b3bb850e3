package com.quarinex.component.util;

import com.quarinex.component.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This fragment holds callbacks keyed by the event's class name. It receives events through
 * EventBusHelper only between onCreate and onDestroy.
 */
public final class KwEventStubFragment<R extends com.quarinex.component.eventbus.KidEvent> extends androidx.fragment.app.Fragment {
    // blocks registered per event class name
    private HashMap<String, ArrayList<Function1<? super R, Unit>>> eventMap = new HashMap<>();

    public KwEventStubFragment() {
        super();
    }

    @java.lang.Override
    public void onCreate(@org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    /**
     * Blocks run in the order they were added. Adding the same block twice makes it run twice.
     */
    public final void addBlock(@org.jetbrains.annotations.NotNull
    java.lang.String className, @org.jetbrains.annotations.NotNull
    kotlin.jvm.functions.Function1<? super R, kotlin.Unit> block) {
        if (eventMap.containsKey(className)) {
            ArrayList<Function1<? super R, Unit>> blocks = eventMap.get(className);
            if (blocks != null) {
                blocks.add(block);
            }
        } else {
            ArrayList<Function1<? super R, Unit>> blocks = new ArrayList<>();
            blocks.add(block);
            eventMap.put(className, blocks);
        }
    }

    /**
     * Matching uses the names of the event's runtime class and its superclasses, so a block
     * registered for a superclass (KidEvent, as KwEventSubscribeKt registers) fires too. Null
     * events are ignored. A block must not add another block for a class currently being
     * dispatched, because that list is being iterated.
     */
    public final void onEventMainThread(@org.jetbrains.annotations.Nullable
    R event) {
        if (event != null) {
            Map<String, ArrayList<Function1<? super R, Unit>>> matched = new LinkedHashMap<>();
            for (Map.Entry<String, ArrayList<Function1<? super R, Unit>>> entry : eventMap.entrySet()) {
                for (Class<?> type = event.getClass(); type != null; type = type.getSuperclass()) {
                    if (type.getName().equals(entry.getKey())) {
                        matched.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            for (Map.Entry<String, ArrayList<Function1<? super R, Unit>>> entry : matched.entrySet()) {
                for (Function1<? super R, Unit> block : entry.getValue()) {
                    block.invoke(event);
                }
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so no events are delivered after
        // destruction.
        EventBusHelper.unregister(this);
    }

    public void onEventsReady() {
    }
}
