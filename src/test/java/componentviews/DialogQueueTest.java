/*
 * Exercises KwDialogManager's per-page queue with real-time waits. Requests are not shown on the
 * first looper idle. After the delay, the one with the higher priority is shown. Dismissing it
 * does not bring the next one, because one pop-up a page is the default. The shared static list
 * keeps each dismiss listener so the first test can close the dialog it showed. The second test
 * shows that a pop-up which closes itself inside showDialog is recorded once only.
 */
package componentviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.dialog.manager.IDialogDismissListener;
import com.quarinex.component.dialog.manager.IDialogShowListener;
import com.quarinex.component.dialog.manager.KwDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The page's pop-up queue: nothing before the wait, then the highest priority only (one a page by default). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogQueueTest {
    /**
     * Shared by both tests and never cleared; only the listener() helper adds to it, so index 0 is
     * always the first dialog that helper saw shown.
     */
    private static final List<IDialogDismissListener> dismissed = new ArrayList<>();

    @Test
    public void showsHighestPriorityAfterTheWaitAndOnlyOne() throws InterruptedException {
        AppCompatActivity page = Robolectric.setupActivity(AppCompatActivity.class);
        List<String> shown = new ArrayList<>();
        // Priority 1 is queued first and 5 second; the later, higher value is the one expected to
        // show.
        KwDialogManager.kwShowDialog(page, 1, listener("low", shown));
        KwDialogManager.kwShowDialog(page, 5, listener("high", shown));

        // Idling right away shows nothing, because the manager waits before it picks.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shown.size());
        // launchWhenCreated's delay runs on the coroutines' default timer (real time), then resumes on the main looper
        waitThenIdle(1800);
        assertEquals(1, shown.size());
        assertEquals("high", shown.get(0));
        // Closes the shown "high" dialog through the listener the manager handed it.
        dismissed.get(0).onDismiss();
        waitThenIdle(300);
        // Still one entry: the queued "low" request is not shown after the dismissal.
        assertEquals(1, shown.size());
    }

    /** A pop-up that skips showing and closes at once is shown once, not picked again. */
    @Test
    public void popUpClosingAtOnceIsShownOnce() throws InterruptedException {
        AppCompatActivity page = Robolectric.setupActivity(AppCompatActivity.class);
        List<String> shown = new ArrayList<>();
        // This listener records itself, then dismisses at once from inside showDialog.
        KwDialogManager.kwShowDialog(page, 1, new IDialogShowListener() {
            @Override
            public void showDialog(IDialogDismissListener dismissListener) {
                shown.add("skip");
                dismissListener.onDismiss();
            }

            @Override
            public String getDialogIdentity() {
                return "skip";
            }
        });
        waitThenIdle(1800);
        // Exactly one entry: had the manager picked the closed pop-up again, "skip" would appear
        // twice.
        assertEquals(1, shown.size());
    }

    /**
     * Sleeps in real time so the coroutine delay can elapse, then runs what it posted back to the
     * main looper.
     */
    private static void waitThenIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Records the name when shown and keeps the dismiss listener in the shared list; the name also
     * serves as the dialog's identity.
     */
    private static IDialogShowListener listener(String name, List<String> shown) {
        return new IDialogShowListener() {
            @Override
            public void showDialog(IDialogDismissListener dismissListener) {
                shown.add(name);
                dismissed.add(dismissListener);
            }

            @Override
            public String getDialogIdentity() {
                return name;
            }
        };
    }
}
