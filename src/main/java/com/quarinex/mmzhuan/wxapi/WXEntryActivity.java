/*
 * Receives callbacks from the WeChat Open SDK and turns them into in-app navigation. onCreate
 * builds an IWXAPI with the app id from AddressService and hands it the launching intent, and
 * onNewIntent does the same for later intents, so the SDK calls back onReq or onResp. Mini-program
 * launches and shown messages carry text that handleWxMessage parses into a link, reports and
 * opens. Every response also goes through five handlers in turn before the activity finishes.
 */
package com.quarinex.mmzhuan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.wxapi.WxLoginEventHandler;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.wxapi.WxInvoiceEventHandler;
import com.quarinex.component.wxapi.WxPayScoreDetailEventHandler;
import com.quarinex.kwmoduleshare.WechatRespHandler;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.util.AppUtils;
import com.quarinex.ss.util.ShareKeyUtils;
import com.quarinex.ss.util.StringFormatUtils;
import com.quarinex.ss.util.WxLinkParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Pattern;

import app.track.AddressService;
import app.home.KWAppOpenReport;

public class WXEntryActivity extends KidBaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String appId = null;
        // Without a registered AddressService the app id stays null and the API is created with
        // that null id.
        if (ServiceLocator.getService(AddressService.class) != null)
            appId = ServiceLocator.getService(AddressService.class).getThirdAccount().getWxAppid();
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);


        wxApi.handleIntent(intent, this);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        int type = baseReq.getType();
        // Type 19 is read as a mini-program launch request, as the cast shows. Unlike the type 4
        // branch, this branch does not finish the activity.
        if (type == 19) {
            handleWxMessage(((WXLaunchMiniProgram.Req) baseReq).path);
        } else if (type == 4) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                if (req.message != null && !TextUtils.isEmpty(req.message.messageExt)) {
                    handleWxMessage(req.message.messageExt);
                }
            }
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        int type = baseResp.getType();
        if (type == 19) {
            handleWxMessage(((WXLaunchMiniProgram.Resp) baseResp).extMsg);
        }
        //处理微信发票返回的事件
        new WxInvoiceEventHandler().onResp(baseResp);
        new WechatRespHandler(this).onResp(baseResp);
        new WxLoginEventHandler().onResp(baseResp);
        new WxAssociateEventHandler().onResp(baseResp);
        new WxPayScoreDetailEventHandler().onResp(baseResp);
        // Each handler above checks the response type itself, and the activity finishes only after
        // all of them have seen the response.
        finish();
    }

    private void handleWxMessage(String content) {
        // Anything the parser cannot turn into a link stops here, before a share key is stored or
        // a report is sent.
        String url = WxLinkParser.instance.parseLink(content);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ShareKeyUtils.setShareKeyFromUrl(url);
        // cmd is read from the original URL, before the rewrite below replaces it. For a query
        // a=1&cmd=foo&b=2 the rewrite gives a=1&cmd=kwhomeandmore&b=2, and more_jump=foo is then
        // added. Pattern.quote makes any regex characters in the value match literally, and the
        // lookahead keeps cmd=foo from matching inside cmd=foobar.
        String cmd = StringFormatUtils.getUrlQueryParam(url, "cmd");
        if (AppUtils.isValidUrl(url)) {
            KWAppOpenReport.INSTANCE.wxDivReport(url);
        } else {
            KWAppOpenReport.INSTANCE.wxMiniProgramReport(url);
        }
        // 带 cmd 的链接改为 kwhomeandmore，原 cmd 放入 more_jump 参数
        if (!TextUtils.isEmpty(cmd)) {
            // Only the value of the cmd query parameter is swapped; the rest of the URL is kept.
            RouterLauncher.openUrl(this, KwCommonUtils.putQueryParamFirst(url.replaceFirst("([?&])cmd=" + Pattern.quote(cmd) + "(?=&|#|$)", "$1cmd=kwhomeandmore"), "more_jump", cmd));
        } else {
            RouterLauncher.openUrl(this, url);
        }
    }
}
