package share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quarinex.kwmoduleshare.WechatRespHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import broadcast.LocalBroadcastHelper;

import static org.junit.Assert.assertEquals;

/** WeChat's answer to a share, as WXEntryActivity hands it on: a local broadcast of shared/cancelled/failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WechatResultTest {

    @Test
    public void shareAnswersReachTheWaitingChannelByCode() {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        LocalBroadcastHelper.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra(WechatRespHandler.actionWechatResp, 0));
            }
        }, new IntentFilter(WechatRespHandler.actionWechatResp));
        WechatRespHandler handler = new WechatRespHandler(app);

        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            handler.onResp(resp);
        }
        // an answer to something else than a share is not a share result
        handler.onResp(new WXLaunchMiniProgram.Resp());

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList(1, 2, 3), codes);
    }
}
