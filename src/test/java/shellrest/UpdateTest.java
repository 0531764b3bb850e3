/*
 * Attaches a fragment to a plain FragmentActivity and runs KidModuleUpdater.checkUpdate on it; the
 * callback reports whether the build is already the latest. When it is not, UpdateActivity opens
 * with the release link, and its confirm button starts KWDownloadService. That service saves one
 * .apk and starts an install intent while the prompt's progress reaches 100. Other tests cover a
 * build already at the release version, a forced prompt after a progress broadcast with no
 * percentage, and the gigabyte size format.
 */
package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.appshell.R;
import com.quarinex.moduleupdate.FileUtils;
import com.quarinex.moduleupdate.KidModuleUpdater;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.service.KWDownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.component.core.AppContainer;
import kotlin.Unit;
import scene.UpdateScene;
import stubserver.StandInServer;

/** App update: the checker finds the newer release, the prompt starts the download, the package lands and installs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void newerReleaseIsPromptedDownloadedAndInstalled() throws Exception {
        KidModuleUpdater updater = new KidModuleUpdater(R.drawable.update_ic_notification, R.string.app_name);
        // Only this test registers the updater with AppContainer; the latest-build test calls
        // checkUpdate without doing so.
        AppContainer.getInstance().setModuleUpdater(updater);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so checkUpdate receives an added
        // fragment.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        // A null value means no answer yet, which is what the polling loop waits on; the callback
        // may run off the main thread.
        AtomicReference<Boolean> latest = new AtomicReference<>();
        updater.checkUpdate(fragment, UpdateScene.SCENE_SETTING, isLatest -> {
            latest.set(isLatest);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && latest.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // false means a newer release exists, the only case that starts the prompt.
        assertFalse(latest.get());
        Intent prompt = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
        // v=2 matches the version the latest-build test installs to count as up to date.
        assertTrue(prompt.getStringExtra("link").contains("/shell-rest/app.apk?v=2"));

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
        assertEquals("Faster search and a new share panel", ((TextView) update.findViewById(R.id.update_tv_content)).getText().toString());
        update.findViewById(R.id.update_tv_confirm).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_pb_layout).getVisibility());
        Intent download = shadowOf(update).getNextStartedService();
        assertEquals(KWDownloadService.class.getName(), download.getComponent().getClassName());

        KWDownloadService service = Robolectric.buildService(KWDownloadService.class, download).create().get();
        // create() only runs onCreate, so the start intent is delivered by calling onStartCommand
        // directly.
        service.onStartCommand(download, 0, 1);
        Intent install = null;
        // Download and install get up to 200 rounds of 20 ms, about four seconds.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            install = shadowOf(service).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Stripping non-digits makes the check ignore any text around the number, such as a
        // percent sign.
        assertEquals("100", ((TextView) update.findViewById(R.id.update_tv_progress)).getText().toString().replaceAll("\\D", ""));
        // Exactly one .apk in the files directory shows the package was saved once under one name.
        File[] files = service.getFilesDir().listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, files.length);
    }

    @Test
    public void latestBuildIsNotPrompted() throws Exception {
        // this build is already at the newest release's version
        KidModuleUpdater updater = new KidModuleUpdater(R.drawable.update_ic_notification, R.string.app_name);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Installing the app's own package info with versionCode 2 makes this build as new as the
        // release.
        shadowOf(host.getPackageManager()).installPackage(withVersion(host, 2));
        AtomicReference<Boolean> latest = new AtomicReference<>();
        updater.checkUpdate(fragment, UpdateScene.SCENE_HOME, isLatest -> {
            latest.set(isLatest);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && latest.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(latest.get());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateKeepsCancelHiddenAfterAFailedDownload() {
        Intent prompt = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class);
        prompt.putExtra("link", "https://cdn.shop.example/app.apk");
        prompt.putExtra("force", "1");
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
        // a failed download reports progress without a percentage
        Intent failed = new Intent(update.getPackageName() + "_config_action_apk_progress");
        failed.setPackage(update.getPackageName());
        update.sendBroadcast(failed);
        ShadowLooper.idleMainLooper();
        // With force set to "1", cancel stays hidden after the failure while confirm remains
        // visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_tv_confirm).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_tv_cancel).getVisibility());
    }

    @Test
    public void sizesOfAGigabyteAndMoreAreShownInGigabytes() {
        // 1610612736 / 1073741824 (1024³) = 1.5, printed with two decimals and a GB suffix.
        assertEquals("1.50GB", FileUtils.formatSize(1610612736L));
    }

    private static android.content.pm.PackageInfo withVersion(android.content.Context context, int versionCode) throws Exception {
        android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Only the fetched PackageInfo's versionCode is changed before installPackage receives it.
        info.versionCode = versionCode;
        return info;
    }
}
