/*
 * Exercises EventBusHelper with LogoutEvent in two ways: a plain Page object collects the ids
 * delivered to its onEventMainThread, and a KidBaseFragment subscribes through the
 * KwEventSubscribeKt helpers. Each post is followed by idling the main looper, so main-thread
 * deliveries have run before anything is checked. The sticky test removes LogoutEvent sticky
 * events at its end, so the leftover event does not reach subscribers in later tests.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.KidEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.util.KwEventSubscribeKt;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Events reach subscribers' onEventMainThread with the poster's id, stop after unregister; a sticky event reaches a late subscriber. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    /**
     * Subscribed through its onEventMainThread method, with ids recording each LogoutEvent's id in
     * arrival order.
     */
    public static class Page {
        final List<Integer> ids = new ArrayList<>();

        public void onEventMainThread(LogoutEvent event) {
            ids.add(event.getEventid());
        }
    }

    @Test
    public void postsReachRegisteredPagesOnly() {
        Page page = new Page();
        EventBusHelper.register(page);
        EventBusHelper.post(new LogoutEvent(5));
        ShadowLooper.idleMainLooper();
        EventBusHelper.unregister(page);
        EventBusHelper.post(new LogoutEvent(6));
        ShadowLooper.idleMainLooper();
        // Only 5 is recorded, because the post of 6 came after unregister.
        assertEquals("[5]", page.ids.toString());
        assertFalse(EventBusHelper.isRegistered(page));

        // Posted before any subscriber exists, so only registerSticky can hand it to late.
        EventBusHelper.postSticky(new LogoutEvent(9));
        Page late = new Page();
        EventBusHelper.registerSticky(late);
        ShadowLooper.idleMainLooper();
        assertEquals("[9]", late.ids.toString());
        EventBusHelper.unregister(late);
        EventBusHelper.removeAllStickyEvents(LogoutEvent.class);
    }

    /** A page's subscriptions (KwEventSubscribeKt) get the events pages post, each of its own event type. */
    @Test
    public void pageSubscriptionsGetPostedEvents() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        KidBaseFragment page = new KidBaseFragment();
        // Added with a tag and no container, so the fragment is attached without going into a
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        List<String> got = new ArrayList<>();
        KwEventSubscribeKt.subscribe(page, () -> {
            got.add("mine");
            return Unit.INSTANCE;
        });
        KwEventSubscribeKt.subscribeWithoutMe(page, (KidEvent event) -> {
            got.add("other " + event.getEventid());
            return Unit.INSTANCE;
        });
        KwEventSubscribeKt.subscribeAll(page, (KidEvent event) -> {
            got.add("all " + event.getEventid());
            return Unit.INSTANCE;
        });
        // Carries the page's own id, so subscribe fires, subscribeWithoutMe skips it, and
        // subscribeAll fires.
        EventBusHelper.post(new LogoutEvent(page.provideId()));
        // Carries a foreign id, 7, so subscribe ignores it and the other two receive it.
        EventBusHelper.post(new LogoutEvent(7));
        ShadowLooper.idleMainLooper();
        // Removed only after the looper has run, so both events were delivered while the page was
        // attached.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The order shows delivery per post: every handler for the first event runs before any
        // handler for the second, and within each post they run in registration order.
        assertEquals("[mine, all " + page.provideId() + ", other 7, all 7]", got.toString());
    }
}
