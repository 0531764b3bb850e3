package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.util.FilterConfig;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.ShareKeyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.component.core.AppContainer;
import app.track.AddressService;
import stubserver.StandInServer;

/**
 * The app starts as Android starts it: the manifest's Application, the consent, then the launcher activity shows and
 * the start-up settings load.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityShowsAfterTheConsent() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        ((AppContext) app).onPolicyAgreed();
        assertNotNull(AppContainer.getInstance().getRouter());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = StartRoutes.launch(launch);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(KwHomeActivity2.class, home.getClass());
        assertTrue(home.getWindow().getDecorView().isShown());
        // the start-up settings: the web safety list and the domains whose pages are not refreshed
        List<String> notRefreshed = Arrays.asList("pay.shop.example");
        for (int i = 0; i < 100 && (FilterConfig.dirtyUrlModel == null || !notRefreshed.equals(FilterConfig.domainFilterModel.getDomainList())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(FilterConfig.dirtyUrlModel.getWhiteList().contains(".example"));
        assertEquals(notRefreshed, FilterConfig.domainFilterModel.getDomainList());
    }

    /** A login handed to the host lands in the account AppContainer gives out; a link's share key holds until it expires. */
    @Test
    public void hostKeepsTheLoginAndTheShareKey() {
        AddressService host = ServiceLocator.get(AddressService.class);
        try {
            host.saveUserInfo(2, "{\"uid\":\"u77\",\"skey\":\"sk77\",\"nickname\":\"Ann\"}");
            assertEquals("u77", AppContainer.getInstance().getAuthAccount().getUid());
            assertEquals("Ann", AppContainer.getInstance().getAuthAccount().getName());
            assertEquals(2, AppContainer.getInstance().getAuthAccount().getType());
        } finally {
            AccountManager.getInstance().logout(); // the account is process-wide: later tests start signed out
        }

        ShareKeyUtils.setShareKeySaveMinutes(30);
        ShareKeyUtils.setShareKeyFromUrl("https://w.shop.example/item?cmd=kwproduct&hserecomkey=K9");
        assertEquals("K9", host.getShareKey());
        AppPreferences.setShareEarnTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        assertNull(host.getShareKey());
    }
}
