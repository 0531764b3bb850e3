package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.ss.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** The web page's systemShare call: the image is fetched and handed to the system share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    /** FileProvider keeps each authority's roots in a static map: other tests, before and after, run in other directories. */
    @Before
    @After
    public void forgetFileRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the library has no field by this name,
        // and that failure fails every test in the class.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void pageImageGoesToTheSystemShareSheet() throws Exception {
        // The page URL below is built from the app.server system property, read after this start.
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        File image = new File(app.getCacheDir(), "poster-9.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8×8 ARGB bitmap written as PNG gives the page a real image file to share.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KidH5Activity activity = Robolectric.buildActivity(KidH5Activity.class, new Intent(app, KidH5Activity.class)
                .putExtra("key_web_url", System.getProperty("app.server") + "/h5/page.html")).setup().get();
        // The test takes the first fragment in the manager to be the page's KidH5Fragment; any
        // other first fragment fails the cast.
        KidH5Fragment page = (KidH5Fragment) activity.getSupportFragmentManager().getFragments().get(0);

        // The info is escaped for two JSON levels. In Java \\\" yields \", so the outer JSON holds
        // the parmValue string {\"type\":\"1\",\"urlList\":[\"file:…/poster-9.png\"]}, which
        // parses to the inner object.
        String info = "{\\\"type\\\":\\\"1\\\",\\\"urlList\\\":[\\\"" + android.net.Uri.fromFile(image) + "\\\"]}";
        page.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"systemShare\","
                + "\"methodArgsTypes\":\"t,b\",\"parm\":[{\"parmKey\":\"shareInfo\",\"parmValue\":\"" + info + "\",\"parmClass\":\"s\"}]}");
        Intent chooser = null;
        // The chooser is not started straight away, so the loop polls up to 60 rounds. Each round
        // sleeps 50 ms, idles the main looper for 100 ms of looper time and checks for a started
        // activity, stopping at the first one.
        for (int i = 0; i < 60 && chooser == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, the way Intent.createChooser
        // wraps it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
