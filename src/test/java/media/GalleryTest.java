/*
 * Drives the product gallery through the Router with a JSON list holding one video then two
 * pictures, start index 1 and style 1, and launches AnimationImageActivity from the recorded
 * intent. The first test checks the pager's page count and counter, plays the video after
 * reporting Wi-Fi to ConnectivityManager, and moves to the last page. On back it expects RESULT_OK
 * with the page index and video status in the result. The second test hosts one AutoImageFragment
 * alone and checks what its click listener receives.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.fragment.AutoImageFragment;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import start.StartRoutes;

/** The product gallery: route kwimagepreview opens the video and pictures full screen at the given page; the video plays and pauses when its page is left; closing returns the page and the video state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryTest {

    @Test
    public void routeOpensThePicturesAtTheGivenPageAndReturnsThePageOnClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);
        Bundle extras = new Bundle();
        // In this list type 1 is the video with its screenShotUrl cover and type 0 a picture; the
        // video sits at page 0.
        extras.putString("image", "[{\"type\":1,\"url\":\"file:///sdcard/v.mp4\",\"screenShotUrl\":\"file:///sdcard/v.jpg\"},"
                + "{\"type\":0,\"url\":\"file:///sdcard/a.jpg\"},{\"type\":0,\"url\":\"file:///sdcard/b.jpg\"}]");
        extras.putInt("index", 1);
        extras.putInt("style", 1);
        Router.getInstance().build("kwimagepreview").withBundle(extras).open(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AnimationImageActivity.class.getName(), intent.getComponent().getClassName());

        Activity gallery = StartRoutes.launch(intent);
        ShadowLooper.idleMainLooper();
        ViewPager pager = gallery.findViewById(R.id.vp_image);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView index = gallery.findViewById(R.id.tv_index);
        // The counter is one-based: index 1 of three pages reads "2/3".
        assertEquals("2/3", index.getText().toString());

        // The active network is given Wi-Fi transport with internet capability before the play
        // tap, so playback starts under a Wi-Fi connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        B2CVideo video = pager.findViewById(R.id.video);
        video.findViewById(R.id.video_play_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The play status must read 501 right after the tap; leaving the page must move it to the
        // 502 read back on close.
        assertEquals(501, video.getPlayStatus());

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", index.getText().toString());

        gallery.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(gallery);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result holds the last page shown, 2, and the video status under the key
        // video_player_statue as spelled.
        assertEquals(2, shadow.getResultIntent().getIntExtra("index", -1));
        assertEquals(502, shadow.getResultIntent().getIntExtra("video_player_statue", 0));
    }

    /** A tap on a picture page reaches the page's host, marked as the full-screen view. */
    @Test
    public void aTappedPictureReachesTheHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductImageOrVideoModel picture = new ProductImageOrVideoModel();
        picture.setUrl("file:///sdcard/a.jpg");
        List<Object> taps = new ArrayList<>();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AutoImageFragment.newInstance(picture, null, v -> taps.add(v.getTag()))).commitNow();
        host.findViewById(R.id.iv_normal).performClick();
        // Exactly one tap must arrive, tagged MODE_HUGE_WINDOW.
        assertEquals(Collections.singletonList(B2CVideo.WindowMode.MODE_HUGE_WINDOW), taps);
    }
}
