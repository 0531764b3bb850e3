package componentviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;
import com.quarinex.component.view.NetworkErrorView;
import com.quarinex.component.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Widgets other parts place: the home tabs' pager that can be locked, and the network error view's reload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void lockedPagerIgnoresDragsAndErrorViewReloads() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        pager.setScrollable(false);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        boolean[] reloaded = {false};
        NetworkErrorView errorView = new NetworkErrorView(activity, Robolectric.buildAttributeSet().build());
        errorView.setListener(() -> reloaded[0] = true);
        errorView.findViewById(R.id.tv_reload).performClick();
        assertTrue(reloaded[0]);
    }
}
