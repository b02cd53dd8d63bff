/*
 * Ties an XJCallback's lifetime to an activity lifecycle event. until wraps the caller's callback
 * in a proxy that reposts each call to the UI thread. It then wraps that proxy in an instance
 * registered as a lifecycle observer, and results pass through only until the handler for the
 * chosen event clears the field. with uses ON_DESTROY as that event.
 */
package cc.lormerel.lib.http.control;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Objects;

public class LifecycleCallback<T> implements XJCallback<T>, LifecycleObserver {

    public static <T> XJCallback<T> until(final FragmentActivity activity, final Lifecycle.Event event, final XJCallback<T> callback) {
        // every call is forwarded to the given callback on the UI thread
        XJCallback uiCallback = (XJCallback) Proxy.newProxyInstance(LifecycleCallback.class.getClassLoader(), new Class[]{XJCallback.class}, (proxy, method, args) -> {
            activity.runOnUiThread(() -> {
                try {
                    method.invoke(callback, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // An exception thrown by the callback arrives wrapped as
                    // InvocationTargetException and is only printed, not rethrown on the UI
                    // thread.
                    e.printStackTrace();
                }
            });
            // Returns right away, so the calling thread never waits for the UI thread to run the
            // callback.
            return null;
        });
        LifecycleCallback<T> listener = new LifecycleCallback<>(uiCallback, event);
        // Only ON_PAUSE, ON_STOP and ON_DESTROY are handled below, so any other event passed here
        // never releases the callback.
        activity.getLifecycle().addObserver(listener);
        return listener;
    }

    public static <T> XJCallback<T> with(final FragmentActivity activity, final XJCallback<T> callback) {
        return until(activity, Lifecycle.Event.ON_DESTROY, callback);
    }

    /**
     * Not final because release sets it to null, and nothing in this class sets it again
     * afterwards.
     */
    private XJCallback<T> callback;
    private final Lifecycle.Event event;

    private LifecycleCallback(final XJCallback<T> callback, final Lifecycle.Event event) {
        this.callback = Objects.requireNonNull(callback);
        this.event = Objects.requireNonNull(event);
    }

    @Override
    public void onSuccess(final T result) {
        // Read once into a local so a release landing between the null check and the call cannot
        // dereference null.
        XJCallback<T> current = callback;
        if (current != null) {
            current.onSuccess(result);
        }
    }


    @Override
    public void onFailure(Exception e) {
        XJCallback<T> current = callback;
        if (current != null) {
            current.onFailure(e);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // pause? release the callback
        if (event == Lifecycle.Event.ON_PAUSE) callback = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // stop? release the callback
        if (event == Lifecycle.Event.ON_STOP) callback = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroy? release the callback
        if (event == Lifecycle.Event.ON_DESTROY) callback = null;
    }
}
