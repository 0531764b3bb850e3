package oaid;

import android.content.Context;
import android.media.MediaDrm;

import com.quarinex.component.util.AppLogger;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.DeviceInfo;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\0 \n2\u00020\u0001:\u0001\nB\u001b\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007J\u0006\u0010\b\u001a\u00020\u0006J\b\u0010\t\u001a\u00020\u0006H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/ss/app/oaid/UniqueIdHelper;", "", "ctx", "Landroid/content/Context;", "finishCallback", "Lkotlin/Function0;", "", "(Landroid/content/Context;Lkotlin/jvm/functions/Function0;)V", "read", "useFallback", "Companion", "app_release"}, xi = 48)
public final class UniqueIdHelper {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Context ctx;
    private final Function0<Unit> finishCallback;

    public UniqueIdHelper(Context ctx, Function0<Unit> finishCallback) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(finishCallback, "finishCallback");
        this.ctx = ctx;
        this.finishCallback = finishCallback;
    }

    public final void read() {
        CharSequence deviceId = AppPreferences.getDeviceId();
        if (!(deviceId == null || deviceId.length() == 0)) {
            this.finishCallback.invoke();
            return;
        }
        String widevineID = Companion.getWidevineID();
        AppLogger.debug(Intrinsics.stringPlus("read: widevineId=", widevineID));
        if (widevineID == null || widevineID.length() == 0) {
            useFallback();
            return;
        }
        AppPreferences.setDeviceId(widevineID);
        this.finishCallback.invoke();
    }

    private final void useFallback() {
        DeviceInfo.getInstance().getOrCreateDeviceId(this.ctx);
        this.finishCallback.invoke();
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a8\u0006\t", d2 = {"Lcom/quarinex/ss/app/oaid/UniqueIdHelper$Companion;", "", "()V", "genDeviceId", "", "ctx", "Landroid/content/Context;", "getWidevineID", "", "app_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final void genDeviceId(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            CharSequence deviceId = AppPreferences.getDeviceId();
            boolean z = true;
            if (deviceId == null || deviceId.length() == 0) {
                String widevineID = getWidevineID();
                if (widevineID == null || widevineID.length() == 0) {
                    z = false;
                }
                if (z) {
                    AppPreferences.setDeviceId(widevineID);
                } else {
                    DeviceInfo.getInstance().getOrCreateDeviceId(ctx);
                }
            }
        }

        public final String getWidevineID() {
            String widevineId;
            try {
                // Widevine DRM scheme UUID
                UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
                MediaDrm mediaDrm = new MediaDrm(uuid);
                byte[] propertyByteArray;
                try {
                    propertyByteArray = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                } finally {
                    mediaDrm.release();
                }
                Intrinsics.checkNotNullExpressionValue(propertyByteArray, "mediaDrm.getPropertyByte\u2026ROPERTY_DEVICE_UNIQUE_ID)");
                StringBuilder sb = new StringBuilder();
                int length = propertyByteArray.length;
                int i = 0;
                while (i < length) {
                    byte b = propertyByteArray[i];
                    i++;
                    Object[] copyOf = Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1);
                    String format = String.format("%02x", copyOf);
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    sb.append(format);
                }
                widevineId = sb.toString();
            } catch (Exception | Error unused) {
                widevineId = "";
            }
            return widevineId;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
