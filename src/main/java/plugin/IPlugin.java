package plugin;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

import java.lang.ref.SoftReference;

/**
 * A plug-in of the Flutter component: attached to an engine, it opens its channel on the engine's messenger; it
 * knows the app's context and the activity the engine's page is shown in.
 */
public abstract class IPlugin<T> implements FlutterPlugin, ActivityAware {

    private Context context;
    private SoftReference<Activity> activityReference;
    private T channel;

    public abstract T createChannel(BinaryMessenger messenger);

    public FlutterPlugin getPlugin() {
        return this;
    }

    public Context getContext() {
        return context;
    }

    public SoftReference<Activity> getActivityReference() {
        return activityReference;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = createChannel(binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityReference = new SoftReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        activityReference = null;
    }
}
