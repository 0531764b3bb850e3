/*
 * Forwards each Android activity lifecycle callback to a PageLifecycleHandler that a subclass
 * supplies through getActivityListener. It also attaches the subclass's fragment lifecycle
 * callbacks to every FragmentActivity as it is created. Each callback looks the handler up afresh
 * for the given activity and skips dispatch when the result is null. Subclasses must provide the
 * fragment callbacks list and the other abstract hooks.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.PageActivity;
import com.quarinex.component.base.KidBaseActivity;

import java.util.List;

import page.lifecycle.PageLifecycleHandler;

/**
 * 注册公共的分发回调接口
 */
public abstract class BaseActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //分发生命周期
        if (activity instanceof PageActivity) {
            // Only the created event is gated on PageActivity; later events are looked up for any
            // activity, so a handler returned for another activity type sees start through destroy
            // but never creation.
            PageLifecycleHandler listener = getActivityListener(activity);
            if(listener != null){
                listener.onCreated(activity, savedInstanceState);
            }
        }
        // Runs for every created activity, PageActivity or not, so fragment callbacks are attached
        // even when no page handler exists.
        registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onSaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageLifecycleHandler listener = getActivityListener(activity);
        if(listener != null){
            listener.onDestroyed(activity);
        }
    }

    /**
     * 注册fragment生命周期监听器
     */
    private void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // The list is fetched anew for each activity; a null or empty list registers nothing.
            List<FragmentManager.FragmentLifecycleCallbacks> callbacksList = getFragmentCallbacks();
            if (callbacksList != null && callbacksList.size() > 0) {
                // The true flag also delivers events for child fragments nested inside other
                // fragments.
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : callbacksList) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }
    }

    //生命周期监听接口
    protected PageLifecycleHandler getActivityListener(Activity activity) {
        // With this default every dispatch above is skipped; a subclass must override it for any
        // activity event to reach a handler.
        return null;
    }

    protected abstract PageLifecycleHandler getKidListener(KidBaseActivity activity);

    /**
     * 当前pageid唯一标识
     */
    protected abstract String getPageId();

    //fragment回调
    protected abstract List<FragmentManager.FragmentLifecycleCallbacks> getFragmentCallbacks();
}
