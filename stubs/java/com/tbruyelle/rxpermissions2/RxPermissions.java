/*
 * Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions), which no registry serves:
 * asks the platform for runtime permissions through a headless fragment and emits one Permission per
 * name. Only the members the app uses.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentManager fragmentManager;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        addRequestFragment();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
        addRequestFragment();
    }

    /** The answer's fragment is added here, on the main thread; a request may come from another thread. */
    private void addRequestFragment() {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager.beginTransaction().add(new RequestFragment(), TAG).commitNowAllowingStateLoss();
        }
    }

    /** For each upstream item, requests the permissions and emits each one's answer. */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.flatMap(o -> request(permissions));
    }

    private Observable<Permission> request(String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            return Observable.fromArray(permissions).map(p -> new Permission(p, true, false));
        }
        return ((RequestFragment) fragmentManager.findFragmentByTag(TAG)).request(permissions);
    }

    /** Headless fragment that receives the platform's answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Permission> subject;

        Observable<Permission> request(String[] permissions) {
            subject = PublishSubject.create();
            PublishSubject<Permission> current = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return current.take(permissions.length);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
        }
    }
}
