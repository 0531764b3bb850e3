package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.appshell.R;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.fragment.LoginCodeFragment;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** Route `login`: after agreeing to the terms, a phone and its SMS code sign in; a wrong code is refused with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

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
            screen.findViewById(R.id.tv_login_phone).performClick();
            ShadowLooper.idleMainLooper();
            LoginCodeFragment page = find(((FragmentActivity) screen).getSupportFragmentManager(), LoginCodeFragment.class);
            android.view.View view = page.getView();
            ((EditText) view.findViewById(R.id.et_login_phone)).setText("13800000001");
            ((CheckBox) view.findViewById(R.id.cb_protocol)).setChecked(true);
            view.findViewById(R.id.tv_login_code).performClick();
            await(() -> LoginMinePaths.issuedCode("13800000001") != null);
            String code = LoginMinePaths.issuedCode("13800000001");

            ((EditText) view.findViewById(R.id.et_login_code)).setText(code.equals("000000") ? "111111" : "000000");
            view.findViewById(R.id.tv_login).performClick();
            await(() -> "wrong or expired SMS code".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("wrong or expired SMS code", ShadowToast.getTextOfLatestToast());
            assertFalse(AccountManager.getInstance().isLogin());

            ((EditText) view.findViewById(R.id.et_login_code)).setText(code);
            view.findViewById(R.id.tv_login).performClick();
            await(() -> AccountManager.getInstance().isLogin());
            assertTrue(AccountManager.getInstance().isLogin());
            assertEquals("10001", AccountManager.getInstance().getAccount().getUid());
        } finally {
            AccountManager.getInstance().logout();
        }
    }
}
