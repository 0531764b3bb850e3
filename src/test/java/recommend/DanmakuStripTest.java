/*
 * Gives a DanmakuView four entries inside a themed activity and waits for it to add child views.
 * It then checks that thirty children were made, spread over exactly three vertical positions. The
 * lines are told apart by each child's translationY.
 */
package recommend;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.view.danmaku.DanmakuView;
import com.quarinex.component.view.danmaku.model.Danmaku;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The danmaku strip: a short list is repeated to fill its lines, dealt round its three lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DanmakuStripTest {

    @Test
    public void fourDanmakusAreRepeatedToFillThreeLines() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AppCompat theme is set so that the strip's views can be created in this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        DanmakuView strip = new DanmakuView(activity);
        List<Danmaku> danmakus = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Danmaku danmaku = new Danmaku();
            danmaku.setContent("话题" + i);
            danmakus.add(danmaku);
        }
        strip.setData(activity, danmakus);
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper so that posted
        // work runs. The loop stops as soon as any child appears.
        for (int i = 0; i < 200 && strip.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Thirty children from four entries means the entries were repeated to fill the lines.
        assertEquals(30, strip.getChildCount());
        Set<Float> lines = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // The set keeps one value per distinct translationY, so three values mean three lines.
            lines.add(strip.getChildAt(i).getTranslationY());
        }
        assertEquals(3, lines.size());
    }
}
