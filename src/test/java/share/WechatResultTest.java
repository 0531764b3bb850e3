/*
 * Checks how WechatRespHandler turns WeChat's answers into results. It sends SendMessageToWX
 * responses through the handler and collects what a local-broadcast receiver hears as an int extra
 * keyed by the handler's action name. In the second test a real share panel is opened, its first
 * channel's param box is fed into a WechatShare that waits on the panel, and an OK response must
 * reach the share's subscriber exactly once as 1.
 */
package share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.kwmoduleshare.KwShareManager;
import com.quarinex.kwmoduleshare.WechatRespHandler;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.track.AddressService;
import broadcast.LocalBroadcastHelper;
import cache2.ConfigManager;
import corenet.FakeAddressService;
import share.channel.IShareChannel;
import share.channel.WechatShare;

import static org.junit.Assert.assertEquals;

/**
 * WeChat's answer to a share, as WXEntryActivity hands it on: a local broadcast of shared/cancelled/failed, which the
 * waiting WeChat channel tells the share panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WechatResultTest {

    @Test
    public void shareAnswersReachTheWaitingChannelByCode() {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        // The receiver reads the int extra stored under the action's own name and records 0 if it
        // is missing.
        LocalBroadcastHelper.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra(WechatRespHandler.actionWechatResp, 0));
            }
        }, new IntentFilter(WechatRespHandler.actionWechatResp));
        WechatRespHandler handler = new WechatRespHandler(app);

        // OK, user cancel and send failed are sent in that order, and the expected list [1, 2, 3]
        // maps them to shared, cancelled and failed.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            handler.onResp(resp);
        }
        // an answer to something else than a share is not a share result
        handler.onResp(new WXLaunchMiniProgram.Resp());

        // Idling runs any receiver work queued on the main looper before the collected codes are
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Exactly three codes are expected, so the mini-program response must add nothing.
        assertEquals(java.util.Arrays.asList(1, 2, 3), codes);
    }

    /** WeChat's OK reaches the page that shared as one answer: shared (1), which it takes as success. */
    @Test
    @SuppressWarnings("unchecked")
    public void okAnswersTheWaitingShareOnceAsShared() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ConfigManager.init(activity.getApplication());
        // The fake address service is registered under AddressService before the share is built.
        ServiceLocator.register(AddressService.class, FakeAddressService.create(activity.getApplication(), "wechat-answer"));
        List<Integer> answers = new ArrayList<>();
        // share() returns a stream of answer codes that the test subscribes to, collecting each
        // answer into the list.
        new KwShareManager.Builder(activity).setWechatConfig("wx-app", com.quarinex.appshell.R.drawable.icon_push).build().setDescription("A good product")
                .setLinkUrl("https://w.shop.example/item/7.html").share(activity.getSupportFragmentManager()).subscribe(answers::add);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        KwShareFragment panel = (KwShareFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        // The panel keeps its channels in a private field, which is read by reflection; the test
        // takes the first channel's param box as the share parameters.
        Field channels = KwShareFragment.class.getDeclaredField("channels");
        channels.setAccessible(true);
        // The panel is passed twice to share(...), once in each of two parameter roles, and the
        // string is empty. After this call the WeChat channel is waiting for an answer.
        new WechatShare(((List<IShareChannel>) channels.get(panel)).get(0).getParamBox()).share(panel, "", panel);

        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // A new handler is built on the activity to show that a handler made apart from the share
        // still reaches the waiting channel.
        new WechatRespHandler(activity).onResp(ok);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A single-element list checks both the value (1, shared) and that the OK was delivered
        // only once.
        assertEquals(java.util.Collections.singletonList(1), answers);
    }
}
