package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for the Flutter embedding's FlutterFragment (not served by any registry): a page on an engine, the
 * cached one it names or a new one. Attached, it has the engine configured and tells the engine's plug-ins its
 * activity; its view is empty, as the engine renders nothing.
 */
public class FlutterFragment extends Fragment implements FlutterEngineConfigurator {

    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String ARG_INITIAL_ROUTE = "route";
    protected static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";

    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                        + cachedEngineId + "'");
            }
        } else {
            // The new engine runs no Dart entry point and opens no initial route here, unlike the
            // embedding, where the fragment starts the Dart code on the route named in its
            // arguments.
            flutterEngine = new FlutterEngine(context);
        }
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(getActivity());
    }

    /**
     * The view is an empty FrameLayout, unlike the embedding, whose fragment shows a FlutterView
     * drawing on a surface or a texture as the render mode asks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (flutterEngine != null) {
            flutterEngine.getPlugins().detachFromActivity();
            if (getCachedEngineId() == null || getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, false)) {
                flutterEngine.destroy();
            }
            flutterEngine = null;
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getCachedEngineId() {
        return getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID, null);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (getActivity() instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) getActivity()).configureFlutterEngine(flutterEngine);
        }
    }

    private static <T extends FlutterFragment> T create(Class<? extends FlutterFragment> fragmentClass, Bundle args) {
        try {
            @SuppressWarnings("unchecked")
            T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
        }
    }

    /** A page on a cached engine. */
    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private final String engineId;
        private boolean destroyEngineWithFragment;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        public CachedEngineFragmentBuilder(Class<? extends FlutterFragment> subclass, String engineId) {
            this.fragmentClass = subclass;
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public <T extends FlutterFragment> T build() {
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
            // The render and transparency modes are stored, but nothing here reads them; in the
            // embedding they choose the FlutterView's surface kind and whether its background is
            // opaque.
            args.putString("flutterview_render_mode", renderMode.name());
            args.putString("flutterview_transparency_mode", transparencyMode.name());
            return create(fragmentClass, args);
        }
    }

    /** A page on a new engine of its own, opening an initial route. */
    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private String initialRoute = "/";
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> subclass) {
            this.fragmentClass = subclass;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public NewEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public <T extends FlutterFragment> T build() {
            Bundle args = new Bundle();
            args.putString(ARG_INITIAL_ROUTE, initialRoute);
            args.putString("flutterview_render_mode", renderMode.name());
            args.putString("flutterview_transparency_mode", transparencyMode.name());
            return create(fragmentClass, args);
        }
    }
}
