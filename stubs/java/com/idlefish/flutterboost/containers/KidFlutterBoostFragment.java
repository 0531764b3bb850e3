package com.idlefish.flutterboost.containers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterFragment;

/**
 * Stand-in for the app's FlutterBoost page container (a customised FlutterBoostFragment of the FlutterBoost plug-in,
 * not served by any registry): a Flutter page that, when told to use FlutterBoost, runs on FlutterBoost's shared
 * engine; it has a unique id and the url and parameters of the page it shows.
 */
public class KidFlutterBoostFragment extends FlutterFragment {

    protected boolean flutterBoostEnabled;
    private final String uniqueId = UUID.randomUUID().toString();

    public void useFlutterBoost(boolean useFlutterBoost) {
        this.flutterBoostEnabled = useFlutterBoost;
    }

    @Override
    public String getCachedEngineId() {
        return flutterBoostEnabled ? FlutterBoost.ENGINE_ID : super.getCachedEngineId();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return "/";
    }

    public Map<String, Object> getUrlParams() {
        return new HashMap<>();
    }
}
