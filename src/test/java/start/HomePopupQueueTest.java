package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.ui.home2.dialog.HomeMaskDialog2;
import com.quarinex.ss.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** The home's pop-up queue shows one pop-up per resume, the highest priority first: a newer release before the guide. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupQueueTest {

    @Test
    public void updateGoesBeforeTheGuide() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Setting the flag before launch gives the queue a second pop-up to hold back behind the
        // update prompt.
        AppPreferences.setNeedShowMask(true);
        Activity home = StartRoutes.launch(new Intent(app, KwHomeActivity2.class));
        int updates = 0;
        // Forty rounds of 200 ms looper time plus 50 ms real sleep: about 8 s on the looper and 2
        // s of wall time, so answers from background threads can arrive.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            // getNextStartedActivity consumes each intent, so one prompt is counted once; a second
            // update prompt would make the count 2.
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            if (next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName())) updates++;
        }
        assertEquals(1, updates); // the queue only checks; the one prompt opens when its turn comes
        // The guide dialog would be a child fragment of the index fragment, so that fragment's
        // child manager is the one searched.
        Fragment index = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(KwHomeActivity2.TAG_INDEX_FRAGMENT);
        for (Fragment shown : index.getChildFragmentManager().getFragments()) {
            assertTrue(!(shown instanceof HomeMaskDialog2));
        }
        assertEquals(true, AppPreferences.getNeedShowMask()); // the guide waits for a later resume
    }
}
