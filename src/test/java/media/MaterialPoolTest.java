/*
 * Tests MaterialPoolViewModel and SkuMaterialViewModel against a server started once for the
 * class. withShareKey puts a proxy AddressService in ServiceLocator that answers getShareKey with
 * a chosen key and forwards other calls to a FakeAddressService, and sets a proxy AuthAccount.
 * Each test triggers a load or a share, then polls the model's LiveData with await until it
 * changes before checking page size, clipboard text or status.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.materiallibrary.DownloadState;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;
import app.material.MaterialPoolViewModel;
import app.material.SkuMaterialViewModel;
import app.track.AddressService;
import corenet.FakeAddressService;
import stubserver.StandInServer;

/** A material pool pages in from the server, and sharing a post copies its text with the short link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialPoolTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    private static void withShareKey(String key) {
        Application app = RuntimeEnvironment.getApplication();
        AddressService fake = FakeAddressService.create(app, "material");
        // getShareKey answers key, which may be null; every other method is invoked on the fake
        // with the same arguments.
        ServiceLocator.register(AddressService.class, (AddressService) Proxy.newProxyInstance(AddressService.class.getClassLoader(),
                new Class<?>[]{AddressService.class},
                (proxy, method, args) -> method.getName().equals("getShareKey") ? key : method.invoke(fake, args)));
        // The account proxy answers "42" for every method returning String and null for all
        // others, so only methods returning reference types can be used on it.
        AppContainer.getInstance().setAuthAccount((AuthAccount) Proxy.newProxyInstance(AuthAccount.class.getClassLoader(),
                new Class<?>[]{AuthAccount.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "42" : null));
    }

    /**
     * Compares by reference: polls at most 50 times at 100 ms, about 5 seconds, while the value is
     * still the same object as old, and returns whatever is there then, possibly old.
     */
    private static <T> T await(LiveData<T> data, T old) throws Exception {
        for (int i = 0; i < 50 && data.getValue() == old; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue();
    }

    @Test
    public void poolPageThenShareCopiesShortLink() throws Exception {
        withShareKey("K7");
        MaterialPoolViewModel model = new MaterialPoolViewModel(RuntimeEnvironment.getApplication());
        model.refresh("p1");
        // The first page of pool p1 must hold two posts, flagged as a refresh, with loading
        // cleared.
        assertEquals(2, await(model.poolList, null).getData().size());
        assertTrue(model.poolList.getValue().isRefresh());
        assertFalse(model.loading.getValue());

        ItemMaterialPostBean first = model.poolList.getValue().getData().get(0);
        model.share(first);
        // Sharing the first post must report skuId 1001.
        assertEquals("1001", await(model.shareResult, null).getSkuId());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected short link is built here from the hex hash of the post's origin share link
        // for key K7; the copied text must end with the link tag followed by that link.
        String link = "https://s.example/" + Integer.toHexString(first.getOriginShareLink("K7").hashCode());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("【购买链接】" + link));
    }

    @Test
    public void noShareKeyFailsTheShare() throws Exception {
        withShareKey(null);
        MaterialPoolViewModel model = new MaterialPoolViewModel(RuntimeEnvironment.getApplication());
        model.share(new ItemMaterialPostBean());
        // With no share key the status must leave RUNNING_STATE and carry exactly this failure
        // message.
        DownloadState state = await(model.status, DownloadState.RUNNING_STATE);
        assertEquals("获取key失败", state.message);
    }

    @Test
    public void skuMaterialsEmptyFirstPageIsEmptyState() throws Exception {
        withShareKey("K7");
        SkuMaterialViewModel model = new SkuMaterialViewModel(RuntimeEnvironment.getApplication());
        // An empty SKU list reloaded must end in DATA_EMPTY_STATE.
        model.setSkuList(java.util.Collections.emptyList());
        model.reload();
        assertEquals(DownloadState.DATA_EMPTY_STATE, await(model.status, null));
    }
}
