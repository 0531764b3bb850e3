/*
 * Two Robolectric tests open the message center against the in-process server, started once for
 * the class, and wait through OpenHomeViewModelTest.await until its list fills. The first checks
 * three sessions and the first row's title and unread count. The second reads the private static
 * READ map of OpennessPaths by reflection and opens the second session. It then leaves and returns
 * to the center and waits for that row's unread badge to become GONE, clearing the map in finally.
 */
package openness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.notice.activity.OpenMessageCenterActivity;

import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.OpennessPaths;

/** The message center lists the stand-in server's sessions newest first with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Started once for the class, so both tests share the same server and its state.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void sessionsNewestFirst() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenMessageCenterActivity.class));
        RecyclerView list = page.findViewById(R.id.rv_message);
        // The sessions load asynchronously, so the count is asserted only after the adapter holds
        // something.
        OpenHomeViewModelTest.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // A spec of 0 means unspecified with no size; the layout call then gives the list 1080 by
        // 1920, which is what creates the row views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.titleTv);
        TextView unread = list.getChildAt(0).findViewById(R.id.tv_unread_count);
        assertEquals("收益提醒", title.getText().toString());
        assertEquals("1", unread.getText().toString());
    }

    /** Opening a session reports its messages read: back in the message center its unread count is gone. */
    @Test
    public void openedSessionIsReadOnReturn() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        ActivityController<OpenMessageCenterActivity> page = Robolectric.buildActivity(OpenMessageCenterActivity.class).setup();
        RecyclerView list = page.get().findViewById(R.id.rv_message);
        OpenHomeViewModelTest.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row starts with 3 unread, so the badge hiding later can only come from
        // opening it.
        TextView unread = list.getChildAt(1).findViewById(R.id.tv_unread_count);
        assertEquals("3", unread.getText().toString());
        // READ is a private static field, so it needs setAccessible, and get(null) reads the
        // static value.
        Field read = OpennessPaths.class.getDeclaredField("READ");
        read.setAccessible(true);
        Map<?, ?> reported = (Map<?, ?>) read.get(null);
        try {
            list.getChildAt(1).performClick();
            // Pausing and stopping stand for leaving to the opened session; waiting until the map
            // is non-empty shows a read report reached the server.
            page.pause().stop();
            OpenHomeViewModelTest.await(() -> !reported.isEmpty());
            // Coming back through restart, start and resume is the path the test relies on to
            // refresh the unread counts.
            page.restart().start().resume();
            OpenHomeViewModelTest.await(() -> {
                // The list is measured and laid out inside the condition so rows rebound after the
                // refresh are laid out before the badge is checked.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getChildAt(1).findViewById(R.id.tv_unread_count).getVisibility() == View.GONE;
            });
            assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_unread_count).getVisibility());
        } finally {
            reported.clear(); // other tests count the unread messages from scratch
        }
    }
}
