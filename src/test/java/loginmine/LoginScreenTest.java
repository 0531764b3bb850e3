package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.login.util.FileUtil;

import com.quarinex.appshell.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.activity.BindPhoneActivity;
import com.quarinex.applogin.activity.RegisterActivity;
import com.quarinex.applogin.activity.ResetPasswordActivity;
import com.quarinex.applogin.dialog.GraphicDialog;
import com.quarinex.applogin.fragment.LoginCodeFragment;
import com.quarinex.applogin.fragment.LoginPasswordFragment;
import com.quarinex.applogin.fragment.ResetPasswordFragment;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.mmzhuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** Route `login`: after agreeing to the terms, a phone and its SMS code sign in; a wrong code is refused with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /** Its login screens would otherwise take WeChat's answers that later tests send. */
    @After
    public void closeScreens() {
        StartRoutes.closeAll();
    }

    /**
     * Polls done up to 200 times, sleeping 20 ms and draining the main looper between tries, which
     * gives callbacks posted from network threads a chance to run; the longest wait is about 4
     * seconds. On timeout it returns quietly and leaves the following assertion to report the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first search of the fragment tree. It returns the first fragment of the given type at
     * this level, otherwise the first match found inside each added fragment's child manager in
     * turn, and null if there is none. Only added fragments are searched below, since a child
     * manager needs an attached fragment.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Taps the screen's send-code button and returns the SMS code the server issued for the phone. */
    private static String sendCode(android.view.View button, String phone) throws InterruptedException {
        // The code issued before the click is remembered so that the wait ends only on a fresh
        // code. A phone that an earlier test already used would otherwise return its old code at
        // once. If nothing new is issued within the wait, the result is that old code or null.
        String before = LoginMinePaths.issuedCode(phone);
        button.performClick();
        await(() -> LoginMinePaths.issuedCode(phone) != null && !LoginMinePaths.issuedCode(phone).equals(before));
        return LoginMinePaths.issuedCode(phone);
    }

    /**
     * Shared setup for opening a screen: agree to the policy, sign out so the screen starts from a
     * signed-out account, pass bustype "1" in the extras, then launch the activity the Router
     * started on the application. It returns the launched activity.
     */
    private static Activity openRoute(String route) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        AccountManager.getInstance().logout();
        Bundle extras = new Bundle();
        extras.putString("bustype", "1");
        Router.getInstance().build(route).withBundle(extras).open(app);
        return StartRoutes.launch(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * Inlines openRoute's steps so that it can also assert which activity the `login` route
     * resolves to before launching it.
     */
    @Test
    public void codeLoginSignsInAndAWrongCodeIsRefused() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        AccountManager.getInstance().logout();
        Bundle extras = new Bundle();
        extras.putString("bustype", "1");
        Router.getInstance().build("login").withBundle(extras).open(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartRoutes.launch(intent);
        try {
            ((CheckBox) screen.findViewById(R.id.cb_login_service)).setChecked(true);
            // The service agreement box is checked first, then phone login is tapped; idling lets
            // the code page be added before it is searched for.
            screen.findViewById(R.id.tv_login_phone).performClick();
            ShadowLooper.idleMainLooper();
            // The code page can sit inside another fragment, which is why find also searches child
            // managers.
            LoginCodeFragment page = find(((FragmentActivity) screen).getSupportFragmentManager(), LoginCodeFragment.class);
            android.view.View view = page.getView();
            ((EditText) view.findViewById(R.id.et_login_phone)).setText("13800000001");
            ((CheckBox) view.findViewById(R.id.cb_protocol)).setChecked(true);
            assertEquals("Log in", ((TextView) view.findViewById(R.id.tv_login)).getText().toString());
            assertEquals("Get code", ((TextView) view.findViewById(R.id.tv_login_code)).getText().toString());
            // Returns the code the server issued for 13800000001 after the tap.
            String code = sendCode(view.findViewById(R.id.tv_login_code), "13800000001");

            ((EditText) view.findViewById(R.id.et_login_code)).setText(code.equals("000000") ? "111111" : "000000");
            // The code typed just above always differs from the issued one: if the server issued
            // 000000 the test types 111111, otherwise it types 000000. The first attempt is
            // therefore always wrong.
            view.findViewById(R.id.tv_login).performClick();
            // The toast is expected to carry the server's refusal message word for word.
            await(() -> "wrong or expired SMS code".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("wrong or expired SMS code", ShadowToast.getTextOfLatestToast());
            assertFalse(AccountManager.getInstance().isLogin());

            ((EditText) view.findViewById(R.id.et_login_code)).setText(code);
            // Same page again, now with the issued code.
            view.findViewById(R.id.tv_login).performClick();
            await(() -> AccountManager.getInstance().isLogin());
            assertTrue(AccountManager.getInstance().isLogin());
            // This phone signs in as uid 10001, the same uid the WeChat test expects after binding
            // it.
            assertEquals("10001", AccountManager.getInstance().getAccount().getUid());
        } finally {
            // Signing out in finally keeps a failed assertion from leaving the shared account
            // signed in for later tests.
            AccountManager.getInstance().logout();
        }
    }

    /** The image captcha: a phone the server checks is shown a picture code first; with the picture's text the SMS code is sent. */
    @Test
    public void pictureCodeComesBeforeTheSmsCode() throws Exception {
        StandInServer.startInProcess();
        // This test never signs in, so it needs no finally block to sign out.
        Activity login = openRoute("login");
        ((CheckBox) login.findViewById(R.id.cb_login_service)).setChecked(true);
        login.findViewById(R.id.tv_login_phone).performClick();
        ShadowLooper.idleMainLooper();
        LoginCodeFragment page = find(((FragmentActivity) login).getSupportFragmentManager(), LoginCodeFragment.class);
        ((EditText) page.getView().findViewById(R.id.et_login_phone)).setText("13800000003");
        ((CheckBox) page.getView().findViewById(R.id.cb_protocol)).setChecked(true);
        // For 13800000003 the send-code tap opens GraphicDialog among the code page's child
        // fragments instead of sending an SMS.
        page.getView().findViewById(R.id.tv_login_code).performClick();
        // Waits for both the dialog and its image, since the picture can arrive after the dialog
        // appears.
        await(() -> find(page.getChildFragmentManager(), GraphicDialog.class) != null
                && ((ImageView) find(page.getChildFragmentManager(), GraphicDialog.class).getView().findViewById(R.id.iv_login_graphic)).getDrawable() != null);
        android.view.View dialog = find(page.getChildFragmentManager(), GraphicDialog.class).getView();
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_login_graphic)).getDrawable());
        // No SMS code exists yet; one is issued only after the picture's text is confirmed.
        assertNull(LoginMinePaths.issuedCode("13800000003"));

        ((EditText) dialog.findViewById(R.id.et_login_graphic)).setText(LoginMinePaths.pictureText("13800000003"));
        // The answer typed just above comes from LoginMinePaths.pictureText, so it matches what
        // the server drew.
        dialog.findViewById(R.id.tv_login_confirm).performClick();
        await(() -> LoginMinePaths.issuedCode("13800000003") != null);
        assertNotNull(LoginMinePaths.issuedCode("13800000003"));
    }

    /** The login screen's background video: on Wi-Fi it is fetched with its first frame; the next login screen shows that frame over the video's surface. */
    @Test
    public void backgroundVideoIsCachedThenShown() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.setLoginVideoUrl(System.getProperty("app.server") + "/login-mine/login-bg.mp4"); // as the home's launch config sets them
        AppPreferences.setLoginVideoImageUrl(System.getProperty("app.server") + "/login-mine/login-bg.bmp");
        // Reports a connected Wi-Fi network, since the video is fetched only on Wi-Fi.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats("/", 1000, 1000, 1000); // room on the storage for the files
        // The first login screen starts the download; its activity is not kept.
        openRoute("login");
        // getLoginVideoUri stays empty until the video has been saved; after that it holds a local
        // file path, which is checked to exist.
        await(() -> !AppPreferences.getLoginVideoUri().isEmpty());
        assertTrue(new File(AppPreferences.getLoginVideoUri()).exists());

        // The second login screen finds the cached video and frame: it shows the surface and the
        // frame image.
        Activity login = openRoute("login");
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.surface).getVisibility());
        assertNotNull(((ImageView) login.findViewById(R.id.img_login)).getDrawable());
    }

    /** FileUtil.readStreamToString (readFile's reader, a utility of the background video's files) closes the stream it read. */
    @Test
    public void readStreamToStringClosesTheStream() {
        // A one-element array lets the anonymous subclass record the close call.
        boolean[] closed = {false};
        InputStream in = new ByteArrayInputStream("a\nb".getBytes()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // "a\nb" reads back as "ab": the lines are joined without their line breaks.
        assertEquals("ab", FileUtil.readStreamToString(in));
        assertTrue(closed[0]);
    }

    /** Route `reset_password`: the SMS code and a new password reset it; then on the login screen's password page the old one is refused, the new one signs in. */
    @Test
    public void resetPasswordThenOnlyTheNewOneSignsIn() throws Exception {
        StandInServer.startInProcess();
        // The `reset_password` route resolves to ResetPasswordActivity, as the next assertion
        // checks.
        Activity reset = openRoute("reset_password");
        try {
            assertEquals(ResetPasswordActivity.class, reset.getClass());
            assertEquals("Reset password", ((TextView) reset.findViewById(R.id.tv_login)).getText().toString());
            ((EditText) reset.findViewById(R.id.et_login_phone)).setText("13800000002");
            String code = sendCode(reset.findViewById(R.id.tv_login_code), "13800000002");
            ((EditText) reset.findViewById(R.id.et_login_code)).setText(code);
            ((EditText) reset.findViewById(R.id.et_login_password)).setText("renewed22");
            // A successful reset finishes the screen, so the wait ends on isFinishing.
            reset.findViewById(R.id.tv_login).performClick();
            await(reset::isFinishing);
            assertTrue(reset.isFinishing());

            // Opening the route again signs out again, so the password login below starts from a
            // signed-out account.
            Activity login = openRoute("login");
            ((CheckBox) login.findViewById(R.id.cb_login_service)).setChecked(true);
            login.findViewById(R.id.tv_login_phone).performClick();
            ShadowLooper.idleMainLooper();
            FragmentManager fragments = ((FragmentActivity) login).getSupportFragmentManager();
            // tv_mi_ma_login switches from the code page to the password page. Both pages are
            // found through find after idling.
            find(fragments, LoginCodeFragment.class).getView().findViewById(R.id.tv_mi_ma_login).performClick();
            ShadowLooper.idleMainLooper();
            android.view.View page = find(fragments, LoginPasswordFragment.class).getView();
            ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000002");
            ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
            ((EditText) page.findViewById(R.id.et_login_password)).setText("secret02");
            assertEquals("Log in", ((TextView) page.findViewById(R.id.tv_login_confirm)).getText().toString());
            // "secret02" is the password before the reset; the server refuses it with the message
            // checked below.
            page.findViewById(R.id.tv_login_confirm).performClick();
            await(() -> "wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
            assertFalse(AccountManager.getInstance().isLogin());

            ((EditText) page.findViewById(R.id.et_login_password)).setText("renewed22");
            page.findViewById(R.id.tv_login_confirm).performClick();
            await(() -> AccountManager.getInstance().isLogin());
            // The new password signs this phone in as uid 10002.
            assertEquals("10002", AccountManager.getInstance().getAccount().getUid());
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /** Route `reset_password` turned (recreated): one reset page stays, the restored one with the phone typed. */
    @Test
    public void resetPasswordKeepsOnePageWhenTurned() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Unlike openRoute, this passes no bustype extras and does not sign out.
        Router.getInstance().build("reset_password").open(app);
        // An ActivityController is kept instead of using StartRoutes.launch, so that the activity
        // can be recreated.
        ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup();
        try {
            ((EditText) reset.get().findViewById(R.id.et_login_phone)).setText("13800000002");
            // recreate destroys the activity and builds it again from its saved state, fragments
            // included. Counting ResetPasswordFragment instances afterwards shows whether a second
            // page was added beside the restored one.
            reset.recreate();
            int pages = 0;
            for (Fragment fragment : reset.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ResetPasswordFragment) pages++;
            }
            assertEquals(1, pages);
            // The phone typed before recreating survives through the restored view state.
            assertEquals("13800000002", ((EditText) reset.get().findViewById(R.id.et_login_phone)).getText().toString());
        } finally {
            // close takes the controller's activity through to destroyed.
            reset.close();
        }
    }

    /** Register, from the login screen: a new phone and its SMS code create the account and sign it in. */
    @Test
    public void registerCreatesAndSignsInANewAccount() throws Exception {
        StandInServer.startInProcess();
        Activity login = openRoute("login");
        try {
            // tv_register starts RegisterActivity from the login screen, and topActivity returns
            // it.
            login.findViewById(R.id.tv_register).performClick();
            Activity register = StartRoutes.topActivity(login);
            assertEquals(RegisterActivity.class, register.getClass());
            assertEquals("Register", ((TextView) register.findViewById(R.id.tv_login)).getText().toString());
            ((EditText) register.findViewById(R.id.et_login_phone)).setText("13900000009");
            ((CheckBox) register.findViewById(R.id.cb_login_service)).setChecked(true);
            String code = sendCode(register.findViewById(R.id.tv_login_code), "13900000009");
            ((EditText) register.findViewById(R.id.et_login_code)).setText(code);
            register.findViewById(R.id.tv_login).performClick();
            await(() -> AccountManager.getInstance().isLogin());
            assertTrue(AccountManager.getInstance().isLogin());
            // The new account is identified by the phone it registered with.
            assertEquals("13900000009", AccountManager.getInstance().getAccount().getPhone());
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /** WeChat login: WeChat's answer comes back through its entry screen; an unbound account binds a phone by SMS code and is signed in, and then its next WeChat login signs in directly. */
    @Test
    public void wechatLoginBindsAPhoneOnceThenSignsIn() throws Exception {
        StandInServer.startInProcess();
        Activity login = openRoute("login");
        try {
            // The reply WeChat would deliver is built directly, with code wx-code-7, and handed to
            // WXEntryActivity.onResp. The same object is reused for the second login.
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-code-7";
            Activity entry = StartRoutes.launch(new Intent(login, WXEntryActivity.class));
            ((WXEntryActivity) entry).onResp(resp);
            // Polls like await, but collects the started intent. The bind screen's intent is read
            // from the login activity's shadow, not the application's.
            Intent bind = null;
            for (int i = 0; i < 200 && bind == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                bind = Shadows.shadowOf(login).getNextStartedActivity();
            }
            assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            Activity screen = StartRoutes.launch(bind);
            ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
            ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
            // The bind screen sends its code with tv_get_valid_code and confirms with tv_bind.
            String code = sendCode(screen.findViewById(R.id.tv_get_valid_code), "13800000001");
            ((EditText) screen.findViewById(R.id.et_valid_code)).setText(code);
            screen.findViewById(R.id.tv_bind).performClick();
            await(() -> AccountManager.getInstance().isLogin());
            // Binding 13800000001 gives uid 10001, the same account the code login test signs in.
            assertEquals("10001", AccountManager.getInstance().getAccount().getUid());

            // A fresh login screen, signed out again by openRoute. The same WeChat reply now signs
            // in without a bind screen, since the account has a bound phone.
            login = openRoute("login");
            entry = StartRoutes.launch(new Intent(login, WXEntryActivity.class));
            ((WXEntryActivity) entry).onResp(resp);
            await(() -> AccountManager.getInstance().isLogin());
            assertEquals("10001", AccountManager.getInstance().getAccount().getUid());
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
