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

import androidx.viewpager.widget.ViewPager;

import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        assertEquals("2/3", index.getText().toString());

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
        assertEquals(501, video.getPlayStatus());

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", index.getText().toString());

        gallery.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(gallery);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("index", -1));
        assertEquals(502, shadow.getResultIntent().getIntExtra("video_player_statue", 0));
    }
}
