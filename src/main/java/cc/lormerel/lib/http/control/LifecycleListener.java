/*
 * Uses the same scheme as the callback wrapper, but for the result-less XJListener. A proxy posts
 * each call to the activity's UI thread, and an observer on the activity lifecycle drops the
 * listener when the chosen event arrives. After that, onSuccess and onFailure do nothing.
 */
package cc.lormerel.lib.http.control;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Objects;

public class LifecycleListener implements XJListener, LifecycleObserver {

    public static XJListener until(final FragmentActivity activity, final Lifecycle.Event event, final XJListener listener) {
        // every call is forwarded to the given listener on the UI thread
        XJListener uiListener = (XJListener) Proxy.newProxyInstance(LifecycleListener.class.getClassLoader(), new Class[]{XJListener.class}, (proxy, method, args) -> {
            activity.runOnUiThread(() -> {
                try {
                    method.invoke(listener, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            });
            return null;
        });
        // Named listener1 because listener is the wrapped parameter. Callers receive this
        // observer, not the proxy, so the release check runs before each call is posted to the UI
        // thread.
        LifecycleListener listener1 = new LifecycleListener(uiListener, event);
        activity.getLifecycle().addObserver(listener1);
        return listener1;
    }

    public static XJListener with(final FragmentActivity activity, final XJListener listener) {
        return until(activity, Lifecycle.Event.ON_DESTROY, listener);
    }

    /**
     * Null after release. Each forwarding method tests a local copy of it, not the field directly.
     */
    private XJListener listener;
    private final Lifecycle.Event event;

    private LifecycleListener(final XJListener listener, final Lifecycle.Event event) {
        this.listener = Objects.requireNonNull(listener);
        this.event = Objects.requireNonNull(event);
    }

    @Override
    public void onSuccess() {
        XJListener current = listener;
        if (current != null) {
            current.onSuccess();
        }
    }


    @Override
    public void onFailure(Exception e) {
        XJListener current = listener;
        if (current != null) {
            current.onFailure(e);
        }
    }


    /**
     * For example, until with ON_PAUSE releases here on the first pause. With ON_STOP or
     * ON_DESTROY, this handler leaves the listener untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // pause? release the listener
        if (event == Lifecycle.Event.ON_PAUSE) listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // stop? release the listener
        if (event == Lifecycle.Event.ON_STOP) listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroy? release the listener
        if (event == Lifecycle.Event.ON_DESTROY) listener = null;
    }
}
