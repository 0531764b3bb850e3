/*
 * Both tests agree to the policy, build a bare base activity and push URLs through the router
 * launcher, reading what was started from that activity's shadow. Each open call idles the looper
 * one second so posted work finishes, then consumes the next started intent, so every call sees
 * only what its own URL caused. The first test covers search rewrites, route-miss commands, a tel
 * link and the mini program checks; the second covers commands that confirm, ask for login, carry
 * a follow-on link or open register.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.kwmodulesearch.activity.key.KwSearchSelfPopActivity;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.activity.RegisterActivity;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/**
 * The started app's router: search links are rewritten to the search screens, route-miss commands and other schemes
 * are handled by the degrade service, and a mini program outside the allowed address is stopped, one inside goes to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCommandsTest {

    /**
     * Returns null when the URL started nothing, which the tests use to show a URL was stopped or
     * handled in place.
     */
    private static Intent open(Activity from, String url) {
        RouterLauncher.openUrl(from, url);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void searchRewritesRouteMissCommandsAndMiniProgramWhiteList() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // A plain base activity is the caller, so any screen opened is one the router chose and
        // not one a home screen started itself.
        Activity from = Robolectric.buildActivity(KidBaseActivity.class).setup().get();

        // The query's keyword=milk is expected as a string extra on the mixed search result
        // screen.
        Intent result = open(from, "https://w.shop.example/s?cmd=velletro&elrinix=1&keyword=milk");
        assertEquals(KwMixedSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("milk", result.getStringExtra("keyword"));
        assertEquals(KwSearchSelfPopActivity.class.getName(),
                open(from, "https://w.shop.example/s?cmd=kwb2csearch&type=21&popid=s1").getComponent().getClassName());

        assertEquals(KwHomeActivity2.class.getName(), open(from, "https://w.shop.example/?cmd=kwhome").getComponent().getClassName());
        // A tel: URL carries no cmd; it comes back as a dial intent with the number as its data,
        // so nothing is called without the user.
        Intent dial = open(from, "tel:10086");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // With no username and the shop host, the mini program is stopped and no intent is
        // started.
        assertNull(open(from, "https://w.shop.example/?cmd=openminip&path=pages/index"));
        // an allowed one reaches the WeChat SDK, which finds no WeChat here
        assertNull(open(from, "https://mp.example/pages/index?cmd=openminip&username=gh_1"));
        // The toast shows the allowed one got past the address check as far as the WeChat step.
        assertEquals(app.getString(com.quarinex.appshell.R.string.share_no_wx_app), ShadowToast.getTextOfLatestToast());
    }

    /** Route-miss commands that ask first or hand on: a call is dialled once confirmed, a page needing the user asks a
     * signed-out one to log in, kwhomeandmore opens home with its link, kwregister opens the register screen. */
    @Test
    public void callConfirmsLoginHomeAndMoreAndRegister() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        KidBaseActivity from = Robolectric.buildActivity(KidBaseActivity.class).setup().get();

        // kwcall starts nothing at first; it shows a confirm dialog, expected at index 0 of the
        // caller's fragments.
        assertNull(open(from, "https://w.shop.example/?cmd=kwcall&tel=4008001234"));
        ConfirmDialog confirm = (ConfirmDialog) from.getSupportFragmentManager().getFragments().get(0);
        // Tapping the sure button is what starts the dial, so the intent is read straight from the
        // shadow without the open helper.
        confirm.getDialog().findViewById(com.quarinex.component.R.id.tv_sure).performClick();
        Intent dial = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // needuid=true with no signed-in user sends the request to the login screen instead of the
        // orders page.
        assertEquals(LoginActivity.class.getName(),
                open(from, "https://w.shop.example/orders.html?needuid=true").getComponent().getClassName());
        // Home gets a link whose cmd is the more_jump value, here kwmixsearchresult, keeps
        // keyword=milk and drops more_jump itself.
        Intent home = open(from, "https://w.shop.example/s?cmd=kwhomeandmore&more_jump=kwmixsearchresult&keyword=milk");
        assertEquals(KwHomeActivity2.class.getName(), home.getComponent().getClassName());
        assertEquals("kwmixsearchresult", home.getData().getQueryParameter("cmd"));
        assertEquals("milk", home.getData().getQueryParameter("keyword"));
        assertNull(home.getData().getQueryParameter("more_jump"));
        // sid=S1 reaches the register screen as a string extra.
        Intent register = open(from, "https://w.shop.example/?cmd=kwregister&eid=E1&sid=S1&source=mall");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("S1", register.getStringExtra("sid"));
    }
}
