/*
 * Wraps an XJCallback so that its calls run on the activity's UI thread and stop once a chosen
 * lifecycle event has occurred. until builds a dynamic proxy that posts each call to
 * runOnUiThread, wraps it in a LifecycleCallback observing the activity and returns that wrapper.
 * Each lifecycle handler clears the held callback only when its event matches the chosen one,
 * after which onSuccess and onFailure do nothing.
 */
package com.lormerel.h5.callback;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Objects;

public class LifecycleCallback<T> implements XJCallback<T>, LifecycleObserver {


    /**
     * 将一个普通回调，转换为生命周期回调 <p/>
     *
     * @param lifecycle 指定生命周期
     */
    public static <T> XJCallback<T> until(FragmentActivity activity, Lifecycle.Event lifecycle, XJCallback<T> callback) {
        // The proxy posts every call and returns null at once, so callers never wait; an exception
        // from the wrapped method is only printed.
        XJCallback proxyCallback = (XJCallback<T>) Proxy.newProxyInstance(LifecycleCallback.class.getClassLoader(), new Class[]{XJCallback.class}, (proxy, method, args) -> {
            activity.runOnUiThread(() -> {
                try {
                    method.invoke(callback, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            });
            return null;
        });

        // Clearing this wrapper detaches only the proxy, so calls already posted to the UI thread
        // still reach the original callback.
        LifecycleCallback<T> lifecycleCallback = new LifecycleCallback<>(proxyCallback, lifecycle);
        activity.getLifecycle().addObserver(lifecycleCallback);
        return lifecycleCallback;
    }

    /**
     * 将一个普通回调，转换为生命周期回调 <p/>
     *
     * @see LifecycleCallback#until(FragmentActivity, Lifecycle.Event, XJCallback)
     */
    public static <T> XJCallback<T> with(FragmentActivity activity, XJCallback<T> callback) {
        return until(activity, Lifecycle.Event.ON_DESTROY, callback);
    }

    //======== 回调接口 ========//

    private XJCallback<T> callback;
    /**
     * The only event whose handler clears the callback; the other two handlers leave it in place.
     */
    private final Lifecycle.Event event;

    private LifecycleCallback(XJCallback<T> callback, Lifecycle.Event event) {
        this.callback = Objects.requireNonNull(callback);
        this.event = Objects.requireNonNull(event);
    }

    @Override
    public void onSuccess(T result) {
        // After the chosen event callback is null, so a later call is ignored.
        XJCallback<T> cb = callback;
        if (cb != null) {
            cb.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Exception e) {
        XJCallback<T> cb = callback;
        if (cb != null) {
            cb.onFailure(e);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (this.event == Lifecycle.Event.ON_PAUSE) {
            this.callback = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (this.event == Lifecycle.Event.ON_STOP) {
            this.callback = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.event == Lifecycle.Event.ON_DESTROY) {
            this.callback = null;
        }
    }


}
