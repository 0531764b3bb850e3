/*
 * Starts MediaPreviewActivity with a picture and a remote video. It then checks the
 * "position/count" title, the fragment class each page uses, and that the delete action removes
 * the shown page and finishes the activity once no page is left. A second test gives ClockView an
 * end time and records each hh:mm:ss the counter reports while the main looper runs.
 */
package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.album.model.Photo;
import com.quarinex.appshell.R;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.util.preview.MediaPreviewActivity;
import com.quarinex.ss.util.preview.PicPreviewFragment;
import com.quarinex.ss.util.preview.PreviewConfig;
import com.quarinex.ss.util.preview.Video;
import com.quarinex.ss.util.preview.WebVideoPreviewFragment;
import com.quarinex.ss.view.ClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The media preview: pages of a picture and a remote video, titled by position; deleting pages, and the last page closes it. The shell's countdown view. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    @Test
    public void pagesTitledByPositionAndDeletingTheLastClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        Activity home = Robolectric.buildActivity(com.quarinex.component.base.KidBaseActivity.class).setup().get();
        Photo picture = new Photo();
        picture.path = "https://img.shop.example/a.png";
        Video video = new Video();
        video.mediaType = 1;
        video.setMediaUri(Uri.parse("https://video.shop.example/v.mp4"));
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picture);
        photos.add(video);
        // start only records the intent on home; the test builds that intent into the activity
        // itself.
        MediaPreviewActivity.start(home, photos, null);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        TextView title = preview.findViewById(R.id.title);
        ViewPager pager = preview.findViewById(R.id.vp_image);
        assertEquals("1/2", title.getText().toString());
        // pageAt asks the pager's adapter for its item, so this checks the fragment class used for
        // a picture page.
        assertTrue(pageAt(preview, pager, 0) instanceof PicPreviewFragment);

        // Deleting the picture leaves the video as page 1 of 1, now shown by
        // WebVideoPreviewFragment.
        preview.findViewById(R.id.title_right_action).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1/1", title.getText().toString());
        assertTrue(pageAt(preview, pager, 0) instanceof WebVideoPreviewFragment);

        // Deleting the only page left finishes the activity at once, with no idle in between.
        preview.findViewById(R.id.title_right_action).performClick();
        assertTrue(preview.isFinishing());
    }

    /** A countdown two seconds from its end shows 02, 01, then 00 when it ends. */
    @Test
    public void countdownEndsAtZero() {
        ClockView clock = new ClockView(RuntimeEnvironment.getApplication());
        ArrayList<String> shown = new ArrayList<>();
        clock.setClockCounter((hh, mm, ss) -> shown.add(hh + ":" + mm + ":" + ss));
        // 2900 ms ahead counts in whole seconds: 02 at the first report, 01 a second later, 00 at
        // the end.
        clock.setEndTime(System.currentTimeMillis() + 2900);
        // Five seconds of scheduler time covers every tick. The exact list also shows that nothing
        // is reported after 00:00:00.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("00:00:02", "00:00:01", "00:00:00"), shown);
    }

    /**
     * instantiateItem returns the fragment the adapter holds or creates for that position.
     */
    private static Fragment pageAt(MediaPreviewActivity preview, ViewPager pager, int position) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }
}
