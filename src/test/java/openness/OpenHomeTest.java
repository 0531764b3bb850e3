/*
 * One test runs against the in-process server, started once for the class. It agrees the policy,
 * registers a FakeAddressService in the ServiceLocator and launches OpenHomeActivity. From the
 * OpenHomeFragmentV3 in fragment_container it waits for the eight floors and lays them out. It
 * then checks the slide floor's first share text, the two search words in the flipper and the
 * unread count, which must read 4 and be shown.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.activity.OpenHomeActivity;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV3;
import com.quarinex.kwmoduleopenness.view.OpenHomeSearchViewFlipper;
import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.track.AddressService;
import corenet.FakeAddressService;
import start.StartRoutes;
import stubserver.StandInServer;

/** The share-to-earn home shows the stand-in server's zbHome floors, search words and message unread count. */
@RunWith(RobolectricTestRunner.class)
public class OpenHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void floorsSearchWordsAndUnreadCount() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // Registered before the launch, so the home finds this address service when it starts.
        ServiceLocator.register(AddressService.class, FakeAddressService.create(RuntimeEnvironment.getApplication(), "device-31"));
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenHomeActivity.class));
        // The cast holds only if fragment_container holds an OpenHomeFragmentV3.
        OpenHomeFragmentV3 home = (OpenHomeFragmentV3) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        RecyclerView floors = home.requireView().findViewById(R.id.open_recycler_view);
        OpenHomeViewModelTest.await(() -> floors.getAdapter().getItemCount() > 0);
        // channel, banner, notice, level task, slide, two-by-two polymerization, divider, recommend tabs
        assertEquals(8, floors.getAdapter().getItemCount());
        floors.measure(0, 0);
        // A height of 8000 leaves room to attach all eight floors at once, so the child count can
        // be compared with the adapter count.
        floors.layout(0, 0, 1080, 8000);
        assertEquals(8, floors.getChildCount());
        // the slide floor's product cards show what sharing earns
        RecyclerView slide = floors.getChildAt(4).findViewById(R.id.open_rv_products);
        // The nested product list needs its own measure and layout before its first card exists.
        slide.measure(0, 0);
        slide.layout(0, 0, 1080, 600);
        assertEquals("赚¥12.9", ((TextView) slide.getChildAt(0).findViewById(R.id.open_tv_share)).getText().toString());

        OpenHomeSearchViewFlipper words = home.requireView().findViewById(R.id.view_flipper);
        assertEquals(2, words.getChildCount());
        assertEquals("纸尿裤", ((TextView) words.getChildAt(0)).getText().toString());

        TextView unread = home.requireView().findViewById(R.id.tv_unread_count_left);
        // The unread count fills separately from the floors, so it gets its own wait.
        OpenHomeViewModelTest.await(() -> unread.getText().length() > 0);
        assertEquals("4", unread.getText().toString());
        assertTrue(unread.isShown());
    }
}
