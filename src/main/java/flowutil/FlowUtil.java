package flowutil;

import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/quarinex/flow/util/KwFlowUtil;", "", "()V", "getHarmonyOsVersion", "", "isHarmonyOs", "", "kwmoduleflow_release"}, xi = 48)
public final class FlowUtil {
    public static final FlowUtil instance = new FlowUtil();

    private FlowUtil() {
    }

    public final boolean isHarmonyOs() {
        boolean result = false;
        try {
            Class clazz = Class.forName("com.huawei.system.BuildEx");
            Object value = clazz.getMethod("getOsBrand").invoke(clazz);
            String brand = null;
            if (value != null) {
                String brandText = value.toString();
                if (brandText != null) {
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    brand = brandText.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(brand, "(this as java.lang.String).toLowerCase(locale)");
                }
            }
            return Intrinsics.areEqual("harmony", brand);
        } catch (Exception ex) {
            return result;
        }
    }

    public final String getHarmonyOsVersion() {
        if (isHarmonyOs()) {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Object value = clazz.getDeclaredMethod("get", String.class).invoke(clazz, "hw_sc.build.platform.version");
                String version;
                if (value == null) {
                    version = null;
                } else {
                    version = value.toString();
                }
                return Intrinsics.stringPlus("|harmony-", version == null ? Build.DISPLAY : version);
            } catch (Exception ex) {
                ex.printStackTrace();
                return Intrinsics.stringPlus("|harmony-", Build.DISPLAY);
            }
        }
        return "";
    }
}
