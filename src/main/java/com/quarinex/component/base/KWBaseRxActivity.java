/*
 * Pushes each activity lifecycle callback into a BehaviorSubject so RxLifecycle transformers can
 * end streams at a chosen event or at the matching opposite event. Start-side events are emitted
 * after the super call and stop-side events before it, so subscribers see PAUSE, STOP and DESTROY
 * while the activity is still in that state. It also relays one pending activity result to a
 * subject handed in through observeActivityResult.
 */
package com.quarinex.component.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.share.ActivityResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class KWBaseRxActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * As a BehaviorSubject it gives a late subscriber the latest event at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Holds at most one pending result; a second observeActivityResult call replaces the first
     * subject, which then receives nothing.
     */
    private PublishSubject<ActivityResult> resultSubject;

    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Overridable entry point; the binding itself lives in the final bindUntilLifecycleEvent.
        return bindUntilLifecycleEvent(event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilLifecycleEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final LifecycleTransformer bindToLifecycle() {
        // For example a stream subscribed after RESUME is ended at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result, whatever its request code, goes to the pending subject, which is then
        // completed and cleared so it fires once.
        if (resultSubject != null) {
            resultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
            resultSubject.onComplete();
            resultSubject = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final Observable<ActivityResult> observeActivityResult(PublishSubject<ActivityResult> resultSubject) {
        this.resultSubject = resultSubject;
        return resultSubject;
    }

}
