/*
 * Mirrors each fragment lifecycle callback into a BehaviorSubject of FragmentEvent values, which
 * lifecycle(), bindToLifecycle() and bindLifecycleUntil() expose so Rx streams can end at a chosen
 * event. Creation-side events are emitted after the super call and teardown-side events before it,
 * so subscribers finish while the fragment is still in the matching state. Both dismiss paths tell
 * the single bound IDialogDismissListener before the fragment's own dismissal. onResume posts a
 * DialogEvent through EventBusHelper for every dialog that is neither a LoadingDialog nor a
 * ConfirmDialog.
 */
package com.quarinex.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.dialog.manager.DialogObserver;
import com.quarinex.component.dialog.manager.IDialogDismissListener;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.share.ActivityResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

/**
 * Base dialog fragment that publishes its lifecycle as FragmentEvent events for RxLifecycle binding. It also
 * tells a bound IDialogDismissListener before dismissing.
 */
public class KidDialogFragment extends DialogFragment implements DialogObserver, LifecycleProvider {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle can pick
     * its end event from the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private IDialogDismissListener dialogManager;

    @Override
    public LifecycleTransformer bindUntilEvent(Object o) {
        // Throws ClassCastException when o is not a FragmentEvent.
        return bindLifecycleUntil((FragmentEvent) o);
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host saved state
     * does not throw. A null manager returns after the super call without adding anything.
     */
    public void show2(FragmentManager manager, String tag) {
        try {
            // 传入空的管理器只为让父类记录显示状态，随后的异常被忽略
            super.show((FragmentManager) null, tag);
        } catch (Exception ignored) {
        }
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing events into it.
     */
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    public final <T> LifecycleTransformer<T> bindLifecycleUntil(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * RxLifecycleAndroid pairs the latest event with its opposite: for example, a stream bound
     * after START ends on STOP, and one bound after CREATE ends on DESTROY.
     */
    @Override
    public final LifecycleTransformer bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // instanceof also excludes subclasses of these two types.
        if (!(this instanceof LoadingDialog) && !(this instanceof ConfirmDialog)) {
            EventBusHelper.post(new DialogEvent(""));
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Activities that are not KWBaseRxActivity get an empty Observable, which completes without
     * emitting.
     */
    public final Observable<ActivityResult> bindToShareEvents(PublishSubject<ActivityResult> subject) {
        FragmentActivity activity = getActivity();
        if (activity instanceof KWBaseRxActivity) {
            return ((KWBaseRxActivity) activity).observeActivityResult(subject);
        } else {
            return Observable.empty();
        }
    }

    public void setDialogStyle(int style, int theme) {
        setStyle(style, theme);
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public void onReset() {
    }

    /**
     * The manager is told before the fragment itself is dismissed.
     */
    @Override
    public void dismiss() {
        if (dialogManager != null) {
            dialogManager.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same order as dismiss(): listener first, then the fragment's own handling.
        if (dialogManager != null) {
            dialogManager.onDismiss();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Holds one listener; each call replaces the previous one, and null unbinds it.
     */
    @Override
    public void bindDismissListener(IDialogDismissListener listener) {
        dialogManager = listener;
    }
}
