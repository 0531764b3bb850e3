/*
 * Attaches event handlers to a KidBaseFragment through a headless KwEventStubFragment held in its
 * child fragment manager. Each method looks up the stub by a tag derived from the host class name,
 * adds the stub if it is missing, then registers a block under the KidEvent class name. The three
 * methods differ only in filtering: they keep events whose id equals the host's provideId(), drop
 * those events, or accept all events.
 */
package com.quarinex.component.util;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.KidEvent;

import kotlin.Unit;

/**
 * 通过页面内的 {@link KwEventStubFragment} 订阅事件
 */
public final class KwEventSubscribeKt {

    /**
     * 只响应当前页面发出的事件
     */
    public static <T extends KidEvent> void subscribe(KidBaseFragment fragment, kotlin.jvm.functions.Function0<Unit> block) {
        // The tag depends only on the host's class name, so repeated calls on the same host reuse
        // one stub instead of stacking new ones.
        String tag = String.valueOf(fragment.getClass().getName().hashCode());

        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(tag);
        KwEventStubFragment kwEventStubFragment =
                existing instanceof KwEventStubFragment ? (KwEventStubFragment) existing : null;
        if (kwEventStubFragment == null) {
            kwEventStubFragment = new KwEventStubFragment<>();
            // Committing synchronously makes the stub findable by tag at once, so a second
            // subscribe call right after this one finds it instead of adding another. The
            // state-loss variant lets the commit run after the host has saved its state.
            fragment.getChildFragmentManager().beginTransaction().add(kwEventStubFragment, tag).commitNowAllowingStateLoss();
        }

        // The id is captured once, when subscribing. Only events whose id equals it run the block.
        int fragmentHashCode = fragment.provideId();
        kwEventStubFragment.addBlock(KidEvent.class.getName(), (kotlin.jvm.functions.Function1<KidEvent, Unit>) event -> {
            if (fragmentHashCode == event.getEventid()) {
                block.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 只响应非当前页面发出的事件
     */
    public static <T extends KidEvent> void subscribeWithoutMe(KidBaseFragment fragment,
            kotlin.jvm.functions.Function1<? super T, Unit> block) {
        String tag = String.valueOf(fragment.getClass().getName().hashCode());

        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(tag);
        KwEventStubFragment kwEventStubFragment =
                existing instanceof KwEventStubFragment ? (KwEventStubFragment) existing : null;
        if (kwEventStubFragment == null) {
            kwEventStubFragment = new KwEventStubFragment<>();
            fragment.getChildFragmentManager().beginTransaction().add(kwEventStubFragment, tag).commitNowAllowingStateLoss();
        }
        // Events that carry this host's id are skipped, so the page ignores the events it posted
        // itself.
        int thisHashCode = fragment.provideId();
        kwEventStubFragment.addBlock(KidEvent.class.getName(), (kotlin.jvm.functions.Function1<KidEvent, Unit>) event -> {
            if (thisHashCode != event.getEventid()) {
                if (event instanceof KidEvent) {
                    block.invoke((T) event);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 响应所有该类型的事件
     */
    public static <T extends KidEvent> void subscribeAll(KidBaseFragment fragment,
            kotlin.jvm.functions.Function1<? super T, Unit> block) {

        String tag = String.valueOf(fragment.getClass().getName().hashCode());

        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(tag);
        KwEventStubFragment kwEventStubFragment =
                existing instanceof KwEventStubFragment ? (KwEventStubFragment) existing : null;
        if (kwEventStubFragment == null) {
            kwEventStubFragment = new KwEventStubFragment<>();
            fragment.getChildFragmentManager().beginTransaction().add(kwEventStubFragment, tag).commitNowAllowingStateLoss();
        }

        // There is no id check here: every event passed to this block reaches the caller's
        // function through an unchecked cast to T.
        kwEventStubFragment.addBlock(KidEvent.class.getName(), (kotlin.jvm.functions.Function1<KidEvent, Unit>) event -> {
            if (event instanceof KidEvent) {
                block.invoke((T) event);
            }
            return Unit.INSTANCE;
        });
    }
}
