package com.quarinex.component.wxapi;

import android.content.Context;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.track.AddressService;
import com.quarinex.component.util.KwCommonUtils;

import kotlin.Metadata;

import kotlin.Pair;

import kotlin.collections.MapsKt;

@Metadata(d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J*\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\b\u0002\u0010\t\u001a\u00020\b2\b\b\u0002\u0010\n\u001a\u00020\u000b\u00a8\u0006\f"}, d2 = {"Lcom/quarinex/component/wxapi/WeChatUtil;", "", "()V", "openWeChatPayScoreDetail", "", "context", "Landroid/content/Context;", "query", "", "businessType", "miniProgramType", "", "component_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WeChatUtil {
    public static final WeChatUtil INSTANCE = new WeChatUtil();

    private WeChatUtil() {
    }

    public static boolean openWeChatPayScoreDetail$default(WeChatUtil util, Context context, String query, String businessType, int miniProgramType, int mask, Object marker) {
        if ((mask & 4) != 0) {
            businessType = "wxpayScoreDetail";
        }
        if ((mask & 8) != 0) {
            miniProgramType = 0;
        }
        return util.openWeChatPayScoreDetail(context, query, businessType, miniProgramType);
    }

    public final boolean openWeChatPayScoreDetail(Context context, String query, String businessType, int miniProgramType) {
        String appId = ServiceLocator.visit(AddressService.class).getThirdAccount().getWxAppid();

        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);

        if (!api.isWXAppInstalled()) {
            KwCommonUtils.showToast(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.wechat_no_wx_app));
            return false;
        }

        if (api.getWXAppSupportAPI() < Build.OPEN_BUSINESS_VIEW_SDK_INT) {
            KwCommonUtils.showToast(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.wechat_nostart_wx_app));
            return false;
        }
        if (query.length() > 2048) {
            KwCommonUtils.showToast(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.wechat_query_wx_app_long));
            return false;
        }
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = businessType;
        req.query = query;
        req.extInfo = MapsKt.mapOf(new Pair("miniProgramType", Integer.valueOf(miniProgramType))).toString();
        return api.sendReq(req);
    }
}
