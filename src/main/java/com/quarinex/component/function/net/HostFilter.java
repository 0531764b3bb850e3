/*
 * Matches URLs against a fixed table of host-and-path fragments. isKnownHost reports whether any
 * fragment appears, and getHostType maps the first match to its type code.
 */
package com.quarinex.component.function.net;

import android.net.Uri;
import android.text.TextUtils;

public class HostFilter {
    /**
     * Order matters: getHostType returns the type of the first fragment the URL contains.
     */
    private static String HOSTS[] = {
            "vc.alpha.example/sendverifycode4app",
            "vc.beta.example/sendverifycode4app",
            "user.alpha.example/user4app",
            "user.beta.example/user4app",
            "recvaddr.alpha.example/recvaddr4app",
            "recvaddr.beta.example/recvaddr4app",
            "api.gamma.example/user4app",
    };

    // 与 HOSTS 按下标一一对应
    private static int[] HOST_TYPES = {1, 1, 2, 2, 3, 3, 2};

    public static boolean isKnownHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The query is stripped first, so a fragment that appears only in a parameter value does
        // not count; for example, "?next=user.alpha.example/user4app" on another host returns
        // false.
        String path = Uri.parse(url).buildUpon().clearQuery().build().toString();
        for (String host : HOSTS) {
            if (path.contains(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isKnownHost, this searches the full URL including its query. It returns -1 when no
     * fragment matches.
     */
    public static int getHostType(String url) {
        for (int i = 0; i < HOSTS.length; i++) {
            if (url.contains(HOSTS[i])) {
                return HOST_TYPES[i];
            }
        }
        return -1;
    }
}
