/*
 * Signs and encrypts request data through a native library that the static block loads when the
 * class initializes. sign copies the parameters into a key-sorted map, adds the timestamp, joins
 * the pairs into a byte string and passes it to the native signer. Both native methods need that
 * library load to have succeeded.
 */
package com.quarinex.ss.util.encryption;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.ss.app.AppLifecycle;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class KWKeyUtils {

    /**
     * Orders keys by String.compareTo, which is case-sensitive code-unit order, so "B" sorts
     * before "a"; a null key throws inside compareTo.
     */
    public static Comparator keyComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareKeys((String) o1, (String) o2);
        }

        public int compareKeys(String k1,String k2){
            return k1.compareTo(k2);
        }
    };

    /**
     * 按key排序拼接参数（附加signtimestamp）后获取签名
     */
    public static String sign(Map<String, String> params,String timestamp, boolean production){
        Map<String, String> sortedParams = new TreeMap<>(keyComparator);
        if (params != null) {
            sortedParams.putAll(params);
        }
        // This is put after putAll, so it replaces any caller entry with the same key. Example:
        // {b=2, a=1} with timestamp 100 becomes "a=1&b=2&signtimestamp=100".
        sortedParams.put("signtimestamp", timestamp);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // Values are not escaped, and getBytes uses the platform default charset.
        byte[] requestParams = sb.toString().getBytes();
        return KWKeyUtils.getNetworkKeyForMMZhuan(requestParams, production);
    }

    /**
     * 获取会员掌柜业务的sign key
     *
     * @param postParams "参数名=参数值"拼接成的字节数组
     * @param isRelease  true或false, 是否正式环境
     */
    public static native String getNetworkKeyForMMZhuan(byte[] postParams, boolean isRelease);

    /**
     * 业务数据加密
     *
     * @param data     待加密数据
     * @param iv       初始向量
     * @param cryptype 加密类型
     * @param isRelease  true或false, 是否正式环境
     */
    public static synchronized native String aesForMMZhuan(byte[] data, byte[] iv, int cryptype, boolean isRelease);

    static {
        try {
            // A load failure is reported rather than thrown, so the class still initializes, and a
            // later native call would then throw UnsatisfiedLinkError.
            ReLinker.loadLibrary(AppLifecycle.getInstance().getApplication().getApplicationContext(), "KWKeyUtils");
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
