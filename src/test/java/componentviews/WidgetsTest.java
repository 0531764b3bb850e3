/*
 * Builds views directly on a Robolectric activity and drives them with synthetic touches, clicks
 * and layout calls, checking each widget's callbacks or fields. Each test creates its own activity
 * and view, so no state passes between tests. The rating test reads the private progress field
 * through reflection.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;
import com.quarinex.component.view.AppRatingBar;
import com.quarinex.component.view.NetworkErrorView;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.component.view.ResizeLayout;
import com.quarinex.component.view.flowlayout.FlowLayout;
import com.quarinex.component.view.flowlayout.TagAdapter;
import com.quarinex.component.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Widgets other parts place: the home tabs' pager that can be locked, the network error view's reload, and the tag
 * layout's selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void lockedPagerIgnoresDragsAndErrorViewReloads() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        // A single ACTION_DOWN at (10,10) is enough, since it is the first event of a gesture.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        pager.setScrollable(false);
        // With scrolling off, both entry points return false, so the pager neither takes the touch
        // from its children nor consumes it.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        boolean[] reloaded = {false};
        NetworkErrorView errorView = new NetworkErrorView(activity, Robolectric.buildAttributeSet().build());
        // An array lets the lambda change the flag, because captured locals must be effectively
        // final.
        errorView.setListener(() -> reloaded[0] = true);
        errorView.findViewById(R.id.tv_reload).performClick();
        assertTrue(reloaded[0]);
    }

    /** Tags laid out before the select listener is set (adapter first, as the search filter does) select on a tap. */
    @Test
    public void tagsSetBeforeTheListenerSelectOnTap() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        TagFlowLayout tags = new TagFlowLayout(activity, Robolectric.buildAttributeSet().build());
        // With at most one tag selectable, a tap on one tag yields a set holding only its
        // position.
        tags.setMaxSelectCount(1);
        tags.setAdapter(new TagAdapter<String>(Arrays.asList("milk", "diapers")) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView view = new TextView(parent.getContext());
                view.setText(item);
                return view;
            }
        });
        List<Set<Integer>> selected = new ArrayList<>();
        // Each selection change adds the current set of selected positions; the listener is set
        // after the adapter has already created the children.
        tags.setOnSelectListener(selected::add);
        tags.getChildAt(1).performClick();
        // A single callback with the set {1}: index 1 is "diapers", the tag that was tapped.
        assertEquals("[[1]]", selected.toString());
        assertTrue(tags.getChildAt(1).isSelected());
    }

    /** The layout shrinking by more than its minimum (the keyboard opening) reports the keyboard shown, growing back hidden. */
    @Test
    public void resizeReportsKeyboardOpeningAsShown() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ResizeLayout layout = new ResizeLayout(activity, Robolectric.buildAttributeSet().build());
        List<Boolean> shown = new ArrayList<>();
        layout.setOnKeyBoradChangeListener(new ResizeLayout.KeyboardChangeListener() {
            @Override
            public void onBeforeMeasure() {
            }

            @Override
            public void onKeyboardChanged(int keyboardState, int newHeight, int oldHeight, int height) {
                // Records true only when both the state argument and isKeyboardShown say the
                // keyboard is shown.
                shown.add(keyboardState == ResizeLayout.KEYBOARD_SHOWN && layout.isKeyboardShown());
            }
        });
        // Three layouts at width 1080: height 1800, then 1000 (a shrink of 800 reports shown),
        // then 1800 again (growing back reports hidden); the first layout has no earlier height
        // and adds nothing to the list.
        layout.layout(0, 0, 1080, 1800);
        layout.layout(0, 0, 1080, 1000);
        layout.layout(0, 0, 1080, 1800);
        assertEquals("[true, false]", shown.toString());
    }

    /** Dragging along vertical stars rates by the height reached: a fifth of the way down is 20 of 100. */
    @Test
    public void verticalRatingFollowsTheDragDownTheStars() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AppRatingBar bar = new AppRatingBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rating_orientation, "1").addAttribute(R.attr.rating_seek, "true").build());
        // Measured exactly at 100 by 500 pixels, so the drag position is taken against a known
        // height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // A move at y=100 on a 500-pixel height is a fifth of the way down: 100 / 500 × 100 gives
        // 20.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 100, 0));
        assertEquals(20, (int) ReflectionHelpers.getField(bar, "progress"));
    }
}
