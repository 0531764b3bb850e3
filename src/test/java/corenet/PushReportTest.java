/*
 * Sends push reports through KwPushApiService to the in-process server and waits on a callback
 * that records the start, the response body text or the failure. Because the callbacks arrive
 * through the main looper, Result.await polls and idles that looper so posted callbacks can run.
 * One test points app.server at an unreachable port and restores it afterwards.
 */
package corenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.KidException;

import com.quarinex.component.function.net.ErrorMessages;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.report.KwPushApiService;
import okhttp3.ResponseBody;
import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Push reports through ApiClient to the stand-in server; failures reach the callback as KidException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushReportTest {

    /**
     * The server starts once for the whole class, before both tests run.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void clickOfAKnownTaskIsTaken() throws Exception {
        Result result = new Result();
        // The server knows task T1002: the reply has errno 0 and includes the task's text.
        KwPushApiService.getInstance().clickPush("device-1", "T1002", 3, result);
        result.await();
        assertTrue(result.started);
        assertTrue(result.body, result.body.contains("\"errno\":0") && result.body.contains("购物车降价提醒"));

        Result unknown = new Result();
        // An unknown task id still arrives through onSuccess, with the server's message in the
        // body.
        KwPushApiService.getInstance().clickPush("device-1", "T9", 3, unknown);
        unknown.await();
        assertTrue(unknown.body, unknown.body.contains("unknown task T9"));
    }

    @Test
    public void unreachableServerIsANetworkKidException() throws Exception {
        String server = System.getProperty("app.server");
        // Nothing listens on loopback port 1, so the connection fails and the callback receives a
        // network KidException.
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            Result result = new Result();
            KwPushApiService.getInstance().reportDeviceUserInfo("device-1", "u1", "1", "app", "", "", 0, result);
            result.await();
            assertTrue(result.failure.isNetError());
            assertEquals(ErrorMessages.networkError, result.failure.getMessage());
        } finally {
            // Restoring the property in finally keeps later tests on the real server address even
            // when an assertion fails.
            System.setProperty("app.server", server);
        }
    }

    static final class Result extends DefaultCallback<Object> {
        boolean started;
        String body;
        KidException failure;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                // A response body can be read only once, so its text is stored here for the test
                // to check.
                body = ((ResponseBody) o).string();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onFailure(KidException e) {
            failure = e;
        }

        void await() throws InterruptedException {
            // Waits at most 200 rounds of 25 ms, about 5 seconds, and stops once a body or a
            // failure arrives; idling the main looper each round runs the callbacks posted there.
            // If neither arrives, the loop simply ends and the later checks fail.
            for (int i = 0; i < 200 && body == null && failure == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
