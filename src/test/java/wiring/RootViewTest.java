/*
 * Installs the root view on a plain Application, sets a button as the content of a bare activity
 * and runs a pause and resume so the installer acts on the page. It then checks that the decor
 * holds a single KwRootFrameLayout child and sends a down and an up event at the button's window
 * position through the decor, expecting exactly one click.
 */
package wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.view.rootview.KwRootFrameLayout;
import com.quarinex.component.view.rootview.RootViewInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The installed root view wraps each resumed page once; with no tracker the page's own clicks still land. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootViewTest {

    @Test
    public void resumedPageIsWrappedOnceAndKeepsItsClicks() {
        new RootViewInstaller.Builder().setApplication(RuntimeEnvironment.getApplication()).build();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity page = controller.get();
        int[] clicks = {0};
        Button button = new Button(page);
        button.setOnClickListener(v -> clicks[0]++);
        page.setContentView(button);
        // A second resume after setup: had the page been wrapped on every resume, the decor would
        // hold two layers, so the count of 1 below shows it was wrapped once.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();

        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        assertEquals(1, decor.getChildCount());
        assertTrue(decor.getChildAt(0) instanceof KwRootFrameLayout);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The touch lands 5 px inside the button's top-left corner in window coordinates and
        // enters at the decor, so it must pass through the wrapping layout.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // Down at time 0 and up at 10 ms make a short tap, well under a long press.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[0]);
    }
}
