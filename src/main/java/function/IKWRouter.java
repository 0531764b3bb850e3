package function;

import android.content.Context;
import android.os.Bundle;

/** The app's router: opens a route key with extras, or a URL (its cmd= or path) with an event id. */
public interface IKWRouter {

    boolean kwOpenRouter(Context context, String cmd, Bundle bundle);

    boolean kwOpenRouter(Context context, String url, int eventId);
}
