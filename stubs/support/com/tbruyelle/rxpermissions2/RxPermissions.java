/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions:0.9.x), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions as Observables. Held permissions answer at once; the others are requested
 * through a view-less fragment added to the activity, which receives the system's answer.
 */
public class RxPermissions {

    private static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once, on the main thread: true when every one of {@code permissions} is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** Emits one {@link Permission} per name, in the given order, on the main thread, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.<List<Permission>>create(emitter -> {
            Runnable ask = () -> ask(permissions, results -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            });
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask.run();
            } else {
                new Handler(Looper.getMainLooper()).post(ask);
            }
        }).flatMapIterable(results -> results);
    }

    interface Callback {
        void onResult(List<Permission> results);
    }

    private void ask(String[] permissions, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                results.add(new Permission(true, false));
            }
            callback.onResult(results);
            return;
        }
        headlessFragment().request(missing.toArray(new String[0]), granted -> {
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                boolean isGranted = !missing.contains(name) || granted.contains(name);
                results.add(new Permission(isGranted,
                        !isGranted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
            }
            callback.onResult(results);
        });
    }

    private RequestFragment headlessFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The view-less fragment that makes the requests and gets their results. */
    public static class RequestFragment extends Fragment {

        interface GrantedCallback {
            void onGranted(List<String> granted);
        }

        private final SparseArray<GrantedCallback> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, GrantedCallback callback) {
            int requestCode = nextRequestCode;
            // Request codes cycle 1, 2, …, 255 and back to 1 (255 % 255 + 1 = 1), and each answer
            // is matched to its own callback in pending by that code; the library's fragment
            // instead asks with one fixed request code and matches answers by permission name.
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            GrantedCallback callback = pending.get(requestCode);
            if (callback == null) {
                return;
            }
            pending.remove(requestCode);
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            callback.onGranted(granted);
        }
    }
}
