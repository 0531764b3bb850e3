/*
 * Drives the WeChat link and authorize screens end to end under Robolectric against a server
 * running in the same process. Each test signs in with SignIn, opens a screen through the Router,
 * and launches the recorded activity with StartRoutes. It fakes WeChat's answer by calling onResp
 * on a launched WXEntryActivity with a SendAuth.Resp holding a chosen code. Screen updates arrive
 * asynchronously, so the helpers sleep and drain the main looper until the expected text or dialog
 * shows. Logging out in finally and closing screens after each test keep account state and
 * activities from carrying into the next test.
 */
package loginmine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.appshell.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.mmzhuan.wxapi.WXEntryActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.mine.dialog.BindTipFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import start.StartRoutes;
import stubserver.StandInServer;

/** Route `kwaccountlink`: the signed-in account links the WeChat account whose code WeChat hands back, and unlinks it after confirming. */
@RunWith(RobolectricTestRunner.class)
public class WechatLinkTest {

    @After
    public void closeScreens() {
        StartRoutes.closeAll();
    }


    private static void awaitText(TextView view, String text) throws InterruptedException {
        // Polls at most 200 times at 20 ms, about 4 seconds, draining the main looper each round
        // so posted UI updates run; the assert after the loop reports the last text if it never
        // matched.
        for (int i = 0; i < 200 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, view.getText().toString());
    }

    /** Opens `kwauthwxlink` (closing the screens opened before) and returns the confirm dialog's text once WeChat hands back the code. */
    private static String authorize(String code) throws Exception {
        // authorize can run twice in one test, so the screens from the earlier call are closed
        // before the new one is opened and searched.
        StartRoutes.closeAll();
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("kwauthwxlink").open(app);
        Activity screen = StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        ((WXEntryActivity) StartRoutes.launch(new Intent(app, WXEntryActivity.class))).onResp(resp);
        // Waits at most about 4 seconds for a ConfirmDialog whose view exists, then joins its
        // title and message with "|" so one assertEquals checks both; returns null if none shows,
        // which fails the caller's assert.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (shown instanceof ConfirmDialog && shown.getView() != null) {
                    return ((TextView) shown.getView().findViewById(R.id.tv_title)).getText() + "|"
                            + ((TextView) shown.getView().findViewById(R.id.et_message)).getText();
                }
            }
        }
        return null;
    }

    /** Route `kwauthwxlink`: WeChat authorizes a link for the signed-in account; a WeChat account linked to another one is refused with the server's message. */
    @Test
    public void authLinkIsRefusedForAWechatLinkedElsewhere() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        try {
            // The first account authorizes code auth-3 and must see the success title with the
            // quick-login message; after logout a second account sends the same code and must see
            // the fail title with the server's message.
            SignIn.signIn("13800000001");
            assertEquals(app.getString(R.string.login_auth_wx_success_title) + "|" + app.getString(R.string.login_auth_wx_quick_login), authorize("auth-3"));
            AccountManager.getInstance().logout();
            SignIn.signIn("13800000002");
            assertEquals(app.getString(R.string.login_auth_wx_fail_title) + "|this WeChat account is linked to another account", authorize("auth-3"));
        } finally {
            // Logout runs in finally so the signed-in account does not leak into other tests even
            // when an assert fails.
            AccountManager.getInstance().logout();
        }
    }

    @Test
    public void linksAndUnlinksWechat() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        SignIn.signIn("13800000002");
        try {
            Router.getInstance().build("kwaccountlink").open(app);
            Activity screen = StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
            TextView status = screen.findViewById(R.id.tv_bind_status);
            // The account starts unlinked; the screen's status text must read "Not linked" before
            // the fake WeChat answer.
            awaitText(status, "Not linked");

            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "link-9";
            ((WXEntryActivity) StartRoutes.launch(new Intent(app, WXEntryActivity.class))).onResp(resp);
            // Handing back code link-9 must turn the status to "Linked".
            awaitText(status, "Linked");

            // Tapping the status row shows a BindTipFragment; idling lets it be added before the
            // fragments are listed, and its right button confirms the unlink.
            screen.findViewById(R.id.rl_bind_status).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (shown instanceof BindTipFragment) shown.getView().findViewById(R.id.tv_right_btn).performClick();
            }
            awaitText(status, "Not linked");
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
