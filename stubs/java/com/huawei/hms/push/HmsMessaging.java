/* Stand-in for Huawei HMS Push: there is no HMS Core on this phone, so turning push on fails. */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>(false);
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
