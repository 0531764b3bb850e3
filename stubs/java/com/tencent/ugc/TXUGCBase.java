/* Stand-in for Tencent's short-video SDK licence holder. No licence can be had here: setting one is kept but never passes. */
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }

    /** Always false: the licence check stays in force and the stand-in refuses every licence. */
    public boolean isLicenceValid() {
        return false;
    }
}
