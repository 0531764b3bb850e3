package app.report;

import android.text.TextUtils;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.util.KwNetUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.PushConfig;
import app.http.PushApiService;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u0000 \u00152\u00020\u0001:\u0001\u0015B\u0005¢\u0006\u0002\u0010\u0002J;\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00062\b\u0010\b\u001a\u0004\u0018\u00010\t2\u0010\u0010\n\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u000b¢\u0006\u0002\u0010\fJc\u0010\r\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u000e\u001a\u0004\u0018\u00010\u00062\b\u0010\u000f\u001a\u0004\u0018\u00010\u00062\b\u0010\u0010\u001a\u0004\u0018\u00010\u00062\b\u0010\u0011\u001a\u0004\u0018\u00010\u00062\b\u0010\u0012\u001a\u0004\u0018\u00010\u00062\b\u0010\u0013\u001a\u0004\u0018\u00010\t2\u0010\u0010\n\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u000b¢\u0006\u0002\u0010\u0014¨\u0006\u0016"},
        d2 = {"Lcom/quarinex/kidpush/http/KwPushApiService;", "", "()V", "clickPush", "", "deviceToken", "", "taskCode", "channel", "", "callback", "Lcom/quarinex/component/function/net/SimpleCallback;", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Lcom/quarinex/component/function/net/SimpleCallback;)V", "reportDeviceUserInfo", "customerId", "deviceType", "appName", "proToken", "voipToken", "proTokenType", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Lcom/quarinex/component/function/net/SimpleCallback;)V", "Companion", "kidpush_release"},
        xi = 48
)
public final class KwPushApiService {
    private static final String REPORT_USER_INFO_URL = "https://api.push.example/app/user/reportDeviceUserInfo.do";
    public static final KwPushApiService.Companion companion = new KwPushApiService.Companion();

    public final void clickPush(String deviceToken, String taskCode, Integer channel, DefaultCallback<Object> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", deviceToken == null ? "" : deviceToken);
        map.put("taskCode", taskCode == null ? "" : taskCode);
        map.put("channel", String.valueOf(channel == null ? 0 : channel.intValue()));
        String deviceType = PushConfig.deviceType;
        map.put("deviceType", deviceType);
        KwNetUtils.subscribeWithCallback(ApiClient.create(PushApiService.class).getRequest(PushConfig.clickUrl, map), (RequestProcessor.Callback) callback);
    }

    public final void reportDeviceUserInfo(String deviceToken, String customerId, String deviceType, String appName, String proToken, String voipToken, Integer proTokenType, DefaultCallback<Object> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", deviceToken == null ? "" : deviceToken);
        map.put("customerId", customerId == null ? "" : customerId);
        map.put("deviceType", deviceType == null ? "" : deviceType);
        map.put("appName", appName == null ? "" : appName);
        if (!TextUtils.isEmpty(proToken)) {
            map.put("proToken", proToken == null ? "" : proToken);
            map.put("deviceManufacturer", (proTokenType == null ? "" : proTokenType).toString());
            map.put("voipToken", voipToken == null ? "" : voipToken);
        }

        KwNetUtils.subscribeWithCallback(ApiClient.create(PushApiService.class).postRequest(REPORT_USER_INFO_URL, map), (RequestProcessor.Callback) callback);
    }

    @JvmStatic
    public static final KwPushApiService getInstance() {
        return companion.getInstance();
    }

    @Metadata(
            mv = {1, 5, 1},
            k = 1,
            d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007¨\u0006\u0005"},
            d2 = {"Lcom/quarinex/kidpush/http/KwPushApiService$Companion;", "", "()V", "getInstance", "Lcom/quarinex/kidpush/http/KwPushApiService;", "kidpush_release"},
            xi = 48
    )
    public static final class Companion {
        @JvmStatic
        public final KwPushApiService getInstance() {
            return new KwPushApiService();
        }

        private Companion() {
        }
    }
}
