package com.quarinex.kibana2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Metadata;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b/\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u001a\u00102\u001a\u0004\u0018\u00010\u00042\u0006\u00103\u001a\u00020\u00042\b\u00104\u001a\u0004\u0018\u00010\u0004J\u000e\u00105\u001a\u0002062\u0006\u00107\u001a\u00020\u0004J\u0010\u00108\u001a\u00020\u00042\u0006\u00109\u001a\u00020\u0004H\u0002J\u0010\u0010:\u001a\u0004\u0018\u00010\u00042\u0006\u0010;\u001a\u00020<J\u0012\u0010=\u001a\u0004\u0018\u00010\u00042\u0006\u0010;\u001a\u00020<H\u0002J\u0012\u0010>\u001a\u0004\u0018\u00010\u00042\u0006\u0010;\u001a\u00020<H\u0002J\u0010\u0010?\u001a\u0004\u0018\u00010\u00042\u0006\u0010;\u001a\u00020<J\u0012\u0010@\u001a\u0004\u0018\u00010\u00042\b\u0010A\u001a\u0004\u0018\u00010\u0004J\u000e\u0010B\u001a\u00020\u00042\u0006\u00109\u001a\u00020\u0004J$\u0010C\u001a\u0004\u0018\u00010\u00042\b\b\u0002\u0010D\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u00042\b\u00104\u001a\u0004\u0018\u00010\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0006X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\b\u001a\u00020\u0006X\u0086T¢\u0006\u0002\n\u0000R\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001a\u0010\u000e\u001a\u00020\u0004X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u000f\u0010\u000b\"\u0004\b\u0010\u0010\rR\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u001a\u0010\u0015\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u000e\u0010\u001a\u001a\u00020\u0004X\u0082T¢\u0006\u0002\n\u0000R\u000e\u0010\u001b\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u001c\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u001d\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u001e\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u001f\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010 \u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010!\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\"\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010#\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010$\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010%\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010&\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\'\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010(\u001a\u00020\u0004X\u0082T¢\u0006\u0002\n\u0000R\u000e\u0010)\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010*\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010+\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010,\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010-\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010.\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010/\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u00100\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u00101\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000¨\u0006E"}, d2 = {"Lcom/quarinex/kibana2/KwKibanaConfig;", "", "()V", "CONFIG", "", "DEFAULT_BATCH_INTERVAL", "", "DEFAULT_BATCH_NUMBER", "HTTP_CODE_400", "KIBANA_DOMAIN_LOG_BEAT", "getKIBANA_DOMAIN_LOG_BEAT", "()Ljava/lang/String;", "setKIBANA_DOMAIN_LOG_BEAT", "(Ljava/lang/String;)V", "KIBANA_DOMAIN_PRISM", "getKIBANA_DOMAIN_PRISM", "setKIBANA_DOMAIN_PRISM", "LOG_DB_NAME", "LOG_TABLE_LIVE", "LOG_TABLE_METRIC", "LOG_TABLE_TRACE", "MAX_POST_LENGTH", "getMAX_POST_LENGTH", "()I", "setMAX_POST_LENGTH", "(I)V", "PING_ERROR", "REGEX_BATCH_INTERVAL", "REGEX_BATCH_NUMBER", "REGEX_BLACK_DOMAIN", "REGEX_BLANK", "REGEX_CODES_4_DOAMIN", "REGEX_CODE_4_RESPONSE", "REGEX_DOMAIN", "REGEX_FILTER_REGEX", "REGEX_FULL_REPORT", "REGEX_MATCH_REGEX", "REGEX_MSG_4_RESPONSE", "REGEX_PING_HOST", "REGEX_PING_INTERVAL", "REGEX_PING_VALUE", "REGEX_RECOMMEND_PARAM", "REGEX_RECOMMEND_RESP", "REGEX_RECOMMEND_URL", "REGEX_REQUEST_DOMAIN", "REGEX_SWITCH", "URL_POST_EXCEPTION", "URL_POST_EXCEPTION_METRIC", "URL_POST_EXCEPTION_TRACE", "URL_POST_LIVE_EXCEPTION", "clearBlankWithRegex", "regex", "text", "createRequestBody", "Lokhttp3/RequestBody;", "body", "execPing", "host", "fetchNetType", "context", "Landroid/content/Context;", "getNetWorkClass", "getNetworkOperatorName", "kwCarrier", "kwGenerateIp", "url", "parsePingResponse", "parseWithRegex", "index", "appkibana_release"})
public final class KwKibanaConfig {
    public static final java.lang.String LOG_TABLE_TRACE = "log_trace_table";
    public static final java.lang.String LOG_TABLE_METRIC = "log_metric_table";
    public static final java.lang.String LOG_TABLE_LIVE = "log_live_table";
    public static final java.lang.String LOG_DB_NAME = "db_log";
    public static final java.lang.String CONFIG = "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"events.shop-one.example\",\"events.shop-two.example\",\"content.shop-one.example\",\"content.shop-two.example\",\"monitor.shop-two.example\",\"captcha.shop-two.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"cmt\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}";
    private static final java.lang.String REGEX_PING_VALUE = "time=(.*?)ms";
    private static final java.lang.String PING_ERROR = "-1";
    public static final int HTTP_CODE_400 = 400;
    public static final int DEFAULT_BATCH_INTERVAL = 15;
    public static final int DEFAULT_BATCH_NUMBER = 60;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String URL_POST_LIVE_EXCEPTION = "https://monitor.shop-two.example/trace/livetrace/collect?source=liveandroid";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String URL_POST_EXCEPTION = "https://monitor.shop-two.example/trace/%s/collect?source=%s";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String URL_POST_EXCEPTION_TRACE = "https://monitor.shop-two.example/trace/%s/collect?source=%s";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String URL_POST_EXCEPTION_METRIC = "https://logs.shop-two.example/api/v1/log/%s/bulk";
    public static final java.lang.String REGEX_PING_INTERVAL = "\"pingInterval\":(\\d*)";
    public static final java.lang.String REGEX_BATCH_INTERVAL = "\"batchInterval\":(\\d*)";
    public static final java.lang.String REGEX_BATCH_NUMBER = "\"batchNumber\":(\\d*)";
    public static final java.lang.String REGEX_PING_HOST = "\"pingHost\":\"(.*?)\"";
    public static final java.lang.String REGEX_FULL_REPORT = "\"fullReport\":\"(\\d)\"";
    public static final java.lang.String REGEX_FILTER_REGEX = "\"filterregex\":\"(.*?)\"";
    public static final java.lang.String REGEX_MATCH_REGEX = "\"matchregex\":\"(.*?)\"";
    public static final java.lang.String REGEX_BLANK = "\\s";
    public static final java.lang.String REGEX_DOMAIN = ".+(?=(\\..+\\.com))";
    public static final java.lang.String REGEX_SWITCH = "\"android_valid\":\"(\\d)\"";
    public static final java.lang.String REGEX_BLACK_DOMAIN = "\"blackDomain\":\\[(.*?)\\]";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String REGEX_REQUEST_DOMAIN = "\"reqDomain\":\\[(.*?)\\]";
    public static final java.lang.String REGEX_CODES_4_DOAMIN = "\"%s\".*?\"codes\":\\[(.*?)\\]";
    public static final java.lang.String REGEX_CODE_4_RESPONSE = "\"(errno|code|errcode|errCode|errorCode|resultCode|r)\":\"?(\\d+)\"?";
    public static final java.lang.String REGEX_MSG_4_RESPONSE = "\"(msg|errmsg|errMsg|message)\":\"(.*?)\"";
    public static final java.lang.String REGEX_RECOMMEND_URL = "suggest.shop-two.example/recommendsvc/";
    public static final java.lang.String REGEX_RECOMMEND_PARAM = "pagenum";
    public static final java.lang.String REGEX_RECOMMEND_RESP = "\"rmdlist\":\\[\\s*\\]";
    @org.jetbrains.annotations.NotNull()
    public static final com.quarinex.kibana2.KwKibanaConfig INSTANCE = new KwKibanaConfig();
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String KIBANA_DOMAIN_PRISM = "monitor.shop-two.example";
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String KIBANA_DOMAIN_LOG_BEAT = "logs.shop-two.example";
    private static int MAX_POST_LENGTH = 200;
    
    private KwKibanaConfig() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getKIBANA_DOMAIN_PRISM() {
        return KIBANA_DOMAIN_PRISM;
    }
    
    public final void setKIBANA_DOMAIN_PRISM(@org.jetbrains.annotations.NotNull()
    java.lang.String domain) {
        KIBANA_DOMAIN_PRISM = domain;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getKIBANA_DOMAIN_LOG_BEAT() {
        return KIBANA_DOMAIN_LOG_BEAT;
    }
    
    public final void setKIBANA_DOMAIN_LOG_BEAT(@org.jetbrains.annotations.NotNull()
    java.lang.String domain) {
        KIBANA_DOMAIN_LOG_BEAT = domain;
    }
    
    public final int getMAX_POST_LENGTH() {
        return MAX_POST_LENGTH;
    }
    
    public final void setMAX_POST_LENGTH(int length) {
        MAX_POST_LENGTH = length;
    }
    
    private final java.lang.String getNetWorkClass(android.content.Context context) {
        Object systemService = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        ConnectivityManager manager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        NetworkInfo activeNetworkInfo;
        boolean isWifi = manager != null
                && (activeNetworkInfo = manager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (isWifi) {
            return "WIFI";
        }
        return "\u79fb\u52a8\u7f51\u7edc";
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String fetchNetType(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        String netClass = INSTANCE.getNetWorkClass(context);
        String operatorName = INSTANCE.getNetworkOperatorName(context);
        if (!(netClass == null || StringsKt.isBlank(netClass))
                && !(operatorName == null || StringsKt.isBlank(operatorName))) {
            return netClass + "-" + operatorName;
        }
        return netClass == null ? operatorName : netClass;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String kwCarrier(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        Object systemService = context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        TelephonyManager manager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        return manager != null ? manager.getSimOperatorName() : null;
    }
    
    private final java.lang.String getNetworkOperatorName(android.content.Context context) {
        return "\u79fb\u52a8\u8fd0\u8425\u5546";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final okhttp3.RequestBody createRequestBody(@org.jetbrains.annotations.NotNull()
    java.lang.String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String kwGenerateIp(@org.jetbrains.annotations.Nullable()
    java.lang.String url) throws java.net.UnknownHostException {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        return InetAddress.getByName(host).getHostAddress();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String parsePingResponse(@org.jetbrains.annotations.NotNull()
    java.lang.String host) {
        String response = clearBlankWithRegex(REGEX_BLANK, execPing(host));
        String pingValue = response == null ? null : parseWithRegex(1, REGEX_PING_VALUE, response);
        if (pingValue == null) {
            pingValue = PING_ERROR;
        }
        return pingValue;
    }
    
    private final java.lang.String execPing(java.lang.String host) {
        if (host == null || host.startsWith("-")) {
            return PING_ERROR;
        }
        try {
            Process process = null;
            InputStream stream = null;
            BufferedReader reader = null;
            try {
                process = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "2", host});
                stream = process.getInputStream();
                reader = stream == null ? null : new BufferedReader(new InputStreamReader(stream));
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader == null ? null : reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                    builder.append("\n");
                }
                return builder.toString();
            } catch (IOException e) {
                return PING_ERROR;
            } finally {
                if (reader != null) {
                    reader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (process != null) {
                    process.destroy();
                }
            }
        } catch (Throwable thrown) {
            // failures while closing propagate unchanged and undeclared
            throw rethrow(thrown);
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String parseWithRegex(int index, @org.jetbrains.annotations.NotNull()
    java.lang.String regex, @org.jetbrains.annotations.Nullable()
    java.lang.String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(index) : null;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String clearBlankWithRegex(@org.jetbrains.annotations.NotNull()
    java.lang.String regex, @org.jetbrains.annotations.Nullable()
    java.lang.String text) {
        return text == null ? null : Pattern.compile(regex).matcher(text).replaceAll("");
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
