/*
 * Drives the remind-subscription suspend helpers from blocking Java calls against the server that
 * StandInServer starts in process, and checks each response's errno and the rows listed.
 * runBlocking with an empty coroutine context bridges each suspend function by handing its
 * continuation through the lambda. The steps share the server's state, so their order matters: the
 * subscription must exist before the list shows one row, and the cancel must run before the list
 * reads empty.
 */
package componentcore;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.remindmsg.scrible.KWRemindRequest;
import com.quarinex.component.remindmsg.scrible.KWRemindRespModel;
import com.quarinex.component.remindmsg.scrible.ScribeRemindHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StandInServer;

/** Remind subscriptions against the stand-in server: subscribe, see it listed, cancel it; an unknown type is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemindSubscribeTest {

    /**
     * Runs once before every test in the class, so the server is up before the first request is
     * sent.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void subscribeListAndCancel() throws Exception {
        KWRemindRequest seckill = new KWRemindRequest().setSubType("2").setSid("sku-9");
        // An errno of 0 is what this test takes as an accepted subscription.
        RespModel subscribed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScribeRemindHelper.subscribeSuspend(seckill, c));
        assertEquals(0, subscribed.getErrno());

        KWRemindRequest query = new KWRemindRequest().setSubType("2");
        KWRemindRespModel list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScribeRemindHelper.querySubscribeListSuspend(query, c));
        // The total counts every subscription of subtype "2" the server holds, so it is 1 only if
        // nothing else in the same server process subscribed to that subtype first.
        assertEquals(1, list.getData().getTotal());
        assertEquals("sku-9", list.getData().getRows().get(0).getSid());

        // Cancels with the very request object that subscribed, so subtype and sid match the
        // stored row exactly.
        RespModel cancelled = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScribeRemindHelper.cancelSubscribeSuspend(seckill, c));
        assertEquals(0, cancelled.getErrno());
        KWRemindRespModel after = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScribeRemindHelper.querySubscribeListSuspend(query, c));
        assertEquals(0, after.getData().getTotal());

        // Subtype "9" is one the server answers with errno 1, as the last assertion expects,
        // instead of subscribing.
        KWRemindRequest unknown = new KWRemindRequest().setSubType("9").setSid("x");
        RespModel refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScribeRemindHelper.subscribeSuspend(unknown, c));
        assertEquals(1, refused.getErrno());
    }
}
