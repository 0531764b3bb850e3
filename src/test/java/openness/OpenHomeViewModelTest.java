/*
 * Checks the home view model against StandInServer, which is started once per class in the same
 * process, and holds two helpers that the other openness tests share. The test gives the model its
 * callbacks and then polls with await until both answers have arrived. await idles the main looper
 * between checks. The restored helper builds one activity, saves its state, and builds a second
 * activity from that bundle. It returns the second activity's content view.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleopenness.model.OpenNewPersonGiftRespModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.openness.product.OpenHomeViewModelV3;
import kotlin.Unit;
import stubserver.StandInServer;

/** The share-to-earn home's view model over the stand-in server: nobody signed in is error 1024, the gift shows. */
@RunWith(RobolectricTestRunner.class)
public class OpenHomeViewModelTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void roleNeedsSignInAndGiftShows() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        OpenHomeViewModelV3 model = new OpenHomeViewModelV3();
        AtomicReference<Integer> error = new AtomicReference<>();
        // Kotlin function types need Unit returned from Java lambdas. The role callback is ignored
        // and only the error code is kept. AtomicReference holds the results because a lambda can
        // capture only effectively final locals.
        model.dealItems(role -> Unit.INSTANCE, code -> {
            error.set(code);
            return Unit.INSTANCE;
        });
        AtomicReference<OpenNewPersonGiftRespModel.Data> gift = new AtomicReference<>();
        model.queryNewPersonGift(data -> {
            gift.set(data);
            return Unit.INSTANCE;
        });
        // Waits for both callbacks, since they may arrive in either order.
        await(() -> error.get() != null && gift.get() != null);

        assertEquals(Integer.valueOf(1024), error.get());
        assertNotNull(gift.get());
        assertTrue(gift.get().getShow());
        assertEquals("https://w.store.example/earn-bei/new-gift", gift.get().getLink());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, about five seconds. On timeout it returns without
        // failing, so the caller's assertions report what is missing. The condition is checked
        // before each sleep, so a condition that is already true returns at once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the callbacks that were posted to the main looper, which Robolectric holds back
            // until the looper is idled.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The content of a page rebuilt from the saved state of one holding the given fragments, as after the process was ended. */
    static View restored(Fragment... pages) {
        ActivityController<KidBaseActivity> first = Robolectric.buildActivity(KidBaseActivity.class).setup();
        FragmentTransaction adding = first.get().getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            adding.add(android.R.id.content, page);
        }
        // commitNow adds the fragments synchronously, so they are in the manager before its state
        // is saved.
        adding.commitNow();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // Setting up from the saved bundle makes the new activity's fragment manager recreate the
        // saved fragments itself.
        return Robolectric.buildActivity(KidBaseActivity.class).setup(saved).get().findViewById(android.R.id.content);
    }
}
