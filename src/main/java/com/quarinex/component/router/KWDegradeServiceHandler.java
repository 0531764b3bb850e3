package com.quarinex.component.router;

import android.content.Context;

/** A handler the degrade service asks for a link no route knows; true when it handled it. */
public interface KWDegradeServiceHandler {

    boolean handle(Context context, String url);
}
