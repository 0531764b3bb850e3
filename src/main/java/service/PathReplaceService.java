package service;

import android.content.Context;

/** Rewrites a path before the router builds its request. */
public interface PathReplaceService {

    void init(Context context);

    String replacePath(String path);
}
