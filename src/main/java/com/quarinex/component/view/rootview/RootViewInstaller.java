package com.quarinex.component.view.rootview;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Registers activity lifecycle callbacks for the whole application. On each resume they move the
 * decor view's first child into a KwRootFrameLayout, and on destroy they take that wrapper back
 * out of the decor. Instances come only from Builder, and the constructor registers the callbacks
 * immediately, so the application must be set before build(). Tab activities are skipped, and any
 * exception during attach or detach is swallowed.
 */
public class RootViewInstaller implements IRootViewInstaller {

    private RootViewInstaller(Builder builder) {
        builder.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == null) {
                    return;
                }
                // Attaching runs on every resume, but it returns early once the wrapper is
                // present, so repeated resumes wrap the content only once.
                attachRootView(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == null) {
                    return;
                }
                detachRootView(activity);
            }
        });
    }

    /**
     * 添加根视图
     */
    private void attachRootView(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof TabActivity) {
            return;
        }
        try {
            // The decor's first child is cast to ViewGroup; if it is not one, the cast fails and
            // the catch block ends the attempt without wrapping.
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);

            if (decorChild instanceof KwRootFrameLayout) {
                //已添加根视图
                return;
            }

            //复制背景
            int[] attrs = new int[]{android.R.attr.windowBackground};
            TypedArray typedArray = activity.getTheme().obtainStyledAttributes(attrs);
            // A theme without a resource for windowBackground yields 0, and
            // setBackgroundResource(0) clears the child's background.
            int resId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            decorChild.setBackgroundResource(resId);

            // The child must leave the decor before the wrapper adopts it, because a view may have
            // only one parent.
            decor.removeView(decorChild);

            KwRootFrameLayout vgWrapper = new KwRootFrameLayout(activity);
            // The single-argument addView goes through the wrapper's override, so its delegates
            // are told about the content view.
            vgWrapper.addView(decorChild);
            decor.addView(vgWrapper);
        } catch (Exception e) {
        }
    }

    /**
     * 移除根视图
     */
    private void detachRootView(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof TabActivity) {
            return;
        }

        try {
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View decorChild = decor.getChildAt(0);
            // Removing the wrapper also takes the original content view with it, since the content
            // stays inside the wrapper.
            if (decorChild instanceof KwRootFrameLayout) {
                decor.removeView(decorChild);
            }
        } catch (Exception e) {
        }
    }

    public static class Builder {

        /**
         * Read directly in the RootViewInstaller constructor, so it has to be set before build()
         * is called.
         */
        private Application application;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public RootViewInstaller build() {
            return new RootViewInstaller(this);
        }
    }
}
