package plugin;

import android.app.Activity;

import java.util.Map;

/** The app's router as the Flutter pages use it: a link, or a page name with its parameters. */
public interface IFlutterRouter {

    void openRouter(Activity context, String url);

    void openAdditionalRouter(Activity context, String cmd, Map<String, ? extends Object> param);
}
