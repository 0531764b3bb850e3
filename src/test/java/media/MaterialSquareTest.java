package media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.activity.MaterialSquareActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import start.StartRoutes;
import stubserver.StandInServer;

/** The material square, opened by its route key through the app's router, lists its pool's posts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSquareTest {

    @Test
    public void squareListsThePoolsPosts() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u5\",\"skey\":\"sk5\"}"); // the pool asks for the user's session
        try {
            Bundle extras = new Bundle();
            extras.putString("poolId", "p1");
            Router.getInstance().build("materialsquare").withBundle(extras).open(app);
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(MaterialSquareActivity.class.getName(), started.getComponent().getClassName());

            Activity square = StartRoutes.launch(started);
            RecyclerView list = square.findViewById(R.id.recycler_view);
            for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertEquals("婴儿湿巾 80抽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        } finally {
            AccountManager.getInstance().logout(); // the account is process-wide: later tests start signed out
        }
    }
}
