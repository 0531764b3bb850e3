/* Stand-in for Huawei HMS Push's instance id: there is no HMS Core on this phone, so no token is issued. */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
