package openness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.notice.activity.OpenMessageCenterActivity;

import com.quarinex.ss.app.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartRoutes;
import stubserver.StandInServer;

/** The message center lists the stand-in server's sessions newest first with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    @Test
    public void sessionsNewestFirst() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenMessageCenterActivity.class));
        RecyclerView list = page.findViewById(R.id.rv_message);
        OpenHomeViewModelTest.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.titleTv);
        TextView unread = list.getChildAt(0).findViewById(R.id.tv_unread_count);
        assertEquals("收益提醒", title.getText().toString());
        assertEquals("1", unread.getText().toString());
    }
}
